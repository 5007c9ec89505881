/*
 * Holds one product row of a batch query result: names and standard, four prices, the store, a
 * sale flag, warehouse id and type, and several kinds of stock quantity. It also holds a dismount
 * flag with dismount counts and the before-dismount prices and stocks. Every field is a nullable
 * wrapper with a plain accessor, and this class computes no value from another. Any relation
 * between the stock figures, or between the before and current values, comes from whoever fills
 * the object.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class BatchQueryProductInfoResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long mpId;
    /**
     * medicalGeneralName and chineseName are independent Strings; either may be null while the
     * other is set.
     */
    private String medicalGeneralName;
    private String chineseName;
    private String medicalStandard;
    /**
     * Prices are BigDecimal, so compare them with compareTo: equals also checks scale, so 10.0 and
     * 10.00 are unequal under equals while compareTo returns 0.
     */
    private BigDecimal salePriceWithTax;
    private BigDecimal marketPrice;
    private BigDecimal groupPrice;
    private BigDecimal costPrice;
    /**
     * storeName sits beside storeId with no lookup, so the two agree only if the filler set them
     * from the same record.
     */
    private Long storeId;
    private String storeName;
    /**
     * canSale, dismountFlag and warehouseType are Integer, so an unset value is null, not 0;
     * unboxing one into an int before checking for null throws NullPointerException.
     */
    private Integer canSale;
    /**
     * The stock quantities are also BigDecimal, which keeps fractional amounts exact: 0.1 plus 0.2
     * is exactly 0.3 here, while with doubles it is 0.30000000000000004.
     */
    private BigDecimal freezeStockNum;
    private BigDecimal virtualStockNum;
    private BigDecimal virtualAvailableStockNum;
    private BigDecimal safetyStockNum;
    /**
     * actualAvailableStockNum, virtualAvailableStockNum and safetyStockNum are filled
     * independently, and this class checks no ordering among them, such as available stock staying
     * within virtualStockNum.
     */
    private BigDecimal actualAvailableStockNum;
    /**
     * warehouseId and warehouseType travel alongside storeId and storeName, and no link between
     * them is checked here.
     */
    private Long warehouseId;
    /**
     * dismountFlag sits beside systemDismountNum and manualDismountNum, but nothing here requires
     * the counts to be set or left empty according to the flag.
     */
    private Integer dismountFlag;
    private BigDecimal systemDismountNum;
    private BigDecimal manualDismountNum;
    /**
     * The five fields prefixed with "before" are stored apart from salePriceWithTax, costPrice and
     * the stock fields; setting one group never updates the other.
     */
    private BigDecimal beforeDismountPrice;
    private BigDecimal beforeDismountStock;
    private BigDecimal beforeDismountCostPrice;
    private BigDecimal beforeReferenceSettlementPrice;
    private BigDecimal beforeWholesaleStock;
    private Integer warehouseType;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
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

    public BigDecimal getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(BigDecimal groupPrice) {
        this.groupPrice = groupPrice;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }

    public BigDecimal getSafetyStockNum() {
        return safetyStockNum;
    }

    public void setSafetyStockNum(BigDecimal safetyStockNum) {
        this.safetyStockNum = safetyStockNum;
    }

    public BigDecimal getActualAvailableStockNum() {
        return actualAvailableStockNum;
    }

    public void setActualAvailableStockNum(BigDecimal actualAvailableStockNum) {
        this.actualAvailableStockNum = actualAvailableStockNum;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Integer getDismountFlag() {
        return dismountFlag;
    }

    public void setDismountFlag(Integer dismountFlag) {
        this.dismountFlag = dismountFlag;
    }

    public BigDecimal getSystemDismountNum() {
        return systemDismountNum;
    }

    public void setSystemDismountNum(BigDecimal systemDismountNum) {
        this.systemDismountNum = systemDismountNum;
    }

    public BigDecimal getManualDismountNum() {
        return manualDismountNum;
    }

    public void setManualDismountNum(BigDecimal manualDismountNum) {
        this.manualDismountNum = manualDismountNum;
    }

    public BigDecimal getBeforeDismountPrice() {
        return beforeDismountPrice;
    }

    public void setBeforeDismountPrice(BigDecimal beforeDismountPrice) {
        this.beforeDismountPrice = beforeDismountPrice;
    }

    public BigDecimal getBeforeDismountStock() {
        return beforeDismountStock;
    }

    public void setBeforeDismountStock(BigDecimal beforeDismountStock) {
        this.beforeDismountStock = beforeDismountStock;
    }

    public BigDecimal getBeforeDismountCostPrice() {
        return beforeDismountCostPrice;
    }

    public void setBeforeDismountCostPrice(BigDecimal beforeDismountCostPrice) {
        this.beforeDismountCostPrice = beforeDismountCostPrice;
    }

    public BigDecimal getBeforeReferenceSettlementPrice() {
        return beforeReferenceSettlementPrice;
    }

    public void setBeforeReferenceSettlementPrice(BigDecimal beforeReferenceSettlementPrice) {
        this.beforeReferenceSettlementPrice = beforeReferenceSettlementPrice;
    }

    public BigDecimal getBeforeWholesaleStock() {
        return beforeWholesaleStock;
    }

    public void setBeforeWholesaleStock(BigDecimal beforeWholesaleStock) {
        this.beforeWholesaleStock = beforeWholesaleStock;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }
}
