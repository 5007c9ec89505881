/*
 * Small serializable row with a product id, a front picture reference and a bar code, all object
 * types that stay null until their setters are called; there is no other logic.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class PlatformProductListResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long productId;
    private String frontPic;
    private String barCode;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
}
