/*
 * Serializable record of one store product's details: Long ids, display names, prices and stock
 * held as BigDecimal, a list of ProductMediaDTO pictures, and String and Integer fields for
 * frequency, administration and consumption. Every accessor reads or writes its own field
 * directly, with no conversion, defaults or checks, so the object holds exactly what the caller
 * put in and null for anything never set. Its fields match StoreProductDetailResponse one for one,
 * plus three more here: frequencyDesc, administrationDesc and intervalTime. All of them also
 * appear with the same name and type in StoreProductResponse.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class StoreProductDetailModelResponse implements Serializable {

    /**
     * Fixed serialization id, so compatible field changes do not break reading of streams written
     * earlier; changing this value makes such streams fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer that the class gives no meaning to; null stands for unset, and unboxing it
     * into an int throws NullPointerException.
     */
    private Integer customMediaFlag;
    private Long refId;
    private Long storeId;
    private Long categoryId;
    /**
     * This id and the other Long ids above and below (refId, storeId, categoryId,
     * spuServiceItemId, brandId, spuId) are stored independently. Nothing here checks that a name
     * field such as storeName or brandName matches its id.
     */
    private Long id;
    private Long spuServiceItemId;
    private Long brandId;
    private Long spuId;
    private String serviceClass;
    private String spuServiceName;
    private String storeName;
    private String brandName;
    /**
     * Prices are BigDecimal so decimal amounts stay exact. Compare them with compareTo rather than
     * equals, since equals treats 2.0 and 2.00 as different while compareTo treats them as equal.
     */
    private BigDecimal costPrice;
    private String calculationUnitName;
    private BigDecimal price;
    private String categoryName;
    /**
     * totalStock, stock and freezeStock are not derived from one another. Setting stock to 10 and
     * freezeStock to 3 leaves totalStock at whatever was last set, or null.
     */
    private BigDecimal totalStock;
    private String serviceClassName;
    private BigDecimal stock;
    private BigDecimal freezeStock;
    /**
     * Holds the caller's list by reference; null until set.
     */
    private List<ProductMediaDTO> pictureList;
    private String merchantName;
    private String channelName;
    /**
     * frequencyDesc and frequency, like administrationDesc and administration, are set through
     * separate setters. Changing one never updates its partner, so a producer must fill both to
     * keep them consistent.
     */
    private String frequencyDesc;
    private String frequency;
    private String administration;
    private String consumptionUnit;
    private String administrationDesc;
    /**
     * dayFrequency and intervalTime are boxed Integers with no unit or range enforced here; a null
     * value cannot be unboxed to int.
     */
    private Integer dayFrequency;
    private String packingUnit;
    private Integer intervalTime;
    private String consumption;

    public Integer getCustomMediaFlag() {
        return customMediaFlag;
    }

    public void setCustomMediaFlag(Integer customMediaFlag) {
        this.customMediaFlag = customMediaFlag;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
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

    public Long getSpuServiceItemId() {
        return spuServiceItemId;
    }

    public void setSpuServiceItemId(Long spuServiceItemId) {
        this.spuServiceItemId = spuServiceItemId;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public String getServiceClass() {
        return serviceClass;
    }

    public void setServiceClass(String serviceClass) {
        this.serviceClass = serviceClass;
    }

    public String getSpuServiceName() {
        return spuServiceName;
    }

    public void setSpuServiceName(String spuServiceName) {
        this.spuServiceName = spuServiceName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public String getCalculationUnitName() {
        return calculationUnitName;
    }

    public void setCalculationUnitName(String calculationUnitName) {
        this.calculationUnitName = calculationUnitName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public BigDecimal getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(BigDecimal totalStock) {
        this.totalStock = totalStock;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public BigDecimal getFreezeStock() {
        return freezeStock;
    }

    public void setFreezeStock(BigDecimal freezeStock) {
        this.freezeStock = freezeStock;
    }

    public List<ProductMediaDTO> getPictureList() {
        // Returns the stored list itself, so adding or removing elements through the returned list
        // changes this object's pictures.
        return pictureList;
    }

    /**
     * Keeps the given list without copying; later changes the caller makes to that list show up
     * here.
     */
    public void setPictureList(List<ProductMediaDTO> pictureList) {
        this.pictureList = pictureList;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getFrequencyDesc() {
        return frequencyDesc;
    }

    public void setFrequencyDesc(String frequencyDesc) {
        this.frequencyDesc = frequencyDesc;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getAdministration() {
        return administration;
    }

    public void setAdministration(String administration) {
        this.administration = administration;
    }

    public String getConsumptionUnit() {
        return consumptionUnit;
    }

    public void setConsumptionUnit(String consumptionUnit) {
        this.consumptionUnit = consumptionUnit;
    }

    public String getAdministrationDesc() {
        return administrationDesc;
    }

    public void setAdministrationDesc(String administrationDesc) {
        this.administrationDesc = administrationDesc;
    }

    public Integer getDayFrequency() {
        return dayFrequency;
    }

    public void setDayFrequency(Integer dayFrequency) {
        this.dayFrequency = dayFrequency;
    }

    public String getPackingUnit() {
        return packingUnit;
    }

    public void setPackingUnit(String packingUnit) {
        this.packingUnit = packingUnit;
    }

    public Integer getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(Integer intervalTime) {
        this.intervalTime = intervalTime;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }
}
