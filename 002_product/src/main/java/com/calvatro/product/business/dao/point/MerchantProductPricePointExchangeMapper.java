package com.calvatro.product.business.dao.point;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.price.MerchantProductPricePointExchangePO;

/**
 * <p>
 * 兑换价格表 Mapper 接口
 * </p>
 *
 */
public interface MerchantProductPricePointExchangeMapper extends BaseJdbcMapper<MerchantProductPricePointExchangePO, Long> {

}
