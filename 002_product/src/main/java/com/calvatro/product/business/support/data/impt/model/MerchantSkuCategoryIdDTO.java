/*
 * Holds one product as loaded for import checks: its id, code, owning merchant, data type and
 * prodscopenoId, with plain getters and setters; it is not a sheet row and is not Serializable.
 */
package com.calvatro.product.business.support.data.impt.model;

/**
 * 导入校验用的商品信息。dataType：1-平台商品，2-商家商品
 */
public class MerchantSkuCategoryIdDTO {

    private Long id;

    private String code;

    private Long merchantId;

    /**
     * Integer rather than int, so an unset type reads as null instead of 0.
     */
    private Integer dataType;

    /**
     * 经营简码id
     */
    private String prodscopenoId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public String getProdscopenoId() {
        return prodscopenoId;
    }

    public void setProdscopenoId(String prodscopenoId) {
        this.prodscopenoId = prodscopenoId;
    }
}
