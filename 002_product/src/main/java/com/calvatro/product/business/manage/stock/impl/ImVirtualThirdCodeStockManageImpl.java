/*
 * Saves virtual-warehouse stock rows linked to third-party product codes in two batches: new rows
 * are inserted and existing rows are updated by id.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.dao.stock.ImVirtualThirdCodeStockMapper;
import com.calvatro.product.business.manage.stock.ImVirtualThirdCodeStockManage;
import com.calvatro.product.model.po.stock.ImVirtualThirdCodeStockPO;
import com.calvatro.project.support.base.db.BU;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * Description: 虚仓商品对接第三方处理
 */
@Service("ImVirtualThirdCodeStockManage")
public class ImVirtualThirdCodeStockManageImpl implements ImVirtualThirdCodeStockManage {

    @Resource
    private ImVirtualThirdCodeStockMapper imVirtualThirdCodeStockMapper;

    /**
     * Either list may be null or empty and is then skipped; the insert batch runs before the
     * update batch.
     */
    @Override
    public void saveImVirtualThirdCodeStockWithTx(List<ImVirtualThirdCodeStockPO> addVirtualStockList, List<ImVirtualThirdCodeStockPO> updateVirtualStockList) {
        if (CollectionUtils.isNotEmpty(addVirtualStockList)) {
            // Only the properties named here are written on insert, including thirdProductCode and
            // all the audit fields.
            String[] fields = {"warehouseId", "warehouseName", "warehouseCode", "productId", "merchantId", "merchantProductId", "virtualStockNum", "freezeStockNum", "virtualAvailableStockNum", "id", "isAvailable", "isDeleted", "versionNo", "createUserid", "createUsername", "createUserip", "createUsermac", "createTime", "createTimeDb", "serverIp", "updateUserid", "updateUsername", "updateUserip", "updateUsermac", "updateTime", "updateTimeDb", "clientVersionno", "companyId", "code", "thirdProductCode"};
            imVirtualThirdCodeStockMapper.batchAdd(new BatchInsertParam<>(addVirtualStockList).withInsertFields(fields));
        }
        if (CollectionUtils.isNotEmpty(updateVirtualStockList)){
            // Only the stock counts, update time, delete flag and version number are written,
            // matched on id; other changed fields on the PO are not saved.
            imVirtualThirdCodeStockMapper.batchUpdate(new BU<>(updateVirtualStockList).withUpdateFields("virtualStockNum", "virtualAvailableStockNum","updateTime","isDeleted","versionNo").eqField("id"));
        }
    }
}
