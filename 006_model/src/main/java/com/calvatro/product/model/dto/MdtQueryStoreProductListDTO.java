/*
 * Extends the store product list response type with extra id, type, price-level, warehouse-type
 * and combine-type fields and plain accessors, so the same object can carry these values alongside
 * the inherited ones; none of the accessors adds checks or logic.
 */
package com.calvatro.product.model.dto;

import io.swagger.annotations.ApiModelProperty;

import ody.soa.product.response.MdtQueryStoreProductListResponse;

public class MdtQueryStoreProductListDTO extends MdtQueryStoreProductListResponse {
    /**
     * Every field is a wrapper type, so each reads null until its setter is called rather than
     * defaulting to zero.
     */
    private Long id;
    private Long refId;
    private Integer typeOfProduct;
    private Integer priceLevel;
    private Long merchantProductId;
    private Integer warehouseType;

    /**
     * The Swagger text only documents the expected codes; the setter stores any Integer, including
     * null, unchanged.
     */
    @ApiModelProperty(value = "组合商品类型:0-固定组合;1-可选组合;")
    private Integer combineType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public Integer getCombineType() {
        return combineType;
    }

    public void setCombineType(Integer combineType) {
        this.combineType = combineType;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }
}
