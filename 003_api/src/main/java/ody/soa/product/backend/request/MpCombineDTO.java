/*
 * Holds one entry with a subMpId and a combineGroupId as 30 serializable fields: several
 * BigDecimal price and stock amounts, Integer codes, counts and flags, identifying strings and a
 * Boolean authField. Nothing here computes one field from another; no total is derived from subNum
 * and subAddPrice, and salePriceWithTax is not tied to salePriceTax. Every field is null until its
 * setter runs, and values are stored as given.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.math.BigDecimal;

public class MpCombineDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * setMaster is an Integer, not a Boolean, and its JavaBeans property name is setMaster, so its
     * accessors are getSetMaster and setSetMaster.
     */
    private Integer setMaster;
    private Long subMpId;
    /**
     * Compare these BigDecimal amounts with compareTo rather than equals: equals treats 5.0 and
     * 5.00 as different because their scales differ, which matters when matching salePriceWithTax,
     * marketPrice or the tax fields below.
     */
    private BigDecimal salePriceWithTax;
    private BigDecimal marketPrice;
    /**
     * salePriceTax and purchasePriceTax are separate from salePriceWithTax and
     * purchasePriceWithTax; setting one does not update the other, so a caller must set each one
     * it needs.
     */
    private BigDecimal salePriceTax;
    private BigDecimal purchasePriceTax;
    private Long combineGroupId;
    /**
     * subNum is a boxed Integer, so unboxing it in arithmetic throws NullPointerException when
     * unset; no positive minimum is enforced, and zero or negative counts pass through.
     */
    private Integer subNum;
    private BigDecimal subAddPrice;
    /**
     * orderNum has no uniqueness check, so two entries may carry the same value.
     */
    private Integer orderNum;
    /**
     * id, code and spuId are independent identifiers; none is derived from the others or checked
     * against them.
     */
    private Long id;
    private String code;
    private String spuId;
    /**
     * availableStock is a BigDecimal, so fractional stock such as 0.5 is kept exactly; negative
     * values are not rejected.
     */
    private BigDecimal availableStock;
    private Integer isAvailable;
    private Integer versionNo;
    private String chineseName;
    private Integer type;
    private Integer medicalProductType;
    private Integer isFree;
    private String thirdMerchantProductCode;
    private BigDecimal purchasePriceWithTax;
    /**
     * shareRate is an Integer, so a fractional rate such as 12.5 cannot be stored; any int,
     * including negatives, is accepted without a range check.
     */
    private Integer shareRate;
    private Integer isGift;
    private Integer warehouseType;
    private String odtsMappingCode;
    /**
     * medicalType, medicalOtcType and medicalProductType are three distinct Integer fields;
     * setting one leaves the others unchanged.
     */
    private Integer medicalType;
    private Integer medicalOtcType;
    /**
     * forbidSaleFlag, like isAvailable, isFree and isGift, is an Integer with no range check; null
     * means unset.
     */
    private Integer forbidSaleFlag;
    /**
     * authField is a Boolean with three states: null, TRUE and FALSE; if (getAuthField()) throws
     * NullPointerException when it was never set, while Boolean.TRUE.equals(getAuthField()) treats
     * null as false.
     */
    private Boolean authField;

    public Integer getSetMaster() {
        return setMaster;
    }

    public void setSetMaster(Integer setMaster) {
        this.setMaster = setMaster;
    }

    public Long getSubMpId() {
        return subMpId;
    }

    public void setSubMpId(Long subMpId) {
        this.subMpId = subMpId;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public BigDecimal getSalePriceTax() {
        return salePriceTax;
    }

    public void setSalePriceTax(BigDecimal salePriceTax) {
        this.salePriceTax = salePriceTax;
    }

    public BigDecimal getPurchasePriceTax() {
        return purchasePriceTax;
    }

    public void setPurchasePriceTax(BigDecimal purchasePriceTax) {
        this.purchasePriceTax = purchasePriceTax;
    }

    public Long getCombineGroupId() {
        return combineGroupId;
    }

    public void setCombineGroupId(Long combineGroupId) {
        this.combineGroupId = combineGroupId;
    }

    public Integer getSubNum() {
        return subNum;
    }

    public void setSubNum(Integer subNum) {
        this.subNum = subNum;
    }

    public BigDecimal getSubAddPrice() {
        return subAddPrice;
    }

    public void setSubAddPrice(BigDecimal subAddPrice) {
        this.subAddPrice = subAddPrice;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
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

    public BigDecimal getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(BigDecimal availableStock) {
        this.availableStock = availableStock;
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

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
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

    public Integer getShareRate() {
        return shareRate;
    }

    public void setShareRate(Integer shareRate) {
        this.shareRate = shareRate;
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

    public Boolean getAuthField() {
        return authField;
    }

    public void setAuthField(Boolean authField) {
        this.authField = authField;
    }
}
