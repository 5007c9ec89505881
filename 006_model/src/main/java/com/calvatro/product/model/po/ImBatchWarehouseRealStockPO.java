/*
 * Holds one batch-level stock row for a merchant product in a warehouse. It carries three
 * BigDecimal quantities (real, frozen and available), the batch number, the batch attribute string
 * and a due time. It also repeats the product, warehouse and merchant names and codes alongside
 * their ids. Every member is a plain getter or setter that stores or returns the value unchanged,
 * so no call order is needed and every field starts as null. Nothing here derives one quantity
 * from another, so a caller that changes one must set the others itself.
 */
package com.calvatro.product.model.po;

import com.calvatro.project.support.base.model.BasePO;

/**
 * 批次商品库存PO
 */
public class ImBatchWarehouseRealStockPO extends BasePO {

	/**
	 * 仓库实时库存主键
	 */
	private Long warehouseRealStockId;

	/**
	 * 实际库存数量
	 */
	private java.math.BigDecimal realStockNum;

	/**
	 * 冻结数量
	 */
	private java.math.BigDecimal freezeStockNum;

	/**
	 * 可售库存
	 */
	private java.math.BigDecimal availableStockNum;

	/**
	 * 过期时间
	 */
	private java.util.Date dueTime;

	/**
	 * 批次属性字符串
	 */
	private String batchAttrs;

	/**
	 * 批次号
	 */
	private String batchNo;

	/**
	 * 商品名称
	 */
	private String mpName;

	/**
	 * 仓库名称
	 */
	private String warehouseName;

	/**
	 * 商家名称
	 */
	private String merchantName;

	/**
	 * 商品条码
	 */
	private String barCode;

	/**
	 * SPU编码
	 */
	private String spuCode;

	/**
	 * 商品货号
	 */
	private String artNo;

	/**
	 * 销售计量单位
	 */
	private String calculationUnitName;

	/**
	 * 商家商品主键
	 */
	private Long merchantProductId;

	/**
	 * 仓库主键
	 */
	private Long warehouseId;

	/**
	 * 商家主键
	 */
	private Long merchantId;

	/**
	 * 商品编码
	 */
	private String mpCode;

	/**
	 * 仓库编码
	 */
	private String warehouseCode;

	/**
	 * The warehouse code and product code accessors sit ahead of the rest and put the getter
	 * first. They behave like the other pairs and store the reference as given, null included.
	 */
	public String getWarehouseCode() {
	return warehouseCode;
}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getMpCode() {
		return mpCode;
	}

	public void setMpCode(String mpCode) {
		this.mpCode = mpCode;
	}

	public void setWarehouseRealStockId(Long warehouseRealStockId) {
		this.warehouseRealStockId = warehouseRealStockId;
	}

	public Long getWarehouseRealStockId() {
		return warehouseRealStockId;
	}

	/**
	 * This is a BigDecimal, so compare quantities with compareTo. equals also compares scale, so
	 * it treats 5 and 5.00 as different.
	 */
	public void setRealStockNum(java.math.BigDecimal realStockNum){
		this.realStockNum = realStockNum;
	}
	public java.math.BigDecimal getRealStockNum(){
		return realStockNum;
	}

	public void setFreezeStockNum(java.math.BigDecimal freezeStockNum){
		this.freezeStockNum = freezeStockNum;
	}
	public java.math.BigDecimal getFreezeStockNum(){
		return freezeStockNum;
	}

	/**
	 * Available stock is set separately from real and frozen stock. For example, real 10 and
	 * frozen 3 do not become available 7 here; the caller must set 7 itself.
	 */
	public void setAvailableStockNum(java.math.BigDecimal availableStockNum){
		this.availableStockNum = availableStockNum;
	}
	public java.math.BigDecimal getAvailableStockNum(){
		return availableStockNum;
	}

	/**
	 * The field keeps the caller's Date object itself, and the getter hands back that same object.
	 * Changing it afterwards through either reference changes this row's due time.
	 */
	public void setDueTime(java.util.Date dueTime){
		this.dueTime = dueTime;
	}
	public java.util.Date getDueTime(){
		return dueTime;
	}

	public void setBatchAttrs(String batchAttrs){
		this.batchAttrs = batchAttrs;
	}
	public String getBatchAttrs(){
		return batchAttrs;
	}

	public void setBatchNo(String batchNo){
		this.batchNo = batchNo;
	}
	public String getBatchNo(){
		return batchNo;
	}

	public void setMpName(String mpName){
		this.mpName = mpName;
	}
	public String getMpName(){
		return mpName;
	}

	public void setWarehouseName(String warehouseName){
		this.warehouseName = warehouseName;
	}
	public String getWarehouseName(){
		return warehouseName;
	}

	public void setMerchantName(String merchantName){
		this.merchantName = merchantName;
	}
	public String getMerchantName(){
		return merchantName;
	}

	public void setBarCode(String barCode){
		this.barCode = barCode;
	}
	public String getBarCode(){
		return barCode;
	}

	public void setSpuCode(String spuCode){
		this.spuCode = spuCode;
	}
	public String getSpuCode(){
		return spuCode;
	}

	public void setArtNo(String artNo){
		this.artNo = artNo;
	}
	public String getArtNo(){
		return artNo;
	}

	public void setCalculationUnitName(String calculationUnitName){
		this.calculationUnitName = calculationUnitName;
	}
	public String getCalculationUnitName(){
		return calculationUnitName;
	}

	public void setMerchantProductId(Long merchantProductId){
		this.merchantProductId = merchantProductId;
	}
	public Long getMerchantProductId(){
		return merchantProductId;
	}

	public void setWarehouseId(Long warehouseId){
		this.warehouseId = warehouseId;
	}
	public Long getWarehouseId(){
		return warehouseId;
	}

	public void setMerchantId(Long merchantId){
		this.merchantId = merchantId;
	}
	public Long getMerchantId(){
		return merchantId;
	}

}
