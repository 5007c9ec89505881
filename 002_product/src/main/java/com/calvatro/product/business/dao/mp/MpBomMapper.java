/*
 * Data access for MpBomPO rows keyed by Long, using only the inherited BaseJdbcMapper operations.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.MpBomPO;

public interface MpBomMapper extends BaseJdbcMapper<MpBomPO, Long> {

}
