/*
 * Mapper for task schedule rows keyed by Long ids; it adds nothing to the inherited BaseJdbcMapper
 * operations.
 */
package com.calvatro.product.business.dao.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.product.ProductTaskSchedulePO;

public interface ProductTaskScheduleMapper extends BaseJdbcMapper<ProductTaskSchedulePO, Long> {
}
