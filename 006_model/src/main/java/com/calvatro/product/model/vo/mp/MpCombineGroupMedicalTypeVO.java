/*
 * Plain bean that pairs a merchant product ID and a combine-group product ID with two markers: a
 * String types and a Boolean type.
 */
package com.calvatro.product.model.vo.mp;

/**
 * 套餐 医疗品分组 model
 */
public class MpCombineGroupMedicalTypeVO {

    private Long merchantProductId ;

    private String types ;

    private Long mpCombineGroupProductId ;

    /**
     * A Boolean wrapper, so it can hold null as well as true or false.
     */
    private Boolean type ;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public Long getMpCombineGroupProductId() {
        return mpCombineGroupProductId;
    }

    public void setMpCombineGroupProductId(Long mpCombineGroupProductId) {
        this.mpCombineGroupProductId = mpCombineGroupProductId;
    }

    public Boolean getType() {
        return type;
    }

    public void setType(Boolean type) {
        this.type = type;
    }
}
