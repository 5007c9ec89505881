package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImWarehouseStockJournalRecordPO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockJournalRecordVO;

import java.util.List;

/**
 * <p>
 * 仓库库存流水记录  Mapper 接口
 * </p>
 *
 */
public interface ImWarehouseStockJournalRecordMapper extends BaseJdbcMapper<ImWarehouseStockJournalRecordPO, Long> {

    void save(ImWarehouseStockJournalRecordPO imWarehouseStockJournalRecordPO);

    /**
     * listByPage and countByParam share the VO filter; keep their conditions in step so totals
     * match pages.
     */
    List<ImWarehouseStockJournalRecordVO> listByPage(ImWarehouseStockJournalRecordVO imWarehouseStockJournalRecordVO);

    int countByParam(ImWarehouseStockJournalRecordVO imWarehouseStockJournalRecordVO);
}
