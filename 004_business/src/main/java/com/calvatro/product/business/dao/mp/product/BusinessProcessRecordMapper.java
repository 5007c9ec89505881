/*
 * Mapper for business process records that only inherits BaseJdbcMapper's operations for
 * BusinessProcessRecordPO.
 */
package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.BusinessProcessRecordPO;

public interface BusinessProcessRecordMapper extends BaseJdbcMapper<BusinessProcessRecordPO, Long> {
}
