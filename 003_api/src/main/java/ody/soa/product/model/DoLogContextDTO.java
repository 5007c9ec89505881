/*
 * Carries a flat set of values as one serializable object: store and merchant ids, the spId and
 * mpId keys, two codes, a canSale flag, prices and stock quantities. Callers fill it either
 * through the setters or through the nested builder, whose chained calls each forward to the
 * matching setter and return the builder. Every field starts as null and is set only when a caller
 * passes a value, so readers must expect null for anything not supplied.
 */
package ody.soa.product.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Uses boxed Long, Integer and BigDecimal fields so that a value that was never set reads as null
 * rather than zero.
 */
public class DoLogContextDTO implements Serializable {

    /**
     * The fixed serialVersionUID keeps streams written before a field was added readable after the
     * change; altering the value makes those older streams fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long storeId;
    private Long spId;
    private Long mpId;
    private Long merchantId;
    /**
     * code and lsErpCode are free-form strings; no format, length or emptiness check is applied
     * anywhere in this class.
     */
    private String code;
    private String lsErpCode;
    /**
     * canSale and mpDismountFlag are Integer flags with no range enforced here, so any integer, or
     * null, is stored exactly as given.
     */
    private Integer canSale;
    /**
     * Quantities such as systemDismountNum are BigDecimal and may be fractional; compare them with
     * compareTo, because equals also compares scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal systemDismountNum;
    /**
     * priceStrategy is a plain String rather than an enum, so any text is accepted and kept.
     */
    private String priceStrategy;
    private BigDecimal costPrice;
    private Integer mpDismountFlag;
    private BigDecimal price;
    private BigDecimal totalStockNum;
    private BigDecimal manualDismountNum;
    private BigDecimal freezeStockNum;
    private BigDecimal settlementPrice;
    private BigDecimal availableStockNum;
    /**
     * The beforeDismount fields sit beside price, costPrice and the stock fields, but nothing here
     * derives one group from the other, so each must be set on its own.
     */
    private BigDecimal beforeDismountPrice;
    private BigDecimal beforeDismountCostPrice;
    private BigDecimal beforeDismountReferenceSettlementPrice;
    private BigDecimal beforeDismountStock;
    private BigDecimal beforeDismountWholesaleStock;

    public Long getStoreId() {
        return storeId;
    }

    /**
     * Setters do no validation or copying; the builder writes through these same setters, so any
     * rule added here also applies to built objects.
     */
    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getSpId() {
        return spId;
    }

