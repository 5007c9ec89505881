/*
 * Has no methods of its own; everything comes from the generic mapper typed on
 * StandardProductChangeLogPO and Long.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.StandardProductChangeLogPO;

public interface StandardProductChangeLogMapper extends BaseJdbcMapper<StandardProductChangeLogPO, Long> {
}
