package ody.soa.product.backend.response;

import java.io.Serializable;

public class SubProductPriceDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long combineProductId;

    public Long getCombineProductId() {
        return combineProductId;
    }

    public void setCombineProductId(Long combineProductId) {
        this.combineProductId = combineProductId;
    }
}
