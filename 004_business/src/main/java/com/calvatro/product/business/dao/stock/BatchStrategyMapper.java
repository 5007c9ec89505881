/*
 * Mapper for batch strategy rows that adds nothing to the base mapper operations with a Long key.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.BatchStrategyPO;

public interface BatchStrategyMapper extends BaseJdbcMapper<BatchStrategyPO, Long> {
}
