/*
 * Mutable data holder that adds to BasePO a product identifier, a picture address, several Integer
 * codes, text companions for two of them and a list of merchant identifiers; nothing is checked or
 * derived here.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.product.model.common.BasePO;
import java.util.List;

public class MpCalcUnitVO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * Starts as null, and the setter keeps the given list reference, so outside changes to that
     * list show through.
     */
    private List<Long> authMerchantIds;
    /**
     * These boxed Integer fields may be null, so unboxing one into int without a check throws
     * NullPointerException.
     */
    private Integer dataType;
    private Long mpId;
    private String pictureUrl;
    private Integer tabType;
    private Integer type;
    private Integer typeOfProduct;
    /**
     * Set separately from typeOfProduct, as typeStr is from type; nothing here keeps each pair
     * consistent.
     */
    private String typeOfProductStr;
    private String typeStr;

    public List<Long> getAuthMerchantIds() {
        return authMerchantIds;
    }

    public void setAuthMerchantIds(List<Long> authMerchantIds) {
        this.authMerchantIds = authMerchantIds;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Integer getTabType() {
        return tabType;
    }

    public void setTabType(Integer tabType) {
        this.tabType = tabType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public String getTypeOfProductStr() {
        return typeOfProductStr;
    }

    public void setTypeOfProductStr(String typeOfProductStr) {
        this.typeOfProductStr = typeOfProductStr;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
