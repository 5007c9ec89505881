/*
 * Holds one parsed row of a spreadsheet import of third-party standard products, and implements
 * ISheetRow so the import code can record which sheet row each object came from. Each column value
 * is kept in a plain field behind a getter and setter with no checks, so any validation, lookup or
 * conversion happens in the code that reads these objects.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 第三方标品库导入模板
 */
@ApiModel("三方标品库导入模板")
public class ThirdSkuImportDTO implements ISheetRow {
    /**
     * Stored as a boxed Integer while setRow and getRow use int, so getRow unboxes it and throws
     * NullPointerException if setRow has not been called first.
     */
    @ApiModelProperty("行号")
    private Integer row;

    @ApiModelProperty("标品id(主数据id)")
    private String skuId;

    @ApiModelProperty("平台标品id")
    private String platformSkuId;

    @ApiModelProperty("标品名称")
    private String chineseName;

    @ApiModelProperty("渠道编码")
    private String channelCode;

    @ApiModelProperty("平台商品名称")
    private String platformProductName;

    @ApiModelProperty("平台条形码")
    private String platformBarcode;

    /**
     * Holds the numeric code; per the annotation, 0 to 3 are the defined values, but nothing here
     * rejects other numbers or null.
     */
    @ApiModelProperty("平台处方类型: 0=非处方药; 1=处方药; 2=非药品; 3=中饮药片")
    private Integer platformPrescriptionType;

    /**
     * Has no ApiModelProperty, so it is left out of the Swagger model; it is set on its own and is
     * not derived from platformPrescriptionType in this class.
     */
    private String platformPrescriptionTypeName;

    @ApiModelProperty("平台默认类目（末级类目编码）")
    private String platformDefaultCategoryCode;

    /**
     * Kept alongside the category code field; the two are set separately and nothing here keeps
     * them consistent.
     */
    @ApiModelProperty("平台默认类目ID")
    private Long platformDefaultCategoryId;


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

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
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


    @Override
    public void setRow(int row) {
        this.row = row;
    }

    @Override
    public int getRow() {
        return this.row;
    }

    public String getPlatformDefaultCategoryCode() {
        return platformDefaultCategoryCode;
    }

    public void setPlatformDefaultCategoryCode(String platformDefaultCategoryCode) {
        this.platformDefaultCategoryCode = platformDefaultCategoryCode;
    }

    public String getPlatformPrescriptionTypeName() {
        return platformPrescriptionTypeName;
    }

    public void setPlatformPrescriptionTypeName(String platformPrescriptionTypeName) {
        this.platformPrescriptionTypeName = platformPrescriptionTypeName;
    }
}
