/*
 * Serializable request that holds only a list of product ids. The list is stored by reference and
 * may be null or empty.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.util.List;

public class StoreProductPriceQueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> productIdList;

    public List<Long> getProductIdList() {
        return productIdList;
    }

    public void setProductIdList(List<Long> productIdList) {
        this.productIdList = productIdList;
    }
}
