package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImInventoryPlanDetailPO;

/**
 * 盘点计划明细表
 */
public interface ImInventoryPlanDetailMapper extends BaseJdbcMapper<ImInventoryPlanDetailPO, Long> {

}
