/*
 * Binds ConfigRecordPO to BaseJdbcMapper with a Long key and declares no queries of its own.
 */
package com.calvatro.product.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.ConfigRecordPO;

public interface ConfigRecordMapper extends BaseJdbcMapper<ConfigRecordPO, Long> {
}
