package ody.soa.product.response;

import java.io.Serializable;

public class BrandListMerchantBrandByPageResponse implements Serializable {

    private static final long serialVersionUID = 1L;

}
