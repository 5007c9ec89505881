/*
 * Extends MdtQueryStoreProductListResponse with product fields: refId, product type, price level,
 * merchant product id, warehouse type, combine type, media id, and a subtitle with its URL. All
 * fields are boxed or Strings, so null means unset, and the accessors only store and return
 * values.
 */
package com.calvatro.product.model.dto.mp;

import io.swagger.annotations.ApiModelProperty;

import ody.soa.product.response.MdtQueryStoreProductListResponse;

public class MdtQueryStoreProductListDTO extends MdtQueryStoreProductListResponse {

    private Long id;
    private Long refId;
    private Integer typeOfProduct;
    private Integer priceLevel;

    private Long merchantProductId;

    private Integer warehouseType;

    /**
     * The annotation lists only 0 and 1, but the setter accepts any Integer, including null.
     */
    @ApiModelProperty(value = "组合商品类型:0-固定组合;1-可选组合;")
    private Integer combineType;

    private Long mediaId;

    /**
     * subtitle and subtitleUrl are set separately; nothing here requires a URL when a subtitle is
     * present, or the reverse.
     */
    private String subtitle;   //副标题

    private String subtitleUrl;   //副标题URL


    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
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

    public Long getMediaId() {
        return mediaId;
    }

    public void setMediaId(Long mediaId) {
        this.mediaId = mediaId;
    }
}
