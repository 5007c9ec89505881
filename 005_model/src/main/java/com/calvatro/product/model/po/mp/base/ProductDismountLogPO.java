/*
 * Holds one logged dismount operation on a product as a plain bean on top of ProjectBasePO: the
 * dismount it belongs to, the kind of operation, the system and manual quantities, and the stock,
 * wholesale stock, sale, cost and reference settlement prices captured before the operation. Its
 * snapshot fields match ProductDismountPO field for field, so a log entry can be filled by copying
 * those values and then adding dismountId and operateType. The getters and setters only store and
 * return values; nothing here rounds, rescales or validates them.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.product.model.common.ProjectBasePO;

import java.math.BigDecimal;

/**
 * Carries no logic of its own: the id and audit fields come from ProjectBasePO, and each field
 * below is read and written only through its plain getter and setter.
 */
public class ProductDismountLogPO extends ProjectBasePO  {

    /**  描述 dismount_id*/
    private Long dismountId ;

    /**  描述 0=拆零 1=恢复*/
    private Integer operateType ;

    /**  描述 mp_product.id*/
    private Long productId ;

    /**  描述 系统计算的拆零数，度量单位:售卖单位*/
    private BigDecimal systemDismountNum ;

    /**  描述 人工拆零的数，度量单位:售卖单位*/
    private BigDecimal manualDismountNum ;

    /**  描述 拆零时的库存（6位小数，4位为小数部分），度量单位:销售单位*/
    private BigDecimal beforeDismountStock ;

    /**  描述 拆零之前的整量库存*/
    private BigDecimal beforeDismountWholesaleStock ;

    /**  描述 拆零时的真实售价（4位小数）*/
    private BigDecimal beforeDismountPrice ;

    /**  描述 拆零时的成本价（4位小数）*/
    private BigDecimal beforeDismountCostPrice ;

    /**  描述 拆零时的参考结算价（4位小数）*/
    private BigDecimal beforeDismountReferenceSettlementPrice ;


	/**
	 * Returns the dismount record this entry was logged against, or null if no caller has set it.
	 */
	public Long getDismountId() {
        return dismountId;
    }

    public void setDismountId(Long dismountId) {
        this.dismountId = dismountId;
    }

	/**
	 * Held as Integer, so an unset type reads as null rather than 0, and unboxing it to int in a
	 * comparison would throw NullPointerException.
	 */
	public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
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

	/**
	 * The scales named in the field comments are not applied in this class; a BigDecimal keeps
	 * whatever scale the caller set, so a price set as 12.5 comes back as 12.5 with scale 1.
	 */
	public BigDecimal getBeforeDismountPrice() {
        return beforeDismountPrice;
    }

    public void setBeforeDismountPrice(BigDecimal beforeDismountPrice) {
        this.beforeDismountPrice = beforeDismountPrice;
    }

	public BigDecimal getBeforeDismountWholesaleStock() {
        return beforeDismountWholesaleStock;
    }

    public void setBeforeDismountWholesaleStock(BigDecimal beforeDismountWholesaleStock) {
        this.beforeDismountWholesaleStock = beforeDismountWholesaleStock;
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
}
