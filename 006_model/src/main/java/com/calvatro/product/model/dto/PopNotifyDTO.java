/*
 * Holds a productId with two Integer codes, dataType and type, and offers build to fill all three
 * in one call.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;

public class PopNotifyDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer dataType;
    private Long productId;
    private Integer type;

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Arguments come in the order productId, dataType, type. Both codes are Integer, so swapping
     * them still compiles and silently fills the wrong fields. Null arguments are stored
     * unchanged.
     */
    public static PopNotifyDTO build(Long productId, Integer dataType, Integer type) {
        PopNotifyDTO dto = new PopNotifyDTO();
        dto.setProductId(productId);
        dto.setDataType(dataType);
        dto.setType(type);
        return dto;
    }
}
