/*
 * Serializable holder for one shop code string, read and written through plain accessors; the
 * value is null until set.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class ShopQueryShopListResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String shopCode;

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
