package com.calvatro.product.business.dao.mp;

/**
 * oms单品策略修改日志
 */
public interface MerchantProductOpStrategyMapper {
}
