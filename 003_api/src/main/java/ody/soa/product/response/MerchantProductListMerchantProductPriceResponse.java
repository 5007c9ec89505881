/*
 * Inherits all 27 price properties and accessors unchanged, adding only its own serialization id.
 */
package ody.soa.product.response;

/** The same fields as MerchantProductListMerchantProductPriceByChannelCodeResponse. */
public class MerchantProductListMerchantProductPriceResponse extends MerchantProductListMerchantProductPriceByChannelCodeResponse {

    private static final long serialVersionUID = 1L;
}
