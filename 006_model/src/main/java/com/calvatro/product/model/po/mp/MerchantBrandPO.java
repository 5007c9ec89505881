/*
 * Holds a merchant's qualification record for one brand: an audit status, a refusal remark, and
 * three qualification slots, each with a name, a validity range and up to three image URLs.
 * Jackson serializes the six validity dates as day-only strings in GMT+8, and skips unknown JSON
 * properties instead of failing on them. Swagger reads the annotations to document the API model.
 * The class carries only accessors, with no checks, so nothing ties the slots, dates or status
 * together.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * <p>品牌资质</p >
 *
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantBrandPO extends BasePO {
    /**
     * Fixed serialization id, so instances serialized earlier still deserialize after compatible
     * field changes; change it only when old serialized forms must be rejected.
     */
    private static final long serialVersionUID = 6579555778080520622L;
    /**
     * Stored as a bare Integer with no range check, so values other than 1, 2 and 3 are accepted
     * unchanged.
     */
    @ApiModelProperty(value = "审核状态(1待审核、2审核通过、3审核不通过)")
    private Integer status;
    /**
     * This unsuffixed name belongs to slot 1; the second and third slots use the suffixes 2 and 3.
     */
    @ApiModelProperty(value = "资质名称")
    private String seniorityName;
    /**
     * With the yyyy-MM-dd pattern and GMT+8, the time of day is dropped on output. An instant at
     * 20:00 UTC is written as the next calendar day because GMT+8 moves it past midnight, and a
     * parsed string becomes midnight GMT+8.
     */
    @ApiModelProperty(value = "有效期开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date validityStart;
    /**
     * Nothing checks that the end date falls on or after validityStart; either date may also be
     * null.
     */
    @ApiModelProperty(value = "有效期截止时间")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date validityEnd;
    /**
     * The image URLs are numbered across the slots. Image k of slot n is seniorityUrl(3(n-1)+k),
     * with the plain seniorityUrl standing for 1. For example, slot 2, image 3 gives 3*1+3 =
     * seniorityUrl6.
     */
    @ApiModelProperty(value = "资质图片url地址1-1")
    private String seniorityUrl;
    @ApiModelProperty(value = "资质图片url地址1-2")
    private String seniorityUrl2;
    @ApiModelProperty(value = "资质图片url地址1-3")
    private String seniorityUrl3;
    /**
     * The second slot mirrors the first: a name, the validityStart2 to validityEnd2 range, and
     * images seniorityUrl4 to seniorityUrl6.
     */
    @ApiModelProperty(value = "资质名称2")
    private String seniorityName2;
    @ApiModelProperty(value = "有效期开始时间2")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date validityStart2;
    @ApiModelProperty(value = "有效期截止时间2")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date validityEnd2;
    @ApiModelProperty(value = "资质图片url地址2-1")
    private String seniorityUrl4;
    @ApiModelProperty(value = "资质图片url地址2-2")
    private String seniorityUrl5;
    @ApiModelProperty(value = "资质图片url地址2-3")
    private String seniorityUrl6;
    /**
     * The third slot uses validityStart3 to validityEnd3 and images seniorityUrl7 to
     * seniorityUrl9, and is serialized the same way as the first two.
     */
    @ApiModelProperty(value = "资质名称3")
    private String seniorityName3;
    @ApiModelProperty(value = "有效期开始时间3")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date validityStart3;
    @ApiModelProperty(value = "有效期截止时间3")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date validityEnd3;
    @ApiModelProperty(value = "资质图片url地址3-1")
    private String seniorityUrl7;
    @ApiModelProperty(value = "资质图片url地址3-2")
    private String seniorityUrl8;
    @ApiModelProperty(value = "资质图片url地址3-3")
    private String seniorityUrl9;
    /**
     * Kept as an independent field; nothing here clears or requires it when status changes.
     */
    @ApiModelProperty(value = "拒绝原因")
    private String remark;
    /**
     * merchantId and brandId together identify which merchant's qualification for which brand this
     * record holds. Neither is validated here.
     */
    @ApiModelProperty(value = "商家id")
    private Long merchantId;
    @ApiModelProperty(value = "品牌id")
    private Long brandId;

    /**
     * Leaves every field null; Jackson uses this no-argument constructor when it deserializes the
     * record.
     */
    public MerchantBrandPO() {
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getSeniorityName() {
        return seniorityName;
    }

    public void setSeniorityName(String seniorityName) {
        this.seniorityName = seniorityName;
    }

    public Date getValidityStart() {
        return validityStart;
    }

    public void setValidityStart(Date validityStart) {
        this.validityStart = validityStart;
    }

    public Date getValidityEnd() {
        return validityEnd;
    }

    public void setValidityEnd(Date validityEnd) {
        this.validityEnd = validityEnd;
    }

    public String getSeniorityUrl() {
        return seniorityUrl;
    }

    public void setSeniorityUrl(String seniorityUrl) {
        this.seniorityUrl = seniorityUrl;
    }

    public String getSeniorityUrl2() {
        return seniorityUrl2;
    }

    public void setSeniorityUrl2(String seniorityUrl2) {
        this.seniorityUrl2 = seniorityUrl2;
    }

    public String getSeniorityUrl3() {
        return seniorityUrl3;
    }

    public void setSeniorityUrl3(String seniorityUrl3) {
        this.seniorityUrl3 = seniorityUrl3;
    }

    public String getSeniorityName2() {
        return seniorityName2;
    }

    public void setSeniorityName2(String seniorityName2) {
        this.seniorityName2 = seniorityName2;
    }

    public Date getValidityStart2() {
        return validityStart2;
    }

    public void setValidityStart2(Date validityStart2) {
        this.validityStart2 = validityStart2;
    }

    public Date getValidityEnd2() {
        return validityEnd2;
    }

    public void setValidityEnd2(Date validityEnd2) {
        this.validityEnd2 = validityEnd2;
    }

    public String getSeniorityUrl4() {
        return seniorityUrl4;
    }

    public void setSeniorityUrl4(String seniorityUrl4) {
        this.seniorityUrl4 = seniorityUrl4;
    }

    public String getSeniorityUrl5() {
        return seniorityUrl5;
    }

    public void setSeniorityUrl5(String seniorityUrl5) {
        this.seniorityUrl5 = seniorityUrl5;
    }

    public String getSeniorityUrl6() {
        return seniorityUrl6;
    }

    public void setSeniorityUrl6(String seniorityUrl6) {
        this.seniorityUrl6 = seniorityUrl6;
    }

    public String getSeniorityName3() {
        return seniorityName3;
    }

    public void setSeniorityName3(String seniorityName3) {
        this.seniorityName3 = seniorityName3;
    }

    public Date getValidityStart3() {
        return validityStart3;
    }

    public void setValidityStart3(Date validityStart3) {
        this.validityStart3 = validityStart3;
    }

    public Date getValidityEnd3() {
        return validityEnd3;
    }

    public void setValidityEnd3(Date validityEnd3) {
        this.validityEnd3 = validityEnd3;
    }

    public String getSeniorityUrl7() {
        return seniorityUrl7;
    }

    public void setSeniorityUrl7(String seniorityUrl7) {
        this.seniorityUrl7 = seniorityUrl7;
    }

    public String getSeniorityUrl8() {
        return seniorityUrl8;
    }

    public void setSeniorityUrl8(String seniorityUrl8) {
        this.seniorityUrl8 = seniorityUrl8;
    }

    public String getSeniorityUrl9() {
        return seniorityUrl9;
    }

    public void setSeniorityUrl9(String seniorityUrl9) {
        this.seniorityUrl9 = seniorityUrl9;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }
}
