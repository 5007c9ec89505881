/*
 * Holds one third-party standard-product row as a plain bean extending ProjectBasePO. Each field
 * has a matching getter and setter that store and return the value without checks. Unlike
 * ProductPO, it has no Transient fields and no overridden parent getters, and the deletion state
 * is kept as an Integer flag on the object itself.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.product.model.common.ProjectBasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The ApiModel title only labels this class in Swagger documentation and does not change runtime
 * behaviour.
 */
@ApiModel("三方标品库")
public class ThirdSkuPO extends ProjectBasePO {

    @ApiModelProperty(value = "标品id(主数据id)")
    private String skuId;

    @ApiModelProperty(value = "平台标品id")
    private String platformSkuId;

    @ApiModelProperty(value = "平台商品名称")
    private String platformProductName;

    @ApiModelProperty(value = "销售渠道")
    private String channelCode;

    @ApiModelProperty(value = "平台默认类目ID")
    private Long platformDefaultCategoryId;

    /**
     * The Swagger text lists codes 0 to 3, but the field is a plain Integer. Any number, or null,
     * is accepted by the setter.
     */
    @ApiModelProperty(value = "平台处方类型: 0=非处方药; 1=处方药; 2=非药品; 3=中饮药片")
    private Integer platformPrescriptionType;

    @ApiModelProperty(value = "平台条形码")
    private String platformBarcode;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getPlatformSkuId() {
        return platformSkuId;
    }

    public void setPlatformSkuId(String platformSkuId) {
        this.platformSkuId = platformSkuId;
    }

    public String getPlatformProductName() {
        return platformProductName;
    }

    public void setPlatformProductName(String platformProductName) {
        this.platformProductName = platformProductName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getPlatformDefaultCategoryId() {
        return platformDefaultCategoryId;
    }

    public void setPlatformDefaultCategoryId(Long platformDefaultCategoryId) {
        this.platformDefaultCategoryId = platformDefaultCategoryId;
    }

    public Integer getPlatformPrescriptionType() {
        return platformPrescriptionType;
    }

    public void setPlatformPrescriptionType(Integer platformPrescriptionType) {
        this.platformPrescriptionType = platformPrescriptionType;
    }

    public String getPlatformBarcode() {
        return platformBarcode;
    }

    public void setPlatformBarcode(String platformBarcode) {
        this.platformBarcode = platformBarcode;
    }

    /**
     * Returns null for an object whose flag was never set, which is distinct from 0. A null-safe
     * test such as Integer.valueOf(1).equals(getIsDeleted()) treats null as not deleted, whereas
     * unboxing null throws an exception.
     */
    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
