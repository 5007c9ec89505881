/*
 * Declares saving a warehouse stock bill log, which returns a Long, together with reading or
 * updating a log by stock id, bill code, bill type and quantity.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImWarehouseStockBillLogPO;

import java.math.BigDecimal;

/**
 * 实物仓库存单据日志
 */
public interface ImWarehouseStockBillLogManage {

    Long saveImWarehouseStockBillLogWithTx(ImWarehouseStockBillLogPO imWarehouseStockBillLog);

    /**
     * The deduction and unfreeze updates take the same four keys as the lookup and return an int.
     */
    int updateImWarehouseStockBillLogByDeduction(Long stockId, String billCode, String billType, BigDecimal stockNum);

    int updateImWarehouseStockBillLogByUnFreeze(Long stockId, String billCode, String billType, BigDecimal stockNum);

    ImWarehouseStockBillLogPO getImWarehouseStockBillLogPO(Long stockId, String billCode, String billType, BigDecimal stockNum);
}
