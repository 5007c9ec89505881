/*
 * Describes one entry of a product combination as a serializable bean, pairing link data
 * (subProductId, combineGroupId, subNum, orderNum, shareRate, subAddPrice) with product attributes
 * such as code, chineseName, prices and medical and sale flags. Each accessor reads or writes one
 * field with no checks, so all values start null and any of them may arrive null. combineGroupId
 * is only a Long; MpCombineGroupDTO holds its members as MpCombineDTO, not as this type, so
 * nothing here links the two objects.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductCombineDTO implements Serializable {

    /**
     * Fixed UID of 1: the field list can change without breaking Java deserialization, and fields
     * absent from a stream read back as null.
     */
    private static final long serialVersionUID = 1L;

    private Integer subNum;
    /**
     * Flags such as setMaster, isFree, isGift, forbidSaleFlag and isDeleted are Integer, not
     * boolean, so null stays distinct from every set value, and unboxing one into an int throws
     * NullPointerException when it is null.
     */
    private Integer setMaster;
    private Long subProductId;
    private Integer orderNum;
    /**
     * Integer, so it holds whole numbers only; null means it was never set.
     */
    private Integer shareRate;
    private Integer isFree;
    private Long combineGroupId;
    /**
     * subAddPrice and the two WithTax prices are BigDecimal, whose equals also compares scale: 1.5
     * and 1.50 are unequal under equals while compareTo returns 0 for them.
     */
    private BigDecimal subAddPrice;
    private Integer isAvailable;
    private Integer versionNo;
    /**
     * id is kept apart from subProductId and combineGroupId; none of the three is derived from
     * another.
     */
    private Long id;
    private String code;
    /**
     * spuId is a String although the other ids here are Long, so it cannot be swapped with them
     * without conversion.
     */
    private String spuId;
    private String chineseName;
    private Integer type;
    private Integer medicalProductType;
    private BigDecimal salePriceWithTax;
    private String thirdMerchantProductCode;
    private BigDecimal purchasePriceWithTax;
    private Integer isGift;
    private Integer warehouseType;
    private String odtsMappingCode;
    private Integer medicalType;
    private Integer medicalOtcType;
    private Integer forbidSaleFlag;
    /**
     * isDeleted and isAvailable are both kept, and this class does not relate one to the other.
     */
    private Integer isDeleted;

    public Integer getSubNum() {
        return subNum;
    }

    public void setSubNum(Integer subNum) {
        this.subNum = subNum;
    }

    public Integer getSetMaster() {
        return setMaster;
    }

    public void setSetMaster(Integer setMaster) {
        this.setMaster = setMaster;
    }

    public Long getSubProductId() {
        return subProductId;
    }

    public void setSubProductId(Long subProductId) {
        this.subProductId = subProductId;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public Integer getShareRate() {
        return shareRate;
    }

    public void setShareRate(Integer shareRate) {
        this.shareRate = shareRate;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Long getCombineGroupId() {
        return combineGroupId;
    }

    public void setCombineGroupId(Long combineGroupId) {
        this.combineGroupId = combineGroupId;
    }

    public BigDecimal getSubAddPrice() {
        return subAddPrice;
    }

    public void setSubAddPrice(BigDecimal subAddPrice) {
        this.subAddPrice = subAddPrice;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public Integer getIsGift() {
        return isGift;
    }

    public void setIsGift(Integer isGift) {
        this.isGift = isGift;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getOdtsMappingCode() {
        return odtsMappingCode;
    }

    public void setOdtsMappingCode(String odtsMappingCode) {
        this.odtsMappingCode = odtsMappingCode;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public Integer getMedicalOtcType() {
        return medicalOtcType;
    }

    public void setMedicalOtcType(Integer medicalOtcType) {
        this.medicalOtcType = medicalOtcType;
    }

    public Integer getForbidSaleFlag() {
        return forbidSaleFlag;
    }

    public void setForbidSaleFlag(Integer forbidSaleFlag) {
        this.forbidSaleFlag = forbidSaleFlag;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
