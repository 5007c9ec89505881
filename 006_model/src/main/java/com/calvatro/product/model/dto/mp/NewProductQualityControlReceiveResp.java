/*
 * Reply to a quality-control receive for one productId, with a Boolean status and a message.
 * status is boxed, so it has three states: true, false, and null when never set. Unboxing the null
 * state throws.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class NewProductQualityControlReceiveResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String message;
    private Long productId;
    private Boolean status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
