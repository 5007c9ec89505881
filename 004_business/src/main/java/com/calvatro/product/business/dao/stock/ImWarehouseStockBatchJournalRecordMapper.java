package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImWarehouseStockBatchJournalRecordPO;

/**
 * <p>
 * 仓库商品批次流水记录表 Mapper 接口
 * </p>
 *
 */
public interface ImWarehouseStockBatchJournalRecordMapper extends BaseJdbcMapper<ImWarehouseStockBatchJournalRecordPO, Long> {

}
