package com.calvatro.product.model.vo.price;

import ody.soa.product.request.MdtUpdateAllPriceStrategyRequest;

/**
 * 价格档位切换（全部）VO
 */

public class MerchantProductPriceLevelAllSwitchVO extends MdtUpdateAllPriceStrategyRequest {

}
