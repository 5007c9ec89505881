package ody.soa.product.request;

/** The merchant product asked for by the MDT read: the same members as {@link MerchantProductRequest}. */
public class MdtMerchantProductRequest extends MerchantProductRequest {

    private static final long serialVersionUID = 1L;
}
