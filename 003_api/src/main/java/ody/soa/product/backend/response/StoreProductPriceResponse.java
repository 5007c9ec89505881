/*
 * Serializable wrapper carrying a list of StoreProductPriceDTO entries, one per product; the list
 * is null until set and held by reference.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import java.util.List;

public class StoreProductPriceResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<StoreProductPriceDTO> productPriceDTOList;

    public List<StoreProductPriceDTO> getProductPriceDTOList() {
        return productPriceDTOList;
    }

    public void setProductPriceDTOList(List<StoreProductPriceDTO> productPriceDTOList) {
        this.productPriceDTOList = productPriceDTOList;
    }
}
