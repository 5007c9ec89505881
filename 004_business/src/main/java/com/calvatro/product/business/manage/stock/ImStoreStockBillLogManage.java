package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;

/**
 * The given PO serves as the query filter, and one log record is returned.
 */
public interface ImStoreStockBillLogManage {

    /**
     * 根据单据编号查询库存出入库日志
     */
    ImStoreStockBillLogPO getImStoreStockBillLog(ImStoreStockBillLogPO billLog);

}
