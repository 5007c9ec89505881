/*
 * Adds to or subtracts from a warehouse's real stock for one merchant product, handing the write
 * to ImWarehouseRealStockManage once the target stock row is known. Both public paths first look
 * up the row by warehouse id and merchant product id. They then copy its id onto the incoming VO,
 * so the manager call works on that row.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.business.manage.stock.StockAccountManage;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.StockBatchProcessVO;

import java.math.BigDecimal;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StockAccountManageImpl implements StockAccountManage {

    @Autowired
    private ImWarehouseRealStockManage imWarehouseRealStockManage;


    @Override
    public void addRealStockWithTx(ImWarehouseRealStockVO imWarehouseRealStockVO) {
        // If a row exists, its id is copied so addWithTx works on it; if none exists, the VO's id
        // stays as the caller set it.
        ImWarehouseRealStockPO realStock = imWarehouseRealStockManage.getByParam(imWarehouseRealStockVO.getWarehouseId(), imWarehouseRealStockVO.getMerchantProductId());
        if (realStock != null) {
            imWarehouseRealStockVO.setId(realStock.getId());
        }
        imWarehouseRealStockManage.addWithTx(imWarehouseRealStockVO);
    }

    @Override
    public void minusRealStockWithTx(ImWarehouseRealStockVO imWarehouseRealStockVO) {
        ImWarehouseRealStockPO realStock = imWarehouseRealStockManage.getByParam(imWarehouseRealStockVO.getWarehouseId(), imWarehouseRealStockVO.getMerchantProductId());
        // Unlike adding, subtracting requires the stock row to exist; if it is missing, business
        // error 105168 is thrown before any write.
        if (realStock == null) {
            throw OdyExceptionFactory.businessException("105168");
        }
        imWarehouseRealStockVO.setId(realStock.getId());
        imWarehouseRealStockManage.minusWithTx(imWarehouseRealStockVO);
    }

    /**
     * Sums targetStockNum over every batch, starting from ZERO_DECIMAL, and requires the total to
     * equal changedStockNum. Objects.equals on BigDecimal also compares scale, so 5 against 5.00
     * fails with 105179.
     */
    private void checkBatchStockEqaulsChangeStock(ImWarehouseRealStockVO imWarehouseRealStockVO) {
        BigDecimal batchStockNum = MpCommonConstant.ZERO_DECIMAL;
        for(StockBatchProcessVO stockBatchProcessVO : imWarehouseRealStockVO.getStockBatchProcessVOS()) {
            batchStockNum = batchStockNum.add(stockBatchProcessVO.getTargetStockNum());
        }
        if (!Objects.equals(batchStockNum, imWarehouseRealStockVO.getChangedStockNum())) {
            throw OdyExceptionFactory.businessException("105179");
        }
    }
}
