/*
 * Holds a productId, a storeId, a channelCode, a code and an Integer type, with a static build
 * that fills every field in one call. The fields are independent, and nothing links storeId to
 * channelCode or checks for null.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;

public class PopStoreProductNotifyDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private String code;
    private Long productId;
    private Long storeId;
    private Integer type;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Arguments come in the order productId, code, storeId, channelCode, type. code and
     * channelCode are both String, and productId and storeId are both Long, so a swapped pair
     * compiles yet lands in the wrong fields. Nulls are stored unchanged.
     */
    public static PopStoreProductNotifyDTO build(Long productId, String code, Long storeId, String channelCode, Integer type) {
        PopStoreProductNotifyDTO dto = new PopStoreProductNotifyDTO();
        dto.setProductId(productId);
        dto.setCode(code);
        dto.setStoreId(storeId);
        dto.setChannelCode(channelCode);
        dto.setType(type);
        return dto;
    }
}
