package ody.soa.product.request;

/** The same fields as MdtQueryMerchantProductCountRequest. */
public class MdtQueryMerchantProductPageRequest extends MdtQueryMerchantProductCountRequest {

    private static final long serialVersionUID = 1L;
}
