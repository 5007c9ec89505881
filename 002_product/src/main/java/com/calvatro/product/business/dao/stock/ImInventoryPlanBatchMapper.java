package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImInventoryPlanBatchPO;

/**
 * 盘点计划主表
 */
public interface ImInventoryPlanBatchMapper extends BaseJdbcMapper<ImInventoryPlanBatchPO, Long> {

}
