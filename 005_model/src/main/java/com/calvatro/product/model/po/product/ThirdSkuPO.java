/*
 * Describes a standard SKU as held in a third-party standard product library: its master-data id,
 * platform name, channel, default category, prescription type and barcode. The @ApiModel and
 * @ApiModelProperty annotations only feed Swagger API documentation, and the accessors just read
 * and write fields.
 */
package com.calvatro.product.model.po.product;

import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 标品 PO
 */
@ApiModel("三方标品库")
public class ThirdSkuPO extends BasePO {
    /**
     * The master-data id is a String rather than a number, matching the String skuId of the task
     * and product-code records.
     */
    @ApiModelProperty("标品id(主数据id)")
    private String skuId;
    @ApiModelProperty("平台商品名称")
    private String platformProductName;
    @ApiModelProperty("销售渠道")
    private String channelCode;
    @ApiModelProperty("平台默认类目ID")
    private String platformDefaultCategoryId;
    /**
     * Codes run from 0 to 3 as documented, and a null Integer means the type is not set.
     */
    @ApiModelProperty("平台处方类型: 0=非处方药; 1=处方药; 2=非药品; 3=中饮药片")
    private Integer platformPrescriptionType;
    /**
     * The barcode is text, so leading zeros are kept; for example, 0012345 stays seven characters.
     */
    @ApiModelProperty("平台条形码")
    private String platformBarcode;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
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

    public String getPlatformDefaultCategoryId() {
        return platformDefaultCategoryId;
    }

    public void setPlatformDefaultCategoryId(String platformDefaultCategoryId) {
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
}
