/*
 * Declares nothing itself; all operations come from the generic mapper typed on
 * ImPhysicalWarehousePO and Long.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImPhysicalWarehousePO;

public interface ImPhysicalWarehouseMapper extends BaseJdbcMapper<ImPhysicalWarehousePO, Long> {
}
