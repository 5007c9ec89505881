/*
 * Records stock figures for a warehouse and goods code, including total, frozen, available and
 * real quantities and cost price, as BigDecimal values that callers set and read directly. The
 * only computed value is available stock net of safety stock. safetyStockNum and
 * actualAvailableStockNum carry the project's Transient annotation, unlike the other quantities.
 */
package com.calvatro.product.model.po;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BasePO;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;

public class ErpWarehouseStockPO extends BasePO {

	/**所属仓库身份**/
	private Long warehouseId;
	
	/**ERP系统商品编码**/
	private String erpGoodsCode;	
	
	/**商品编码**/
	private String code;
	
	/**库存总量**/
	private BigDecimal stockNum;
	/**冻结库存**/
	private BigDecimal freezeStockNum;
	
	/**可用库存数**/
	private BigDecimal availableStockNum;
	
	/**实际库存**/
	private BigDecimal realStockNum;

	/**商品成本价**/
	private BigDecimal costPrice;

	/**最后更新时间**/
	private Date lastModifyTime;

	/**
	 * This is set only through its setter; when it is null, getActualAvailableStockNum counts it
	 * as zero.
	 */
	@Transient
	private BigDecimal safetyStockNum;

	@Transient
	private BigDecimal actualAvailableStockNum;

	private String sysSource;

	/**
	 * set: 所属仓库身份 <br>
	 * 
	 */
	public void setWarehouseId(Long warehouseId) {
		this.warehouseId = warehouseId;
	}
	/**
	 * get: 所属仓库身份 <br>
	 * 
	 */
	public Long getWarehouseId() {
		return warehouseId;
	}

	/**
	 * set: ERP系统商品编码 <br>
	 * 
	 */
	public void setErpGoodsCode(String erpGoodsCode) {
		this.erpGoodsCode = erpGoodsCode;
	}
	/**
	 * get: ERP系统商品编码 <br>
	 * 
	 */
	public String getErpGoodsCode() {
		return erpGoodsCode;
	}

	/**
	 * set: 商品编码 <br>
	 * 
	 */
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * get: 商品编码 <br>
	 * 
	 */
	public String getCode() {
		return code;
	}

	/**
	 * set: 库存总量 <br>
	 * 
	 */
	public void setStockNum(BigDecimal stockNum) {
		this.stockNum = stockNum;
	}
	/**
	 * get: 库存总量 <br>
	 * 
	 */
	public BigDecimal getStockNum() {
		return stockNum;
	}

	/**
	 * set: 冻结库存 <br>
	 * 
	 */
	public void setFreezeStockNum(BigDecimal freezeStockNum) {
		this.freezeStockNum = freezeStockNum;
	}
	/**
	 * get: 冻结库存 <br>
	 * 
	 */
	public BigDecimal getFreezeStockNum() {
		return freezeStockNum;
	}

	/**
	 * set: 可用库存数 <br>
	 * 
	 */
	public void setAvailableStockNum(BigDecimal availableStockNum) {
		this.availableStockNum = availableStockNum;
	}
	/**
	 * get: 可用库存数 <br>
	 * 
	 */
	public BigDecimal getAvailableStockNum() {
		return availableStockNum;
	}

	/**
	 * set: 商品成本价 <br>
	 * 
	 */
	public void setCostPrice(BigDecimal costPrice) {
		this.costPrice = costPrice;
	}
	/**
	 * get: 商品成本价 <br>
	 * 
	 */
	public BigDecimal getCostPrice() {
		return costPrice;
	}

	public Date getLastModifyTime() {
		return lastModifyTime;
	}

	public void setLastModifyTime(Date lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

    public BigDecimal getSafetyStockNum() {
        return safetyStockNum;
    }

    public void setSafetyStockNum(BigDecimal safetyStockNum) {
        this.safetyStockNum = safetyStockNum;
    }

    /**
     * 可用库存减去安全库存（未设置安全库存时按 0 计）
     */
    public BigDecimal getActualAvailableStockNum () {
	    // availableStockNum must be set, because subtract is called on it and a null there throws
	    // NullPointerException; only the safety stock falls back to zero. The value is recomputed
	    // on each call and can go negative. For example, available 100 with safety 20 gives 80,
	    // available 5 with safety 8 gives -3, and available 100.00 with no safety stock gives
	    // 100.00.
	    return availableStockNum.subtract(ObjectUtils.defaultIfNull(safetyStockNum, BigDecimal.ZERO));
    }

	public BigDecimal getRealStockNum() {
		return realStockNum;
	}

	public void setRealStockNum(BigDecimal realStockNum) {
		this.realStockNum = realStockNum;
	}

	public String getSysSource() {
		return sysSource;
	}

	public void setSysSource(String sysSource) {
		this.sysSource = sysSource;
	}
}
