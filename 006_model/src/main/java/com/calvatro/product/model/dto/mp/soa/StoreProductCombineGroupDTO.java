/*
 * Groups a list of StandardMpCombineResponse entries under one productId, storeId and shareType,
 * as plain stored fields with no logic.
 */
package com.calvatro.product.model.dto.mp.soa;

import java.io.Serializable;
import java.util.List;
import ody.soa.product.backend.response.StandardMpCombineResponse;

public class StoreProductCombineGroupDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The getter returns this same list and the setter keeps the caller's list, so changes made
     * through either reference show up in the DTO; null is kept as it is.
     */
    private List<StandardMpCombineResponse> combineResponses;
    private Long productId;
    private Integer shareType;
    private Long storeId;

    public List<StandardMpCombineResponse> getCombineResponses() {
        return combineResponses;
    }

    public void setCombineResponses(List<StandardMpCombineResponse> combineResponses) {
        this.combineResponses = combineResponses;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Integer getShareType() {
        return shareType;
    }

    public void setShareType(Integer shareType) {
        this.shareType = shareType;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
