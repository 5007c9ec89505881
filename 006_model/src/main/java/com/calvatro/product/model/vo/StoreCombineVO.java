/*
 * Describes one component of a store's combined product: the sub product it refers to by
 * subStoreProductId and erpGoodsCode, plus code, subNum and an isFree flag. It is a plain holder
 * with accessors and no annotations or logic.
 */
package com.calvatro.product.model.vo;

/**
 * 商家组合商品VO
 */
public class StoreCombineVO {
    private String erpGoodsCode;
    private Long subStoreProductId;
    private Integer subNum;
    private String code;

    /**
     * Integer rather than boolean, so it can be null; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer isFree;

    public Integer getSubNum() {
        return subNum;
    }
    public void setSubNum(Integer subNum) {
        this.subNum = subNum;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public Long getSubStoreProductId() {
        return subStoreProductId;
    }
    public void setSubStoreProductId(Long subStoreProductId) {
        this.subStoreProductId = subStoreProductId;
    }
    public String getErpGoodsCode() {
        return erpGoodsCode;
    }
    public void setErpGoodsCode(String erpGoodsCode) {
        this.erpGoodsCode = erpGoodsCode;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }
}
