package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.MerchantProductSaleAreaPO;

/**
 * 销售专区关系
 */
public class MerchantProductSaleAreaDTO extends MerchantProductSaleAreaPO {

}
