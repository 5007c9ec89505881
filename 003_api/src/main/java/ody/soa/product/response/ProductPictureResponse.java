/*
 * Holds a picture result keyed by SKU: a serializable pair of a Long skuId and a ProductPic, both
 * set and read through plain accessors that do no checks or copying.
 */
package ody.soa.product.response;

import java.io.Serializable;
import ody.soa.product.model.ProductPic;

public class ProductPictureResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long skuId;
    private ProductPic productPic;

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public ProductPic getProductPic() {
        return productPic;
    }

    public void setProductPic(ProductPic productPic) {
        this.productPic = productPic;
    }
}
