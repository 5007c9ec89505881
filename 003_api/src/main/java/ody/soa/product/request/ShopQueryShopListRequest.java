/*
 * Serializable request holding a list of Long IDs; a null or empty list passes through unchanged.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class ShopQueryShopListRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> ids;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
