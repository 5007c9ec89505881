/*
 * Virtual warehouse third-code stock. It declares nothing beyond the generic base mapper, typed
 * with its entity and a Long key.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImVirtualThirdCodeStockPO;

public interface ImVirtualThirdCodeStockMapper extends BaseJdbcMapper<ImVirtualThirdCodeStockPO, Long> {

}
