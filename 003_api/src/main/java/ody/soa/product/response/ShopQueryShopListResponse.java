package ody.soa.product.response;

import java.io.Serializable;

public class ShopQueryShopListResponse implements Serializable {

    private static final long serialVersionUID = 1L;

}
