/*
 * Holds the same pair of fields as ModifyPriceRequest, a ProductData list and a source string, in
 * a separate serializable type; the two types share no code, so a change to one does not reach the
 * other.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.util.List;
import ody.soa.product.model.ProductData;

public class ModifyStoreProductAndPriceRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ProductData> productDataList;
    private String source;

    public List<ProductData> getProductDataList() {
        return productDataList;
    }

    public void setProductDataList(List<ProductData> productDataList) {
        this.productDataList = productDataList;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
