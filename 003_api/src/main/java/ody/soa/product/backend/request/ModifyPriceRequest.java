/*
 * Carries a source string and a list of ProductData entries; the list is kept by reference, and
 * Java serialization of the request also serializes each element, which must therefore be
 * serializable.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.util.List;
import ody.soa.product.model.ProductData;

public class ModifyPriceRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String source;
    private List<ProductData> productDataList;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<ProductData> getProductDataList() {
        return productDataList;
    }

    public void setProductDataList(List<ProductData> productDataList) {
        this.productDataList = productDataList;
    }
}
