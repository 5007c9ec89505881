/*
 * Mapper for merchant product dispatch records with only the operations BaseJdbcMapper declares
 * for MerchantProductDispatchRecord.
 */
package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.base.MerchantProductDispatchRecord;

public interface MerchantProductDispatchRecordMapper extends BaseJdbcMapper<MerchantProductDispatchRecord, Long> {
}
