/*
 * Declares the store stock bill log contract: lookup of one log row by an example record, listing
 * and counting of bill codes by bill type, batch save, per-row deduction and unfreeze updates, and
 * a frozen-stock total per delivery code and item.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;
import java.math.BigDecimal;
import java.util.List;

public interface ImStoreStockBillLogManage {

    /**
     * 根据单据编号查询库存出入库日志
     */
    ImStoreStockBillLogPO getImStoreStockBillLog(ImStoreStockBillLogPO billLog);

    List<String> listStoreStockBill(List<String> billCodes, String billType);

    Integer countStoreStockBillLog(String billCode, String billType);

    int saveStoreStockBillLogBathWithTx(List<ImStoreStockBillLogPO> saveList);

    int updateDeductionStockNumWithTx(ImStoreStockBillLogPO billLog);

    int updateUnFreezeStockNumWithTx(ImStoreStockBillLogPO billLog);

    BigDecimal getOrderFreezeStockByThirdCodeAndItem(String thirdProductCode, Long itemId);
}
