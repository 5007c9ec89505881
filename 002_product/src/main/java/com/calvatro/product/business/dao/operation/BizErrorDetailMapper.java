/*
 * Data access for BizErrorDetailPO rows keyed by Long, using only the inherited BaseJdbcMapper
 * operations.
 */
package com.calvatro.product.business.dao.operation;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.operation.BizErrorDetailPO;

public interface BizErrorDetailMapper extends BaseJdbcMapper<BizErrorDetailPO, Long> {


}
