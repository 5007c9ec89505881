package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImWarehouseStockBatchJournalRecordPO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockBatchJournalRecordVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * 批次库存流水
 */
public interface ImWarehouseStockBatchJournalRecordService extends IBaseService<Long, ImWarehouseStockBatchJournalRecordPO, IEntity, ImWarehouseStockBatchJournalRecordVO, PageQueryArgs, QueryArgs> {
}
