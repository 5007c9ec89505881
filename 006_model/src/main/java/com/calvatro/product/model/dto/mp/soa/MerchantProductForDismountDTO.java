/*
 * Carries one merchant product's stock, price and dismount figures, together with the values they
 * had before a dismount, keyed by product id, merchant id and code. The fields fall into four
 * groups: current stock, current prices, dismount quantities with their record id, and a
 * before-dismount snapshot of stock and prices. Every member is a getter or setter over a private
 * field with no logic, so the class never computes, compares or restores values. Any relation
 * between the current fields and the before-dismount fields is kept by the code that fills the
 * object.
 */
package com.calvatro.product.model.dto.mp.soa;

import java.math.BigDecimal;

public class MerchantProductForDismountDTO{
    private Long id;
    private Long merchantId;
    private String code;
    
    /**
     * Integer flag with no range check; it stays null until set, and unboxing a null value to int
     * throws NullPointerException.
     */
    private Integer dismountFlag;
    
    /**
     * Stock row id and quantities; the quantities are BigDecimal, so fractional amounts are held
     * exactly, without binary floating-point rounding.
     */
    private Long stockId;
    private BigDecimal virtualStockNum;
    private BigDecimal wholesaleStockNum;

    /**
     * Price row id and three prices. BigDecimal equals compares scale as well as value, so 10.0
     * and 10.00 are not equal under equals, while compareTo returns 0 for them.
     */
    private Long priceId;
    private BigDecimal salePriceWithTax;
    private BigDecimal purchasePriceWithTax;
    private BigDecimal referenceSettlementPrice;

    /**
     * Dismount record id with separate system and manual quantities; this class does not add them
     * or check either one against the stock fields.
     */
    private Long dismountId;
    private BigDecimal systemDismountNum;
    private BigDecimal manualDismountNum;

    /**
     * Snapshot fields kept apart from the current stock and price fields above, so old and new
     * figures can travel in one object; nothing here copies one set into the other.
     */
    private BigDecimal beforeDismountStock;
    private BigDecimal beforeDismountWholesaleStock;
    private BigDecimal beforeDismountPrice;
    private BigDecimal beforeDismountCostPrice;
    private BigDecimal beforeDismountReferenceSettlementPrice;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getDismountFlag() {
        return dismountFlag;
    }

    public void setDismountFlag(Integer dismountFlag) {
        this.dismountFlag = dismountFlag;
    }

    public Long getStockId() {
        return stockId;
    }

    public void setStockId(Long stockId) {
        this.stockId = stockId;
    }

    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public Long getPriceId() {
        return priceId;
    }

    public void setPriceId(Long priceId) {
        this.priceId = priceId;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public Long getDismountId() {
        return dismountId;
    }

    public void setDismountId(Long dismountId) {
        this.dismountId = dismountId;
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

    public BigDecimal getBeforeDismountCostPrice() {
        return beforeDismountCostPrice;
    }

    public void setBeforeDismountCostPrice(BigDecimal beforeDismountCostPrice) {
        this.beforeDismountCostPrice = beforeDismountCostPrice;
    }

    public BigDecimal getBeforeDismountWholesaleStock() {
        return beforeDismountWholesaleStock;
    }

    public void setBeforeDismountWholesaleStock(BigDecimal beforeDismountWholesaleStock) {
        this.beforeDismountWholesaleStock = beforeDismountWholesaleStock;
    }

    public BigDecimal getBeforeDismountReferenceSettlementPrice() {
        return beforeDismountReferenceSettlementPrice;
    }

    public void setBeforeDismountReferenceSettlementPrice(BigDecimal beforeDismountReferenceSettlementPrice) {
        this.beforeDismountReferenceSettlementPrice = beforeDismountReferenceSettlementPrice;
    }

    public BigDecimal getWholesaleStockNum() {
        return wholesaleStockNum;
    }

    public void setWholesaleStockNum(BigDecimal wholesaleStockNum) {
        this.wholesaleStockNum = wholesaleStockNum;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public BigDecimal getReferenceSettlementPrice() {
        return referenceSettlementPrice;
    }

    public void setReferenceSettlementPrice(BigDecimal referenceSettlementPrice) {
        this.referenceSettlementPrice = referenceSettlementPrice;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
