/*
 * Holds the input for creating a third-party standard-product record. It carries the master-data
 * SKU id and the sales channel, plus an optional platform-side id, name, default category,
 * prescription type and barcode. Bean validation, once the caller triggers it, enforces the field
 * annotations; the class itself only stores values through accessors.
 */
package com.calvatro.product.model.dto.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;

import org.hibernate.validator.constraints.Length;

@ApiModel("三方标品库")
public class ThirdSkuCreateReq implements Serializable{

    /**
     * Fixed value, so serialized instances still deserialize after compatible changes to the
     * class; changing it makes previously serialized bytes fail to load.
     */
    private static final long serialVersionUID = 1284964740093977760L;

    /**
     * Has no constraint, so a create request may carry an id; nothing in this class clears or
     * checks it.
     */
    @ApiModelProperty("主键")
    private Long id;
    /**
     * 标品id(主数据id)
     */
    @ApiModelProperty("标品id(主数据id)")
    @NotBlank(message = "不能为空")
    private String skuId;

    /**
     * 平台标品id
     */
    @ApiModelProperty("平台标品id")
    @Length(max = 30, message = "最多30个字")
    private String platformSkuId;
    /**
     * 平台商品名称
     */
    @ApiModelProperty("平台商品名称")
    @Length(max = 50, message = "最多50个字")
    private String platformProductName;
    /**
     * 销售渠道
     */
    @NotBlank(message = "不能为空")
    @ApiModelProperty("销售渠道")
    private String channelCode;
    /**
     * 平台默认类目ID
     */
    @ApiModelProperty("平台默认类目ID")
    private Long platformDefaultCategoryId;
    /**
     * 0=非处方药;1=处方药;2=非药品;3=中饮药片
     */
    @ApiModelProperty("平台处方类型: 0=非处方药; 1=处方药; 2=非药品; 3=中饮药片")
    @Max(value = 3, message = "不合法")
    @Min(value = 0, message = "不合法")
    private Integer platformPrescriptionType;

    /**
     * 平台条形码
     */
    @ApiModelProperty("平台条形码")
    @Length(max = 128, message = "最多128位数字")
    private String platformBarcode;

    /**
     * Carries no validation and no API description, unlike the other fields. No constructor sets
     * it, so it stays null until setChannelType is called.
     */
    private Integer channelType;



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

    /**
     * Only the length is checked here, at most 128 characters, with no character pattern;
     * ThirdSkuEditReq adds a letters-and-digits pattern and a limit of 50.
     */
    public String getPlatformBarcode() {
        return platformBarcode;
    }

    public void setPlatformBarcode(String platformBarcode) {
        this.platformBarcode = platformBarcode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getChannelType() {
        return channelType;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }
}
