/*
 * Holds the dismount state of one product as a plain bean: the product id, the system-calculated
 * and manual dismount quantities, and the stock, wholesale stock, sale price, cost price and
 * reference settlement price recorded at dismount time. ProductDismountLogPO repeats these same
 * snapshot fields and adds a dismount id and an operation type, so values read from here can be
 * copied across field by field.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.product.model.common.ProjectBasePO;

import java.math.BigDecimal;

/**
 * Adds no behaviour beyond ProjectBasePO; each field is reached only through its getter and
 * setter, which store exactly what they are given, null included.
 */
public class ProductDismountPO extends ProjectBasePO  {

    /**  描述 mp_product.id*/
    private Long productId ;

    /**  描述 系统计算的拆零数，度量单位:售卖单位*/
    private BigDecimal systemDismountNum ;

    /**  描述 人工拆零的数，度量单位:售卖单位*/
    private BigDecimal manualDismountNum ;

    /**  描述 拆零时的库存（6位小数，4位为小数部分），度量单位:销售单位*/
    private BigDecimal beforeDismountStock ;

    /**  描述 拆零时的整量库存*/
    private BigDecimal beforeDismountWholesaleStock ;

    /**  描述 拆零时的真实售价（4位小数）*/
    private BigDecimal beforeDismountPrice ;

    /**  描述 拆零时的成本价（4位小数）*/
    private BigDecimal beforeDismountCostPrice ;

    /**  描述 拆零时的参考结算价（4位小数）*/
    private BigDecimal beforeDismountReferenceSettlementPrice ;


	/**
	 * Nothing here checks that the id refers to an existing product or that only one such record
	 * exists per product.
	 */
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

	/**
	 * The scale named in the field comment is not applied here; a value set as 12.5 keeps scale 1
	 * instead of being padded with extra decimal places.
	 */
	public BigDecimal getBeforeDismountStock() {
        return beforeDismountStock;
    }

    public void setBeforeDismountStock(BigDecimal beforeDismountStock) {
        this.beforeDismountStock = beforeDismountStock;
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
}
