/*
 * Declares saving one virtual stock freeze record PO and fetching a record for a given freeze VO.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImVirtualStockFreezeRecordPO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;

/**
 * 虚拟库存冻结记录
 */
public interface ImVirtualStockFreezeRecordManage {

    void saveWithTx(ImVirtualStockFreezeRecordPO imVirtualStockFreezeRecord);

    ImVirtualStockFreezeRecordPO getByParamVO(StockVirtualFreezeVO stockVirtualFreezeVO);
}
