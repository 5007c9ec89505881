/*
 * Extends a standard product response with channel SKU data: product text fields,
 * platform-prefixed ids, names and codes, the channel code and name, store and merchant product
 * ids, and create and update audit fields. Every getter returns its field and every setter assigns
 * just one field, with no checks and no derived values. A caller therefore builds a complete
 * record by setting each part it needs.
 */
package ody.soa.product.response;

import ody.soa.product.backend.response.StandardProductResponse;

import java.util.Date;

/** The standard product's fields, with the channel SKU's own. */
public class ThirdSkuProductResponse extends StandardProductResponse {

    private static final long serialVersionUID = 1L;

    /**
     * The plain fields and their platform-prefixed twins are kept apart. Setting skuId never sets
     * platformSkuId, and setting barcode never sets platformBarcode, so both sides must be filled
     * on their own.
     */
    private String skuId;
    private String chineseName;
    private String medicalGeneralName;
    private String medicalApprovalNumber;
    private String medicalManufacturer;
    private String medicalStandard;
    private String barcode;
    private String platformSkuId;
    private String platformProductName;
    /**
     * channelCode and channelName form a pair, but each setter touches only its own field. A
     * caller that changes the code must also set the matching name.
     */
    private String channelCode;
    private String channelName;
    /**
     * platformDefaultCategoryId goes with platformDefaultCategoryName, and
     * platformPrescriptionType goes with platformPrescriptionTypeName. Nothing derives a name from
     * its id or type, so both of each pair must be set together.
     */
    private Long platformDefaultCategoryId;
    private String platformDefaultCategoryName;
    /**
     * An Integer wrapper, so null is possible and must be checked before unboxing.
     */
    private Integer platformPrescriptionType;
    private String platformPrescriptionTypeName;
    private String platformBarcode;
    private Long storeId;
    private Long merchantProductId;
    /**
     * createTime and updateTime are mutable java.util.Date objects, stored and returned as the
     * same instance, so changing a returned Date changes this record. No order between the two
     * times is checked.
     */
    private Date createTime;
    /**
     * Each username is a plain string kept beside its time, and nothing ties one to the other, so
     * a caller updating a time must set the username as well.
     */
    private String createUsername;
    private Date updateTime;
    private String updateUsername;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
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

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Long getPlatformDefaultCategoryId() {
        return platformDefaultCategoryId;
    }

    public void setPlatformDefaultCategoryId(Long platformDefaultCategoryId) {
        this.platformDefaultCategoryId = platformDefaultCategoryId;
    }

    public String getPlatformDefaultCategoryName() {
        return platformDefaultCategoryName;
    }

    public void setPlatformDefaultCategoryName(String platformDefaultCategoryName) {
        this.platformDefaultCategoryName = platformDefaultCategoryName;
    }

    public Integer getPlatformPrescriptionType() {
        return platformPrescriptionType;
    }

    public void setPlatformPrescriptionType(Integer platformPrescriptionType) {
        this.platformPrescriptionType = platformPrescriptionType;
    }

    public String getPlatformPrescriptionTypeName() {
        return platformPrescriptionTypeName;
    }

    public void setPlatformPrescriptionTypeName(String platformPrescriptionTypeName) {
        this.platformPrescriptionTypeName = platformPrescriptionTypeName;
    }

    public String getPlatformBarcode() {
        return platformBarcode;
    }

    public void setPlatformBarcode(String platformBarcode) {
        this.platformBarcode = platformBarcode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }
}
