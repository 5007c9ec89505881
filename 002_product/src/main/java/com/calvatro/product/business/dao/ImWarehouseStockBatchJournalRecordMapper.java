package com.calvatro.product.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.ImWarehouseStockBatchJournalRecordPO;

/**
 * 中台仓批次库存流水表(IM_WAREHOUSE_STOCK_BATCH_JOURNAL_RECORD)数据Dao
 *
 */
public interface ImWarehouseStockBatchJournalRecordMapper  extends BaseJdbcMapper<ImWarehouseStockBatchJournalRecordPO,Long> {
}
