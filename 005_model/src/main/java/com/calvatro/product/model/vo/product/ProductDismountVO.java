/*
 * Carries one split task for a parent product as a flat serializable record: the system and manual
 * split quantities, stock, pool stock and four kinds of price each held as a before and after
 * pair, and integer codes for deletion, direction and operation type. There is no logic: every
 * getter returns its field and every setter overwrites it with no check, so null, negative or
 * inconsistent pairs pass through unchanged. Callers must fill both halves of a pair themselves,
 * since nothing derives the after value from the before value.
 */
package com.calvatro.product.model.vo.product;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductDismountVO implements Serializable {

    /**
     * id
     */
	private Long id;
    /**
     * 拆分任务编号
     */
	private String code;
    /**
     * 父商品id
     */
	private Long productId;
    /**
     * 系统拆分数量
     */
	private BigDecimal systemDismountNum;
    /**
     * 人工拆分数量
     */
	private BigDecimal manualDismountNum;
    /**
     * 拆分原始数量
     */
	private BigDecimal beforeDismountStock;
    /**
     * 拆分后库存
     */
	private BigDecimal afterDismountStock;
    /**
     * 拆分原始池内库存
     */
	private BigDecimal beforeDismountWholesaleStock;
    /**
     * 拆分后池内库存
     */
	private BigDecimal afterDismountWholesaleStock;
    /**
     * 拆分原始售价
     */
	private BigDecimal beforeDismountPrice;
    /**
     * 拆分后售价
     */
	private BigDecimal afterDismountPrice;
    /**
     * 拆分原始成本价
     */
	private BigDecimal beforeDismountCostPrice;
    /**
     * 拆分后成本价
     */
	private BigDecimal afterDismountCostPrice;
    /**
     * 拆分原始结算价
     */
	private BigDecimal beforeDismountReferenceSettlementPrice;
    /**
     * 拆分后结算价
     */
	private BigDecimal afterDismountReferenceSettlementPrice;
    /**
     * 拆分前商品售价
     */
	private BigDecimal beforeSinglePrice;
    /**
     * 拆分后商品售价
     */
	private BigDecimal afterSinglePrice;
    /**
     * 是否删除-1-删除 0-未删除
     */
	private Integer isDeleted;
    /**
     * 版本号
     */
	private Integer versionNo;
    /**
     * 1-更新 2-还原
     */
	private Integer dismountFlag;
    /**
     * 0-库存独立 1-库存同步 2-商品复制
     */
	private Integer operateType;

    /**
     * 是否跳过价格审批
     */
    private Integer isSkipPriceAudit;
	/**
	 * Fixed at 1L. Java serialization compares it on read, so changing it makes bytes written by
	 * the old class fail to deserialize.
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

	/**
	 * The system and manual quantities are stored side by side. Nothing here adds them or prefers
	 * one, so a reader must decide which applies.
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
	 * Before and after stock are independent fields. For example, a before of 10 and an after of 4
	 * is kept as given, and the difference is never computed or checked here.
	 */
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

	/**
	 * The pool stock pair is separate from the plain stock pair above, so updating one leaves the
	 * other untouched.
	 */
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

	/**
	 * The single price pair is held apart from the dismount price pair, so both must be set if
	 * both are to be read back.
	 */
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

	/**
	 * Stored as a nullable Integer code. The setter accepts any value, so the range is only what
	 * callers keep to.
	 */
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

	/**
	 * Only the codes listed on the field are meaningful. Any other Integer, or null, is stored as
	 * is.
	 */
	public Integer getDismountFlag() {
		return dismountFlag;
	}

	public void setDismountFlag(Integer dismountFlag) {
		this.dismountFlag = dismountFlag;
	}

	/**
	 * Same rule as the direction flag: the three operation codes are not checked, and null means
	 * unset.
	 */
	public Integer getOperateType() {
		return operateType;
	}

	public void setOperateType(Integer operateType) {
		this.operateType = operateType;
	}

    /**
     * A nullable Integer rather than a boolean, so a caller testing it must handle null as well as
     * the flag values.
     */
    public Integer getIsSkipPriceAudit() {
        return isSkipPriceAudit;
    }

    public void setIsSkipPriceAudit(Integer isSkipPriceAudit) {
        this.isSkipPriceAudit = isSkipPriceAudit;
    }
}
