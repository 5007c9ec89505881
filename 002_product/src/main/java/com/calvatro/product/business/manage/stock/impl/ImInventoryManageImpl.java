/*
 * Manages inventory header records through ImInventoryMapper: a counted page listing, a batch
 * delete by ids, and the creation of a new record with a generated code and an initial status.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImInventoryMapper;
import com.calvatro.product.business.manage.stock.ImInventoryManage;
import com.calvatro.product.business.utils.CodeUtil;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.ImInventoryDTO;
import com.calvatro.product.model.enums.stock.StockStatusEnum;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImInventoryManageImpl implements ImInventoryManage {

    @Autowired
    private ImInventoryMapper imInventoryMapper;

    @Override
    public PageResult<ImInventoryDTO> listImInventoryPage(ImInventoryDTO imInventoryDTO) {
        // The count runs first and the list query runs only when the count is positive, so an
        // empty result costs one query and returns an empty page with total 0.
        int count = imInventoryMapper.getImInventoryCount(imInventoryDTO);
        if (count > 0) {
            List<ImInventoryDTO> imInventoryList = imInventoryMapper.queryImInventoryPageList(imInventoryDTO);
            return new PageResult<>(imInventoryList, count);
        }
        return new PageResult<>(Collections.emptyList(), 0);
    }

    @Override
    public void batchDeleteImInventoryWithTx(ImInventoryDTO imInventoryDTO) {
        // An empty id list is rejected with business error 100192 before any delete is issued.
        if (imInventoryDTO.getIds().size() == 0) {
            throw OdyExceptionFactory.businessException("100192");
        }
        imInventoryMapper.batchDeleteImInventory(imInventoryDTO);
    }

    @Override
    public ImInventoryDTO saveImInventory(ImInventoryDTO imInventoryDTO) {
        // A null DTO, merchantId or warehouseId raises 100007 before any code is generated; the
        // code below is derived from merchantId.
        if (imInventoryDTO == null || imInventoryDTO.getMerchantId() == null || imInventoryDTO.getWarehouseId() == null) {
            throw OdyExceptionFactory.businessException("100007");
        }
        //生成盘点计划code
        imInventoryDTO.setInventoryCode(CodeUtil.getInventoryCode(imInventoryDTO.getMerchantId()));
        imInventoryDTO.setInventoryStatus(StockStatusEnum.IM_INVENTORY_INVENTORY_STATUS_0.getCode());
        imInventoryMapper.saveImInventory(imInventoryDTO);
        return imInventoryDTO;
    }

}
