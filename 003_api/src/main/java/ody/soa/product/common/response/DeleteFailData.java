/*
 * Records one product whose delete failed, pairing its id with the error text.
 * StoreProductDeleteResponse collects these in failDataList.
 */
package ody.soa.product.common.response;

import java.io.Serializable;

public class DeleteFailData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String errorMessage;
    /**
     * Boxed Long, so it is null if never set.
     */
    private Long productId;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }
}
