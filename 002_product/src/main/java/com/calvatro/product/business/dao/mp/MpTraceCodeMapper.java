/*
 * Gives trace code records BaseJdbcMapper operations with Long keys.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.MpTraceCodePO;

public interface MpTraceCodeMapper extends BaseJdbcMapper<MpTraceCodePO, Long> {

}
