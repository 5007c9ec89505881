/*
 * Gathers the filters for querying standard products together with business properties: a
 * merchant, sets of channel and standard product codes, a barcode, several partial-match text
 * fields, business tag labels and a listing status. It is a plain holder whose getters and setters
 * store and return values unchanged. This class requires no filter, and any filter that is never
 * set stays null, so the consumer decides how a missing filter is treated.
 */
package com.calvatro.product.model.dto.mp.soa;

import java.util.List;
import java.util.Set;

public class MdtQueryStandardProductWithBizPropertyDto {

    /**
     * 商家id
     */
    private Long merchantId;

    /**
     * 渠道code集合
     */
    private Set<String> channelCodeList;

    /**
     * 标准品code集合
     */
    private Set<String> codeList;

    /**
     * 商品条码EQ
     */
    private String barcode;

    /**
     * 医疗批准文号FullLike
     */
    private String medicalApprovalNumberFullLike;

    /**
     * 医疗标准FullLike
     */
    private String medicalStandardFullLike;

    /**
     * 医疗通用名FullLike
     */
    private String medicalGeneralNameFullLike;

    /**
     * 生产厂商名称FullLike
     */
    private String medicalManufacturerFullLike;

    /**
     * 医疗注册证号FullLike
     */
    private String registerNumberFullLike;

    /**
     * 品牌名称FullLike
     */
    private String brandNameFullLike;
    /**
     * 标准品特殊属性标签
     */
    private List<String> bussinessTagList;

    /**
     * 商家标准品商品上下架状态
     */
    private Integer merchantItemStatus;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Returns the stored Set itself, not a copy, so changes a caller makes to it also change this
     * query object.
     */
    public Set<String> getChannelCodeList() {
        return channelCodeList;
    }

    public void setChannelCodeList(Set<String> channelCodeList) {
        this.channelCodeList = channelCodeList;
    }

    /**
     * The codes are held in a Set, so passing the same code twice keeps only one entry.
     */
    public Set<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(Set<String> codeList) {
        this.codeList = codeList;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * Each FullLike value is kept exactly as given; this class adds no wildcards and does no
     * trimming.
     */
    public String getMedicalApprovalNumberFullLike() {
        return medicalApprovalNumberFullLike;
    }

    public void setMedicalApprovalNumberFullLike(String medicalApprovalNumberFullLike) {
        this.medicalApprovalNumberFullLike = medicalApprovalNumberFullLike;
    }

    public String getMedicalStandardFullLike() {
        return medicalStandardFullLike;
    }

    public void setMedicalStandardFullLike(String medicalStandardFullLike) {
        this.medicalStandardFullLike = medicalStandardFullLike;
    }

    public String getMedicalGeneralNameFullLike() {
        return medicalGeneralNameFullLike;
    }

    public void setMedicalGeneralNameFullLike(String medicalGeneralNameFullLike) {
        this.medicalGeneralNameFullLike = medicalGeneralNameFullLike;
    }

    public String getMedicalManufacturerFullLike() {
        return medicalManufacturerFullLike;
    }

    public void setMedicalManufacturerFullLike(String medicalManufacturerFullLike) {
        this.medicalManufacturerFullLike = medicalManufacturerFullLike;
    }

    public String getRegisterNumberFullLike() {
        return registerNumberFullLike;
    }

    public void setRegisterNumberFullLike(String registerNumberFullLike) {
        this.registerNumberFullLike = registerNumberFullLike;
    }

    public String getBrandNameFullLike() {
        return brandNameFullLike;
    }

    public void setBrandNameFullLike(String brandNameFullLike) {
        this.brandNameFullLike = brandNameFullLike;
    }

    /**
     * Tags are held in a List, unlike the two code Sets, so duplicate tags are kept rather than
     * collapsed.
     */
    public List<String> getBussinessTagList() {
        return bussinessTagList;
    }

    public void setBussinessTagList(List<String> bussinessTagList) {
        this.bussinessTagList = bussinessTagList;
    }

    /**
     * Boxed Integer, so it stays null until set; unboxing it to int while it is null throws
     * NullPointerException.
     */
    public Integer getMerchantItemStatus() {
        return merchantItemStatus;
    }

    public void setMerchantItemStatus(Integer merchantItemStatus) {
        this.merchantItemStatus = merchantItemStatus;
    }
}
