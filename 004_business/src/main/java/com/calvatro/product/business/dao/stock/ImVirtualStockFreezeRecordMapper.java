/*
 * Saves freeze operation log records for virtual stock and fetches one record matched by the
 * fields of a StockVirtualFreezeVO.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.po.stock.ImVirtualStockFreezeRecordPO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;

/**
 * <p>
 * 冻结库存操作日志表 Mapper 接口
 * </p>
 *
 */
public interface ImVirtualStockFreezeRecordMapper{

    void save(ImVirtualStockFreezeRecordPO saveRecordPO);


    /**
     * As a single-result select, this returns null when nothing matches.
     */
    ImVirtualStockFreezeRecordPO getByParamVO(StockVirtualFreezeVO virtualStockFreezeVO);
}
