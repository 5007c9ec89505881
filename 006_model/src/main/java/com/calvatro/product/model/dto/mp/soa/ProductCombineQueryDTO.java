/*
 * Carries seven nullable values: a code and a deliveryCode, the Integer flags canSale and isFree,
 * and a sub-item's code, count and id. It only stores and returns them, and nothing checks that
 * the three sub-item fields are set together.
 */
package com.calvatro.product.model.dto.mp.soa;

import java.io.Serializable;

public class ProductCombineQueryDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer canSale;
    private String code;
    private String deliveryCode;
    private Integer isFree;
    private String subCode;
    /**
     * An Integer count with no range check, so zero, negative or null pass through unchanged.
     */
    private Integer subNum;
    private Long subProductId;

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public Integer getSubNum() {
        return subNum;
    }

    public void setSubNum(Integer subNum) {
        this.subNum = subNum;
    }

    public Long getSubProductId() {
        return subProductId;
    }

    public void setSubProductId(Long subProductId) {
        this.subProductId = subProductId;
    }
}
