/*
 * Flattened view of one product for batch search results. It combines catalogue text (names and
 * specification), several prices, store identity, sale status, warehouse and stock counts, and a
 * group of values recorded before dismounting. Every field is a nullable wrapper or reference type
 * with a plain getter and setter, so any value never set reads as null. Only some fields carry
 * Swagger descriptions, and toString prints just a subset of them.
 */
package com.calvatro.product.model.dto.stock;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class ProductSearchInfoBatchDTO {

    /**
     * Only this field, the names, specification, prices, store, sale status, warehouse ID and the
     * main stock fields carry Swagger descriptions; the dismount fields and warehouseType have
     * none, so generated API docs show them without text.
     */
    @ApiModelProperty(value = "商品ID")
    private Long mpId;
    /**
     * 名称 这里只是存商品通用名
     */
    @ApiModelProperty(value = "商品通用名")
    private String medicalGeneralName;
    /**
     * 名称 这里是商品统一规范名
     */
    @ApiModelProperty(value = "商品名称")
    private String chineseName;

    /**
     * 规格。
     */
    @ApiModelProperty(value = "规格")
    private String medicalStandard;

    /**
     * 零售价-含税
     */
    @ApiModelProperty(value = "零售价-含税")
    private BigDecimal salePriceWithTax;

    /**
     * 市场价
     */
    @ApiModelProperty(value = "市场价")
    private BigDecimal marketPrice;
    
    /**
     * 团购价
     */
    @ApiModelProperty(value = "团购价")
    private BigDecimal groupPrice;

    /**
     * 成本价
     */
    @ApiModelProperty(value = "成本价")
    private BigDecimal costPrice;

    /**
     * 店铺id
     */
    @ApiModelProperty(value = "店铺id")
    private Long storeId;

    /**
     * 店铺名称
     */
    @ApiModelProperty(value = "店铺名称")
    private String storeName;

    /**
     * 上下架状态,0：下架，1：上架
     */
    @ApiModelProperty(value = "上下架状态,0：下架，1：上架")
    private Integer canSale;
    
    /**
     * 冻结库存
     */
    @ApiModelProperty(value = "冻结库存")
    private BigDecimal freezeStockNum;

    /**
     * 总库存
     */
    @ApiModelProperty(value = "总库存")
    private BigDecimal virtualStockNum;

    /**
     * 可用库存
     */
    @ApiModelProperty(value = "可用库存")
    private BigDecimal virtualAvailableStockNum;

    /**
     * 安全库存
     */
    @ApiModelProperty(value = "安全库存")
    private BigDecimal safetyStockNum;

    /**
     * 实际可用库存
     */
    @ApiModelProperty(value = "实际可用库存")
    private BigDecimal actualAvailableStockNum;

    /**
     * 仓库id
     */
    @ApiModelProperty(value = "仓库ID")
    private Long warehouseId;

    /**
     * 是否为批发商品
     * 1-是 0-否
     */
    private Integer dismountFlag;
    /**
     * 总拆零库存数
     */
    private BigDecimal systemDismountNum;
    /**
     * 手动拆零数量
     */
    private BigDecimal manualDismountNum;
    /**
     * 拆零前，零售单位售价
     */
    private BigDecimal beforeDismountPrice;
    /**
     * 拆零前，零售单位库存
     */
    private BigDecimal beforeDismountStock;
    /**
     * 拆零前，零售单位成本价
     */
    private BigDecimal beforeDismountCostPrice;
    /**
     * 拆零前，零售单位结算参考价
     */
    private BigDecimal beforeReferenceSettlementPrice;
    /**
     * 拆零前，批发单位库存
     */
    private BigDecimal beforeWholesaleStock;
    /**
     * 仓库类别
     */
    private Integer warehouseType;
    /**
     * Warehouse type is a bare Integer; this class defines no constants for its values, and null
     * means it was never set.
     */
    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    /**
     * Integer rather than boolean, so besides the documented 1 and 0 it can be null; compare it
     * with equals, since == on boxed Integers compares references outside the small cached range.
     */
    public Integer getDismountFlag() {
        return dismountFlag;
    }

    public void setDismountFlag(Integer dismountFlag) {
        this.dismountFlag = dismountFlag;
    }

    /**
     * System and manual dismount counts are kept in separate fields; the class never adds them
     * together, so any total has to be computed by the caller.
     */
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

    /**
     * The before-dismount values are snapshots held apart from the current prices and stock;
     * setting them changes none of salePriceWithTax, costPrice or virtualStockNum.
     */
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

    /**
     * The reference settlement price before dismounting has no current counterpart in this class;
     * it is only stored and returned.
     */
    public BigDecimal getBeforeReferenceSettlementPrice() {
        return beforeReferenceSettlementPrice;
    }

    public void setBeforeReferenceSettlementPrice(BigDecimal beforeReferenceSettlementPrice) {
        this.beforeReferenceSettlementPrice = beforeReferenceSettlementPrice;
    }

    /**
     * Wholesale-unit stock before dismounting sits beside the retail-unit stock in
     * beforeDismountStock; no conversion between the two units is done here.
     */
    public BigDecimal getBeforeWholesaleStock() {
        return beforeWholesaleStock;
    }

    public void setBeforeWholesaleStock(BigDecimal beforeWholesaleStock) {
        this.beforeWholesaleStock = beforeWholesaleStock;
    }

    /**
     * Specification text can be set and read, but toString does not include it.
     */
    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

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

    /**
     * Tax-inclusive retail price; the market, group and cost prices are independent BigDecimal
     * fields, with no derivation or ordering enforced between them.
     */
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

	/**
	 * storeId and storeName are set separately, so nothing ties the name to the ID.
	 */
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

    /**
     * Sale status is an Integer, so null is a third possible state beside 0 and 1; nothing here
     * validates the value.
     */
    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    /**
     * Frozen, total and available virtual stock are three stored values; available is not
     * recomputed as total minus frozen when either of them changes.
     */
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

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    /**
     * Safety stock is stored on its own; no method subtracts it from available stock.
     */
    public BigDecimal getSafetyStockNum() {
        return safetyStockNum;
    }

    public void setSafetyStockNum(BigDecimal safetyStockNum) {
        this.safetyStockNum = safetyStockNum;
    }

    /**
     * Actual available stock is likewise stored as given rather than computed from
     * virtualAvailableStockNum and safetyStockNum, so it agrees with them only if the producer set
     * it that way.
     */
    public BigDecimal getActualAvailableStockNum() {
        return actualAvailableStockNum;
    }

    public void setActualAvailableStockNum(BigDecimal actualAvailableStockNum) {
        this.actualAvailableStockNum = actualAvailableStockNum;
    }

    /**
     * Prints twelve of the twenty-six fields. medicalStandard, costPrice, safetyStockNum,
     * actualAvailableStockNum, warehouseId, warehouseType and all the dismount fields are left
     * out, so the string does not show them. String fields are quoted, and null values appear as
     * the text null.
     */
    @Override
    public String toString() {
        return "ProductSearchInfoBatchDTO{" +
                "mpId=" + mpId +
                ", medicalGeneralName='" + medicalGeneralName + '\'' +
                ", chineseName='" + chineseName + '\'' +
                ", salePriceWithTax=" + salePriceWithTax +
                ", marketPrice=" + marketPrice +
                ", groupPrice=" + groupPrice +
                ", storeId=" + storeId +
                ", storeName='" + storeName + '\'' +
                ", canSale=" + canSale +
                ", freezeStockNum=" + freezeStockNum +
                ", virtualStockNum=" + virtualStockNum +
                ", virtualAvailableStockNum=" + virtualAvailableStockNum +
                '}';
    }

    /**
     * Cost price, like the other prices, is a plain stored BigDecimal; nothing here compares it
     * with the sale price.
     */
    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }
}
