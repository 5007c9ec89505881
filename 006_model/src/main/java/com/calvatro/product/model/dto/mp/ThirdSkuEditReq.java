/*
 * Holds the input for editing an existing third-party standard-product record, located by id.
 * Unlike the create request it has no skuId field, so the master-data link cannot be sent through
 * it. Bean validation, once triggered by the caller, enforces the annotations; the class only
 * stores values.
 */
package com.calvatro.product.model.dto.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import org.hibernate.validator.constraints.Length;

@ApiModel("三方标品库")
public class ThirdSkuEditReq implements Serializable {
    private static final long serialVersionUID = 5513856565715075929L;

    /**
     * Required here, whereas the same field in the create request is optional.
     */
    @ApiModelProperty("主键")
    @NotNull(message = "主键不能为空")
    private Long id;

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
    @Pattern(regexp = "^[0-9A-Za-z]*$", message = "只能为数字和字母")
    @Length(max = 50, message = "最多50位")
    private String platformBarcode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    /**
     * Validation allows 0 to 3 inclusive: 3 passes, while 4 fails; null passes.
     */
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
