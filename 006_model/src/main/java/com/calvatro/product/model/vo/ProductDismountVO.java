/*
 * Records one 拆零 (splitting into single units) of a product. It holds the record id and code, the
 * product id, and the system and manual split quantities. It also holds before/after pairs for
 * stock, wholesale stock, price, cost price, reference settlement price and single-item price.
 * Each pair is two independent fields, and nothing here computes an after value from the before
 * value or the quantities, so whoever fills the object sets both. Several Integer flags travel
 * alongside without documented values.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductDismountVO implements Serializable {

    /**
     * id identifies this record, while productId identifies the product being split.
     */
    private Long id;
    private String code;
    private Long productId;
    /**
     * systemDismountNum and manualDismountNum are kept apart rather than summed. A combined
     * figure, such as 3 system plus 2 manual, has to be worked out outside this class.
     */
    private BigDecimal systemDismountNum;
    private BigDecimal manualDismountNum;
    /**
     * This is a snapshot pair, for example 100 before and 88 after. Both values are stored as
     * given, and the class never relates one to the other.
     */
    private BigDecimal beforeDismountStock;
    private BigDecimal afterDismountStock;
    /**
     * Wholesale stock has its own before/after pair, separate from the stock pair above. Changing
     * one pair leaves the other unchanged.
     */
    private BigDecimal beforeDismountWholesaleStock;
    private BigDecimal afterDismountWholesaleStock;
    /**
     * Price, cost price and reference settlement price each have a before/after pair. All six are
     * separate BigDecimal fields, so a null in any one of them stays null.
     */
    private BigDecimal beforeDismountPrice;
    private BigDecimal afterDismountPrice;
    private BigDecimal beforeDismountCostPrice;
    private BigDecimal afterDismountCostPrice;
    /**
     * The reference settlement price pair works like the other price pairs. Its before and after
     * values are set independently.
     */
    private BigDecimal beforeDismountReferenceSettlementPrice;
    private BigDecimal afterDismountReferenceSettlementPrice;

    /**
     * 拆零前的单品价格
     */
    private BigDecimal beforeSinglePrice;
    /**
     * 拆零后的单品价格
     */
    private BigDecimal afterSinglePrice;
    /**
     * isDeleted is an Integer rather than a boolean, so it can be null as well as any number. What
     * each value means is decided where the object is filled.
     */
    private Integer isDeleted;
    /**
     * versionNo is carried exactly as set, and no method here increments or compares it.
     */
    private Integer versionNo;
    /**
     * dismountFlag, operateType and isSkipPriceAudit are plain Integer codes with no values listed
     * in this class. Each is null until set.
     */
    private Integer dismountFlag;
    private Integer operateType;
    private Integer isSkipPriceAudit;

    /**
     * The UID is fixed at 1L, so serialized copies stay readable after field changes only as long
     * as this value is kept.
     */
    private static final long serialVersionUID = 1L;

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

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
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

    public BigDecimal getBeforeDismountStock() {
        return beforeDismountStock;
    }

    public void setBeforeDismountStock(BigDecimal beforeDismountStock) {
        this.beforeDismountStock = beforeDismountStock;
    }

    public BigDecimal getAfterDismountStock() {
        return afterDismountStock;
    }

    public void setAfterDismountStock(BigDecimal afterDismountStock) {
        this.afterDismountStock = afterDismountStock;
    }

    public BigDecimal getBeforeDismountWholesaleStock() {
        return beforeDismountWholesaleStock;
    }

    public void setBeforeDismountWholesaleStock(BigDecimal beforeDismountWholesaleStock) {
        this.beforeDismountWholesaleStock = beforeDismountWholesaleStock;
    }

    public BigDecimal getAfterDismountWholesaleStock() {
        return afterDismountWholesaleStock;
    }

    public void setAfterDismountWholesaleStock(BigDecimal afterDismountWholesaleStock) {
        this.afterDismountWholesaleStock = afterDismountWholesaleStock;
    }

    public BigDecimal getBeforeDismountPrice() {
        return beforeDismountPrice;
    }

    public void setBeforeDismountPrice(BigDecimal beforeDismountPrice) {
        this.beforeDismountPrice = beforeDismountPrice;
    }

    public BigDecimal getAfterDismountPrice() {
        return afterDismountPrice;
    }

    public void setAfterDismountPrice(BigDecimal afterDismountPrice) {
        this.afterDismountPrice = afterDismountPrice;
    }

    public BigDecimal getBeforeDismountCostPrice() {
        return beforeDismountCostPrice;
    }

    public void setBeforeDismountCostPrice(BigDecimal beforeDismountCostPrice) {
        this.beforeDismountCostPrice = beforeDismountCostPrice;
    }

    public BigDecimal getAfterDismountCostPrice() {
        return afterDismountCostPrice;
    }

    public void setAfterDismountCostPrice(BigDecimal afterDismountCostPrice) {
        this.afterDismountCostPrice = afterDismountCostPrice;
    }

    public BigDecimal getBeforeDismountReferenceSettlementPrice() {
        return beforeDismountReferenceSettlementPrice;
    }

    public void setBeforeDismountReferenceSettlementPrice(BigDecimal beforeDismountReferenceSettlementPrice) {
        this.beforeDismountReferenceSettlementPrice = beforeDismountReferenceSettlementPrice;
    }

    public BigDecimal getAfterDismountReferenceSettlementPrice() {
        return afterDismountReferenceSettlementPrice;
    }

    public void setAfterDismountReferenceSettlementPrice(BigDecimal afterDismountReferenceSettlementPrice) {
        this.afterDismountReferenceSettlementPrice = afterDismountReferenceSettlementPrice;
    }

    public BigDecimal getBeforeSinglePrice() {
        return beforeSinglePrice;
    }

    public void setBeforeSinglePrice(BigDecimal beforeSinglePrice) {
        this.beforeSinglePrice = beforeSinglePrice;
    }

    public BigDecimal getAfterSinglePrice() {
        return afterSinglePrice;
    }

    public void setAfterSinglePrice(BigDecimal afterSinglePrice) {
        this.afterSinglePrice = afterSinglePrice;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public Integer getDismountFlag() {
        return dismountFlag;
    }

    public void setDismountFlag(Integer dismountFlag) {
        this.dismountFlag = dismountFlag;
    }

    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }

    public Integer getIsSkipPriceAudit() {
        return isSkipPriceAudit;
    }

    public void setIsSkipPriceAudit(Integer isSkipPriceAudit) {
        this.isSkipPriceAudit = isSkipPriceAudit;
    }
}
