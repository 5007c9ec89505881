/*
 * Answers the paged warehouse-product query by calling the mapper twice with the same input DTO,
 * first for the total count and then for the rows. Both go into one PageResult.
 */
package com.calvatro.product.business.manage.stock.warehouse.impl;

import com.calvatro.product.business.dao.mp.MpWarehouseRelationMapper;
import com.calvatro.product.business.manage.stock.warehouse.MpWarehouseRelationManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.MpWarehouseRelationDTO;
import com.calvatro.product.model.dto.stock.MpWarehouseRelationInDTO;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpWarehouseRelationManageImpl implements MpWarehouseRelationManage {

    @Autowired
    private MpWarehouseRelationMapper mpWarehouseRelationMapper;

    @Override
    public PageResult<MpWarehouseRelationDTO> listWarehouseMerchantProductPage(MpWarehouseRelationInDTO mpWarehouseRelationInDTO) {
        PageResult<MpWarehouseRelationDTO> pageResult;
        //查询出仓库与商品的关系数量
        Integer count = mpWarehouseRelationMapper.countWarehouseMerchantProduct(mpWarehouseRelationInDTO);

        // A count of zero passes this test too, so the list query runs even when nothing matches.
        if(count.intValue() >= 0) {
            List<MpWarehouseRelationDTO> resultList = mpWarehouseRelationMapper.listWarehouseMerchantProduct(mpWarehouseRelationInDTO);
            // The total is the mapper's count, not the list size.
            pageResult = new PageResult<MpWarehouseRelationDTO>(resultList, count.intValue());
        } else {
            // Reached only for a negative count, and gives an empty list with total 0.
            pageResult = new PageResult<MpWarehouseRelationDTO>(Collections.<MpWarehouseRelationDTO>emptyList(), 0);
        }
        return pageResult;
    }
}
