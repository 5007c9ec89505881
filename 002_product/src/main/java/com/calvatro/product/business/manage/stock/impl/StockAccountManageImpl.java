/*
 * Adjusts warehouse real stock records. The single-record add and minus methods first find the
 * current stock row, by code and warehouse or, when the code is blank, by warehouse and merchant
 * product. They then copy the row's id, real stock count and version onto the VO and hand it to
 * ImWarehouseRealStockManage. Add goes ahead even when no row is found, while minus requires one.
 * The batch method inserts new stock rows and journal records with explicit column lists and
 * updates existing rows' counts and version by id.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImWarehouseRealStockMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseStockJournalRecordMapper;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.business.manage.stock.StockAccountManage;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.po.stock.ImWarehouseStockJournalRecordPO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.project.support.base.db.BU;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StockAccountManageImpl implements StockAccountManage {

    @Autowired
    private ImWarehouseRealStockManage imWarehouseRealStockManage;

    @Resource
    private ImWarehouseRealStockMapper imWarehouseRealStockMapper;

    @Resource
    private ImWarehouseStockJournalRecordMapper imWarehouseStockJournalRecordMapper;

    @Override
    public void addRealStockWithTx(ImWarehouseRealStockVO imWarehouseRealStockVO) {
        ImWarehouseRealStockPO realStock = new ImWarehouseRealStockPO();
        // A blank code switches the lookup to warehouse plus merchant product id. Otherwise the
        // code is matched within the warehouse.
        if (StringUtil.isBlank(imWarehouseRealStockVO.getCode())){
            realStock = imWarehouseRealStockManage.getByParam(imWarehouseRealStockVO.getWarehouseId(),imWarehouseRealStockVO.getMerchantProductId());
        }else {
            realStock = imWarehouseRealStockMapper.getImWarehouseRealStockByCode(imWarehouseRealStockVO.getCode(),imWarehouseRealStockVO.getWarehouseId());

        }
        // With no existing row, the VO keeps whatever id, realStockNum and versionNo the caller
        // set, and addWithTx receives it unchanged.
        if (realStock != null){
            imWarehouseRealStockVO.setId(realStock.getId());
            imWarehouseRealStockVO.setRealStockNum(realStock.getRealStockNum());
            // The version read here is passed on with the current count, so the delegate works
            // from the state just loaded.
            imWarehouseRealStockVO.setVersionNo(realStock.getVersionNo());
        }
        imWarehouseRealStockManage.addWithTx(imWarehouseRealStockVO);
    }

    @Override
    public void minusRealStockWithTx(ImWarehouseRealStockVO imWarehouseRealStockVO) {
        ImWarehouseRealStockPO realStock = new ImWarehouseRealStockPO();
        if (StringUtil.isBlank(imWarehouseRealStockVO.getCode())){
            realStock = imWarehouseRealStockManage.getByParam(imWarehouseRealStockVO.getWarehouseId(),imWarehouseRealStockVO.getMerchantProductId());
        }else {
            realStock = imWarehouseRealStockMapper.getImWarehouseRealStockByCode(imWarehouseRealStockVO.getCode(),imWarehouseRealStockVO.getWarehouseId());

        }
        // Stock cannot be reduced on a row that does not exist. This case is reported as business
        // error 100190, and nothing is written.
        if (realStock == null){
            throw OdyExceptionFactory.businessException("100190");
        }
        imWarehouseRealStockVO.setId(realStock.getId());
        imWarehouseRealStockVO.setRealStockNum(realStock.getRealStockNum());
        imWarehouseRealStockVO.setVersionNo(realStock.getVersionNo());
        imWarehouseRealStockManage.minusWithTx(imWarehouseRealStockVO);
    }

    @Override
    public void saveBatchRealStockWithTx(List<ImWarehouseRealStockPO> addRealStockList, List<ImWarehouseRealStockPO> updateRealStockList, List<ImWarehouseStockJournalRecordPO> addRealStockRecordList) {
        if (CollectionUtils.isNotEmpty(addRealStockList)){
            // Only these columns are inserted. Any other PO property is left out of the insert.
            String[] fields = {"code","warehouseId","warehouseName","warehouseCode","productId","merchantId","merchantProductId","realStockNum","freezeStockNum","availableStockNum","id","isAvailable","isDeleted","versionNo","createUserid","createUsername","createUserip","createUsermac","createTime","createTimeDb","serverIp","updateUserid","updateUsername","updateUserip","updateUsermac","updateTime","updateTimeDb","clientVersionno","companyId"};
            imWarehouseRealStockMapper.batchAdd(new BatchInsertParam(addRealStockList).withInsertFields(fields));
        }
        if (CollectionUtils.isNotEmpty(updateRealStockList)){
            // Existing rows change only their real and available counts, updateTime and versionNo.
            // Frozen stock is not written, so the available count on each PO must already be
            // computed.
            imWarehouseRealStockMapper.batchUpdateByJdbc(new BU(updateRealStockList).withUpdateFields("realStockNum","availableStockNum","updateTime","versionNo").eqField("id"));
        }
        if (CollectionUtils.isNotEmpty(addRealStockRecordList)){
            // Journal rows record the before count and before version next to the moved stockNum.
            // Only the listed columns are inserted.
            String[] fields = {"imWarehouseRealStockId","warehouseId","warehouseName","warehouseCode","merchantId","productId","merchantProductId","processType","billType","billCode","subBillCode","stockNum","beforeNum","beforeVersionNo","sourceWarehouseId","sourceWarehouseName","sourceWarehouseCode","messageId","id","isAvailable","isDeleted","versionNo","createUserid","createUsername","createUserip","createUsermac","createTime","createTimeDb","serverIp","updateUserid","updateUsername","updateUserip","updateUsermac","updateTime","updateTimeDb","clientVersionno","companyId"};
            imWarehouseStockJournalRecordMapper.batchAdd(new BatchInsertParam(addRealStockRecordList).withInsertFields(fields));
        }
    }
}
