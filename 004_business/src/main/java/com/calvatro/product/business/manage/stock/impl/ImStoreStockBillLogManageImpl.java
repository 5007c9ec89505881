/*
 * Implements the store stock bill log service by delegating to ImStoreStockBillLogMapper. Lookups
 * and the batch save pass their arguments straight through. The count reuses the bill-code listing
 * for a single code, and the deduction and unfreeze updates repackage one log row into the
 * mapper's batch value objects. The frozen-stock total sums the per-row amounts from the mapper's
 * delivery-code freeze listing.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.manage.stock.ImStoreStockBillLogManage;
import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;
import com.calvatro.product.model.vo.stock.FreezeStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public  class ImStoreStockBillLogManageImpl  implements ImStoreStockBillLogManage {

    @Autowired
    private ImStoreStockBillLogMapper imStoreStockBillLogMapper;

    @Override
    public ImStoreStockBillLogPO getImStoreStockBillLog(ImStoreStockBillLogPO billLog){
        return imStoreStockBillLogMapper.getImStoreStockBillLog(billLog);
    }

    @Override
    public List<String> listStoreStockBill(List<String> billCodes, String billType) {
        return imStoreStockBillLogMapper.listStoreStockBill(billCodes, billType);
    }

    @Override
    public Integer countStoreStockBillLog(String billCode, String billType) {
        // Counts by listing with a one-element code list and taking the size, so the result is the
        // number of entries the listing returns for that code and type. When nothing matches, the
        // result is 0.
        return imStoreStockBillLogMapper.listStoreStockBill(Collections.singletonList(billCode), billType).size();
    }

    @Override
    public int saveStoreStockBillLogBathWithTx(List<ImStoreStockBillLogPO> saveList) {
        return imStoreStockBillLogMapper.saveStoreStockBillLogBath(saveList);
    }

    /**
     * Adds the log's deduction to the bill's log row through the mapper's batch deduction.
     */
    @Override
    public int updateDeductionStockNumWithTx(ImStoreStockBillLogPO billLog) {
        // Wraps the single log in a one-element list so that the batch deduction mapper call
        // serves one row. It copies store stock id, bill code, bill type, the deduction amount and
        // company id, and returns the count the mapper reports.
        StockVirtualDeductionVO deduction = new StockVirtualDeductionVO();
        deduction.setStoreStockId(billLog.getStoreStockId());
        deduction.setBillCode(billLog.getBillCode());
        deduction.setBillType(billLog.getBillType());
        deduction.setStockNum(billLog.getDeductionStockNum());
        deduction.setCompanyId(billLog.getCompanyId());
        return imStoreStockBillLogMapper.batchDeductionStock(Collections.singletonList(deduction));
    }

    /**
     * Adds the log's released stock to the bill's log row through the mapper's batch unfreeze.
     */
    @Override
    public int updateUnFreezeStockNumWithTx(ImStoreStockBillLogPO billLog) {
        StockVirtualUnFreezeVO unFreeze = new StockVirtualUnFreezeVO();
        unFreeze.setStoreStockId(billLog.getStoreStockId());
        unFreeze.setBillCode(billLog.getBillCode());
        unFreeze.setBillType(billLog.getBillType());
        // Only the unfreeze amount is carried over here; the log's deduction amount is not read.
        unFreeze.setStockNum(billLog.getUnFreezeStockNum());
        unFreeze.setCompanyId(billLog.getCompanyId());
        return imStoreStockBillLogMapper.batchUnFreezeStock(Collections.singletonList(unFreeze));
    }

    /**
     * The stock that orders still hold frozen for the item under the delivery code.
     */
    @Override
    public BigDecimal getOrderFreezeStockByThirdCodeAndItem(String thirdProductCode, Long itemId) {
        // Only the item id and a one-element set holding the delivery code are given; the other
        // two filters are passed as null.
        List<FreezeStockVO> freezeStocks = imStoreStockBillLogMapper.listStoreThirdCodeFreeze(itemId, null, Collections.singleton(thirdProductCode), null);
        BigDecimal freezeStockNum = BigDecimal.ZERO;
        for (FreezeStockVO freezeStock : freezeStocks) {
            // Rows with a null frozen amount are skipped rather than breaking the add. With no
            // rows, or only null amounts, the total stays zero; for example, amounts 3, null and 2
            // give 5.
            if (freezeStock.getFreezeStockNum() != null) {
                freezeStockNum = freezeStockNum.add(freezeStock.getFreezeStockNum());
            }
        }
        return freezeStockNum;
    }
}
