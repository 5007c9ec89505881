package com.calvatro.product.model.vo.price;

import ody.soa.product.request.MdtUpdateAllStockStrategyRequest;

/**
 * 库存档位切换（全部）VO
 */

public class MerchantProductStockLevelAllSwitchVO extends MdtUpdateAllStockStrategyRequest {

}
