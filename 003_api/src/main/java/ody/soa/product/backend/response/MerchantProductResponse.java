/*
 * Serializable flat record of one merchant product. It holds ids, category and back-category
 * labels, medical classification codes with their description strings, prices, stock figures and a
 * picture list. Every field is a private wrapper, String, BigDecimal or List, so each starts null
 * and is read and written only through its plain getter and setter. No method derives one field
 * from another, so whoever fills the object must set codes, descriptions and totals together to
 * keep them consistent.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MerchantProductResponse implements Serializable {

    /**
     * The fixed version UID keeps serialized instances readable on both sides after fields are
     * added; changing it makes earlier serialized forms fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Integer code with a separate medicalTypeDesc string; setting one never updates the other,
     * and a null here unboxed to int throws NullPointerException.
     */
    private Integer medicalType;
    private Long refId;
    private String medicalPotionType;
    private String administration;
    /**
     * Category fields come in two parallel sets, the plain category and the back category, each
     * with id, code, name and full id path name; the two sets are never cross-checked or copied
     * between.
     */
    private Long categoryId;
    /**
     * The Long identifiers id, refId, spuId and merchantId are stored side by side; nothing here
     * checks that they refer to related records or that any is non-null.
     */
    private Long id;
    private Integer medicalProductType;
    private String packingUnit;
    private Long backCategoryId;
    /**
     * Integer flag with no boolean conversion in this class; its value is whatever the filler
     * stores, and null stays distinct from any number.
     */
    private Integer bpIsDeleted;
    private Long merchantId;
    private String frequency;
    private Integer medicalOtcType;
    private String consumptionUnit;
    private Long spuId;
    private String packingUnitDesc;
    /**
     * Stored as an Integer independent of the frequency string; nothing here computes one from the
     * other.
     */
    private Integer dayFrequency;
    private String categoryFullIdPathName;
    private String medicalProductTypeDesc;
    /**
     * costPrice and price are independent BigDecimal values with no scale or rounding applied
     * here; compare them with compareTo, since equals treats 1.0 and 1.00 as different.
     */
    private BigDecimal costPrice;
    private String categoryCode;
    private String administrationDesc;
    private String frequencyDesc;
    private String medicalPotionTypeDesc;
    private String backCategoryName;
    private String medicalOtcTypeDesc;
    private String consumptionUnitDesc;
    private String medicalTypeDesc;
    private String backCategoryFullIdPathName;
    private BigDecimal price;
    private String categoryName;
    private String backCategoryCode;
    /**
     * freezeStock, stock and totalStock are three separate BigDecimal values; no arithmetic ties
     * them, so for example stock 8 and freezeStock 2 do not make totalStock 10 unless the caller
     * sets it.
     */
    private BigDecimal freezeStock;
    private BigDecimal stock;
    private BigDecimal totalStock;
    /**
     * The getter returns the same list reference the setter stored, so changes made through either
     * side are seen by this object.
     */
    private List<ProductMediaDTO> pictureList;
    private String consumption;

    /**
     * merchantName is a display string kept apart from merchantId and not looked up from it in
     * this class.
     */
    private String merchantName;

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public String getMedicalPotionType() {
        return medicalPotionType;
    }

    public void setMedicalPotionType(String medicalPotionType) {
        this.medicalPotionType = medicalPotionType;
    }

    public String getAdministration() {
        return administration;
    }

    public void setAdministration(String administration) {
        this.administration = administration;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    public String getPackingUnit() {
        return packingUnit;
    }

    public void setPackingUnit(String packingUnit) {
        this.packingUnit = packingUnit;
    }

    public Long getBackCategoryId() {
        return backCategoryId;
    }

    public void setBackCategoryId(Long backCategoryId) {
        this.backCategoryId = backCategoryId;
    }

    public Integer getBpIsDeleted() {
        return bpIsDeleted;
    }

    /**
     * Takes any Integer including null; no mapping to a deleted state is done here.
     */
    public void setBpIsDeleted(Integer bpIsDeleted) {
        this.bpIsDeleted = bpIsDeleted;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public Integer getMedicalOtcType() {
        return medicalOtcType;
    }

    public void setMedicalOtcType(Integer medicalOtcType) {
        this.medicalOtcType = medicalOtcType;
    }

    public String getConsumptionUnit() {
        return consumptionUnit;
    }

    public void setConsumptionUnit(String consumptionUnit) {
        this.consumptionUnit = consumptionUnit;
    }

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public String getPackingUnitDesc() {
        return packingUnitDesc;
    }

    public void setPackingUnitDesc(String packingUnitDesc) {
        this.packingUnitDesc = packingUnitDesc;
    }

    public Integer getDayFrequency() {
        return dayFrequency;
    }

    public void setDayFrequency(Integer dayFrequency) {
        this.dayFrequency = dayFrequency;
    }

    public String getCategoryFullIdPathName() {
        return categoryFullIdPathName;
    }

    public void setCategoryFullIdPathName(String categoryFullIdPathName) {
        this.categoryFullIdPathName = categoryFullIdPathName;
    }

    public String getMedicalProductTypeDesc() {
        return medicalProductTypeDesc;
    }

    public void setMedicalProductTypeDesc(String medicalProductTypeDesc) {
        this.medicalProductTypeDesc = medicalProductTypeDesc;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getAdministrationDesc() {
        return administrationDesc;
    }

    public void setAdministrationDesc(String administrationDesc) {
        this.administrationDesc = administrationDesc;
    }

    public String getFrequencyDesc() {
        return frequencyDesc;
    }

    public void setFrequencyDesc(String frequencyDesc) {
        this.frequencyDesc = frequencyDesc;
    }

    public String getMedicalPotionTypeDesc() {
        return medicalPotionTypeDesc;
    }

    public void setMedicalPotionTypeDesc(String medicalPotionTypeDesc) {
        this.medicalPotionTypeDesc = medicalPotionTypeDesc;
    }

    public String getBackCategoryName() {
        return backCategoryName;
    }

    public void setBackCategoryName(String backCategoryName) {
        this.backCategoryName = backCategoryName;
    }

    public String getMedicalOtcTypeDesc() {
        return medicalOtcTypeDesc;
    }

    public void setMedicalOtcTypeDesc(String medicalOtcTypeDesc) {
        this.medicalOtcTypeDesc = medicalOtcTypeDesc;
    }

    public String getConsumptionUnitDesc() {
        return consumptionUnitDesc;
    }

    public void setConsumptionUnitDesc(String consumptionUnitDesc) {
        this.consumptionUnitDesc = consumptionUnitDesc;
    }

    public String getMedicalTypeDesc() {
        return medicalTypeDesc;
    }

    public void setMedicalTypeDesc(String medicalTypeDesc) {
        this.medicalTypeDesc = medicalTypeDesc;
    }

    public String getBackCategoryFullIdPathName() {
        return backCategoryFullIdPathName;
    }

    public void setBackCategoryFullIdPathName(String backCategoryFullIdPathName) {
        this.backCategoryFullIdPathName = backCategoryFullIdPathName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    /**
     * Accepts any value including null or negative amounts; no validation happens on this setter.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBackCategoryCode() {
        return backCategoryCode;
    }

    public void setBackCategoryCode(String backCategoryCode) {
        this.backCategoryCode = backCategoryCode;
    }

    public BigDecimal getFreezeStock() {
        return freezeStock;
    }

    public void setFreezeStock(BigDecimal freezeStock) {
        this.freezeStock = freezeStock;
    }

    /**
     * Returns the stored BigDecimal directly; BigDecimal is immutable, so sharing it cannot change
     * this object's stock.
     */
    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public BigDecimal getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(BigDecimal totalStock) {
        this.totalStock = totalStock;
    }

    public List<ProductMediaDTO> getPictureList() {
        return pictureList;
    }

    /**
     * Stores the given list without copying or null checks; passing null makes getPictureList
     * return null rather than an empty list.
     */
    public void setPictureList(List<ProductMediaDTO> pictureList) {
        this.pictureList = pictureList;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}
