package com.calvatro.product.business.dao.mp;

/**
 * The after-sale mapper under the spelling some callers use; its statements are those of MerchantProdAfterSaleMapper.
 */
public interface MerchantProdAftersaleMapper extends MerchantProdAfterSaleMapper {
}
