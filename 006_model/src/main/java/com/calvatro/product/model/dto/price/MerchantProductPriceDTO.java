package com.calvatro.product.model.dto.price;

import com.calvatro.product.model.po.price.MerchantProductPricePO;

/**
 *店铺商品价格dto
 */
public class MerchantProductPriceDTO extends MerchantProductPricePO {

}
