/*
 * Data access for MpBomMaterialPO rows keyed by Long, using only the inherited BaseJdbcMapper
 * operations.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.MpBomMaterialPO;

public interface MpBomMaterialMapper extends BaseJdbcMapper<MpBomMaterialPO, Long> {

}
