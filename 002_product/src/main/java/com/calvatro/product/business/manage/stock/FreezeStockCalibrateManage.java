/*
 * Declares calibration of frozen stock, per third-party product code and per store product, each
 * run in a new transaction, driven by bill log DTOs, log ids, a bill id or a product code.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.dto.ImStoreStockBillLogDTO;

import java.util.Collection;
import java.util.List;

public interface FreezeStockCalibrateManage {

    /**
     * 第三方商品编码冻结库存校准, 定时扫描需要校准的数据
     * @param storeProductFreezeJournalVOS
     */
    void hasWarehouseThirdProductCodeFreezeStockCalibrateWithNewTx(Collection<ImStoreStockBillLogDTO> storeProductFreezeJournalVOS);

    /**
     * 门店商品冻结库存校准
     * @param storeProductFreezeJournalVOS
     */
    void storeProductFreezeStockCalibrateWithNewTx(List<ImStoreStockBillLogDTO> storeProductFreezeJournalVOS);

    /**
     * 门店商品冻结日志校准
     * @param ids
     */
    void storeProductFreezeJournalRecordCalibrateWithNewTx(Collection<Long> ids);

    /**
     * Calibrates store product frozen stock from the bill log with the given id, in a new
     * transaction.
     */
    void storeProductFreezeCalibrateByBillLogWithNewTx(Long billId);

    /**
     * 根据流水校准发货码冻结库存
     * @param thirdProductCode 发货码
     */
    void thirdProductCodeStockCalibrateByBillLogWithNewTx(String thirdProductCode);

}
