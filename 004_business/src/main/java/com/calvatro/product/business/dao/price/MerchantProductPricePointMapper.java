/*
 * Declares no statements of its own, so callers get only the inherited BaseJdbcMapper operations
 * for MerchantProductPricePointPO.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.price.MerchantProductPricePointPO;

public interface MerchantProductPricePointMapper extends BaseJdbcMapper<MerchantProductPricePointPO, Long> {
}
