/*
 * Serializable request holding a list of string skuIds; the getter returns the stored list, not a
 * copy.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class ProductPictureRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> skuIds;

    public List<String> getSkuIds() {
        return skuIds;
    }

    public void setSkuIds(List<String> skuIds) {
        this.skuIds = skuIds;
    }
}