    public void setSpId(Long spId) {
        this.spId = spId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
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

    public String getLsErpCode() {
        return lsErpCode;
    }

    public void setLsErpCode(String lsErpCode) {
        this.lsErpCode = lsErpCode;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public BigDecimal getSystemDismountNum() {
        return systemDismountNum;
    }

    public void setSystemDismountNum(BigDecimal systemDismountNum) {
        this.systemDismountNum = systemDismountNum;
    }

    public String getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(String priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public Integer getMpDismountFlag() {
        return mpDismountFlag;
    }

    public void setMpDismountFlag(Integer mpDismountFlag) {
        this.mpDismountFlag = mpDismountFlag;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getTotalStockNum() {
        return totalStockNum;
    }

    public void setTotalStockNum(BigDecimal totalStockNum) {
        this.totalStockNum = totalStockNum;
    }

    public BigDecimal getManualDismountNum() {
        return manualDismountNum;
    }

    public void setManualDismountNum(BigDecimal manualDismountNum) {
        this.manualDismountNum = manualDismountNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getSettlementPrice() {
        return settlementPrice;
    }

    public void setSettlementPrice(BigDecimal settlementPrice) {
        this.settlementPrice = settlementPrice;
    }

    public BigDecimal getAvailableStockNum() {
        return availableStockNum;
    }

    public void setAvailableStockNum(BigDecimal availableStockNum) {
        this.availableStockNum = availableStockNum;
    }

    public BigDecimal getBeforeDismountPrice() {
        return beforeDismountPrice;
    }

    public void setBeforeDismountPrice(BigDecimal beforeDismountPrice) {
        this.beforeDismountPrice = beforeDismountPrice;
    }

    public BigDecimal getBeforeDismountCostPrice() {
        return beforeDismountCostPrice;
    }

    public void setBeforeDismountCostPrice(BigDecimal beforeDismountCostPrice) {
        this.beforeDismountCostPrice = beforeDismountCostPrice;
    }

    public BigDecimal getBeforeDismountReferenceSettlementPrice() {
        return beforeDismountReferenceSettlementPrice;
    }

    public void setBeforeDismountReferenceSettlementPrice(BigDecimal beforeDismountReferenceSettlementPrice) {
        this.beforeDismountReferenceSettlementPrice = beforeDismountReferenceSettlementPrice;
    }

    public BigDecimal getBeforeDismountStock() {
        return beforeDismountStock;
    }

    public void setBeforeDismountStock(BigDecimal beforeDismountStock) {
        this.beforeDismountStock = beforeDismountStock;
    }

    public BigDecimal getBeforeDismountWholesaleStock() {
        return beforeDismountWholesaleStock;
    }

    public void setBeforeDismountWholesaleStock(BigDecimal beforeDismountWholesaleStock) {
        this.beforeDismountWholesaleStock = beforeDismountWholesaleStock;
    }

    /**
     * Fluent builder over a single DoLogContextDTO; each method writes straight into that instance
     * instead of collecting values, so when a field is set twice the last call wins.
     */
    public static class DoLogContextDTOBuilder {

        /**
         * The one instance that every builder method mutates and build returns; it is created once
         * per builder, so one builder yields exactly one object.
         */
        private final DoLogContextDTO target = new DoLogContextDTO();

        /**
         * Static factory equivalent to the implicit constructor, letting a chain start as
         * DoLogContextDTOBuilder.create().storeId(1L).mpId(2L).build().
         */
        public static DoLogContextDTOBuilder create() {
            return new DoLogContextDTOBuilder();
        }

        /**
         * Passing null stores null, which also clears a value set earlier in the same chain.
         */
        public DoLogContextDTOBuilder storeId(Long storeId) {
            target.setStoreId(storeId);
            return this;
        }

        /**
         * Every builder method from here on follows the same pattern, forwarding to the setter and
         * returning this, so calls may be chained in any order.
         */
        public DoLogContextDTOBuilder spId(Long spId) {
            target.setSpId(spId);
            return this;
        }

        public DoLogContextDTOBuilder mpId(Long mpId) {
            target.setMpId(mpId);
            return this;
        }

        public DoLogContextDTOBuilder merchantId(Long merchantId) {
            target.setMerchantId(merchantId);
            return this;
        }

        public DoLogContextDTOBuilder code(String code) {
            target.setCode(code);
            return this;
        }

        public DoLogContextDTOBuilder lsErpCode(String lsErpCode) {
            target.setLsErpCode(lsErpCode);
            return this;
        }

        public DoLogContextDTOBuilder canSale(Integer canSale) {
            target.setCanSale(canSale);
            return this;
        }

        public DoLogContextDTOBuilder systemDismountNum(BigDecimal systemDismountNum) {
            target.setSystemDismountNum(systemDismountNum);
            return this;
        }

        public DoLogContextDTOBuilder priceStrategy(String priceStrategy) {
            target.setPriceStrategy(priceStrategy);
            return this;
        }

        public DoLogContextDTOBuilder costPrice(BigDecimal costPrice) {
            target.setCostPrice(costPrice);
            return this;
        }

        public DoLogContextDTOBuilder mpDismountFlag(Integer mpDismountFlag) {
            target.setMpDismountFlag(mpDismountFlag);
            return this;
        }

        public DoLogContextDTOBuilder price(BigDecimal price) {
            target.setPrice(price);
            return this;
        }

        public DoLogContextDTOBuilder totalStockNum(BigDecimal totalStockNum) {
            target.setTotalStockNum(totalStockNum);
            return this;
        }

        public DoLogContextDTOBuilder manualDismountNum(BigDecimal manualDismountNum) {
            target.setManualDismountNum(manualDismountNum);
            return this;
        }

        public DoLogContextDTOBuilder freezeStockNum(BigDecimal freezeStockNum) {
            target.setFreezeStockNum(freezeStockNum);
            return this;
        }

        public DoLogContextDTOBuilder settlementPrice(BigDecimal settlementPrice) {
            target.setSettlementPrice(settlementPrice);
            return this;
        }

        public DoLogContextDTOBuilder availableStockNum(BigDecimal availableStockNum) {
            target.setAvailableStockNum(availableStockNum);
            return this;
        }

        public DoLogContextDTOBuilder beforeDismountPrice(BigDecimal beforeDismountPrice) {
            target.setBeforeDismountPrice(beforeDismountPrice);
            return this;
        }

        public DoLogContextDTOBuilder beforeDismountCostPrice(BigDecimal beforeDismountCostPrice) {
            target.setBeforeDismountCostPrice(beforeDismountCostPrice);
            return this;
        }

        public DoLogContextDTOBuilder beforeDismountReferenceSettlementPrice(BigDecimal beforeDismountReferenceSettlementPrice) {
            target.setBeforeDismountReferenceSettlementPrice(beforeDismountReferenceSettlementPrice);
            return this;
        }

        public DoLogContextDTOBuilder beforeDismountStock(BigDecimal beforeDismountStock) {
            target.setBeforeDismountStock(beforeDismountStock);
            return this;
        }

        public DoLogContextDTOBuilder beforeDismountWholesaleStock(BigDecimal beforeDismountWholesaleStock) {
            target.setBeforeDismountWholesaleStock(beforeDismountWholesaleStock);
            return this;
        }

        /**
         * Returns the same target each time, not a copy, so a builder call made after build still
         * changes the object already handed out, and two build calls return one shared instance.
         */
        public DoLogContextDTO build() {
            return target;
        }
    }
}
