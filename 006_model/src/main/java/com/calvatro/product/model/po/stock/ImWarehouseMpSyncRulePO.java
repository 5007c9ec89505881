/*
 * Holds one stock assignment rule for a product, linking a merchant, a warehouse, a virtual
 * warehouse and a product to an assignment type and value. The class has no behavior beyond plain
 * getters and setters.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.product.model.common.BasePO;

import java.math.BigDecimal;

/**
 * (ImWarehouseMpSyncRule)实体类
 *
 */
public class ImWarehouseMpSyncRulePO  extends BasePO  {
    


    
    /** 商家Id */
    private Long merchantId;
    
    
    /** 仓库Id */
    private Long warehouseId;
    
    
    /** 虚拟仓库Id */
    private Long virtualWarehouseId;
    
    

    /** 商品ID */
    private Long mpId;
    

    /** 分配类型 1：固定数量 2：百分比 */
    private Integer assignType;

    /** 分配参数 */
    private BigDecimal assignValue;

	/**
	 * Ties the rule to a virtual warehouse alongside warehouseId, so one row relates a warehouse,
	 * a virtual warehouse and a product.
	 */
	public Long getVirtualWarehouseId() {
		return virtualWarehouseId;
	}

	public void setVirtualWarehouseId(Long virtualWarehouseId) {
		this.virtualWarehouseId = virtualWarehouseId;
	}

	public Long getMerchantId() {
        return merchantId;
    }

    /**
     * 设置商家Id
     * 
     * @param merchantId
     */
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    /**
     * 设置仓库Id
     * 
     * @param warehouseId
     */
    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getMpId() {
        return mpId;
    }

    /**
     * 设置商品ID
     * 
     * @param mpId
     */
    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Integer getAssignType() {
        return assignType;
    }

    /**
     * 设置分配类型 1：固定数量 2：百分比
     * 
     * @param assignType
     */
    public void setAssignType(Integer assignType) {
        this.assignType = assignType;
    }

    /**
     * The value is read according to assignType, count or percentage; nothing here checks that the
     * pair fits.
     */
    public BigDecimal getAssignValue() {
        return assignValue;
    }

    /**
     * 设置分配参数
     * 
     * @param assignValue
     */
    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }
}
