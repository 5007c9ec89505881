/*
 * Declares no queries of its own; all its operations come from the generic mapper typed on
 * ProductCombineCrossWarehousePO and Long.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.ProductCombineCrossWarehousePO;

public interface ProductCombineCrossWarehouseMapper extends BaseJdbcMapper<ProductCombineCrossWarehousePO, Long> {
}
