/*
 * Records one stock-change entry for a product batch. It holds the batch stock row and journal
 * record it belongs to, the bill type, code and sub-code behind the change, and the change amount
 * with the amount before it. It also holds the source and target warehouse and a message id. As in
 * the other POs, each field has a plain setter and getter pair with no checks or derived values.
 * Every field is null until set, and the caller decides which ones to fill.
 */
package com.calvatro.product.model.po;

import com.calvatro.project.support.base.model.BasePO;

/**
 * 批次商品库存流水PO
 */
public class ImWarehouseStockBatchJournalRecordPO extends BasePO {

	/**
	 * 批次库存主键
	 */
	private Long imWarehouseRealStockId;

	/**
	 * 库存流水主键
	 */
	private Long imWarehouseStockJournalRecordId;

	/**
	 * 批次属性字符串
	 */
	private String batchAttrs;

	/**
	 * 批次号
	 */
	private String batchNo;

	/**
	 * 商家商品主键
	 */
	private Long merchantProductId;

	/**
	 * 商品编码
	 */
	private String mpCode;

	/**
	 * 商品名称
	 */
	private String mpName;

	/**
	 * 商品货号
	 */
	private String artNo;

	/**
	 * SPU编码
	 */
	private String spuCode;

	/**
	 * 条形码
	 */
	private String barCode;

	/**
	 * 销售计量单位
	 */
	private String calculationUnitName;

	/**
	 * 流水类型
	 */
	private Integer processType;

	/**
	 * 单据类型
	 */
	private String billType;

	/**
	 * 单据编码
	 */
	private String billCode;

	/**
	 * 子单据编码
	 */
	private String subBillCode;

	/**
	 * 库存变更数量
	 */
	private java.math.BigDecimal stockNum;

	/**
	 * 原仓库ID
	 */
	private Long sourceWarehouseId;

	/**
	 * 原仓库名称
	 */
	private String sourceWarehouseName;

	/**
	 * 原仓库编码
	 */
	private String sourceWarehouseCode;

	/**
	 * 消息ID
	 */
	private String messageId;

	/**
	 * 变更前的库存数量
	 */
	private java.math.BigDecimal beforeNum;

	/**
	 * 仓库主键
	 */
	private Long warehouseId;

	/**
	 * 仓库名称
	 */
	private String warehouseName;

	/**
	 * 仓库Code
	 */
	private String warehouseCode;

	/**
	 * 商家主键
	 */
	private Long merchantId;

	/**
	 * 商家名称
	 */
	private String merchantName;

	/**
	 * 商品主键
	 */
	private Long productId;

	/**
	 * Together with the journal record id below, this ties the entry to a batch stock row and to a
	 * stock journal record. The class only holds the two ids; it neither loads nor checks either
	 * row.
	 */
	public void setImWarehouseRealStockId(Long imWarehouseRealStockId){
		this.imWarehouseRealStockId = imWarehouseRealStockId;
	}
	public Long getImWarehouseRealStockId(){
		return imWarehouseRealStockId;
	}

	public void setImWarehouseStockJournalRecordId(Long imWarehouseStockJournalRecordId){
		this.imWarehouseStockJournalRecordId = imWarehouseStockJournalRecordId;
	}
	public Long getImWarehouseStockJournalRecordId(){
		return imWarehouseStockJournalRecordId;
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

	public void setMerchantProductId(Long merchantProductId){
		this.merchantProductId = merchantProductId;
	}
	public Long getMerchantProductId(){
		return merchantProductId;
	}

	public void setMpCode(String mpCode){
		this.mpCode = mpCode;
	}
	public String getMpCode(){
		return mpCode;
	}

	public void setMpName(String mpName){
		this.mpName = mpName;
	}
	public String getMpName(){
		return mpName;
	}

	public void setArtNo(String artNo){
		this.artNo = artNo;
	}
	public String getArtNo(){
		return artNo;
	}

	public void setSpuCode(String spuCode){
		this.spuCode = spuCode;
	}
	public String getSpuCode(){
		return spuCode;
	}

	public void setBarCode(String barCode){
		this.barCode = barCode;
	}
	public String getBarCode(){
		return barCode;
	}

	public void setCalculationUnitName(String calculationUnitName){
		this.calculationUnitName = calculationUnitName;
	}
	public String getCalculationUnitName(){
		return calculationUnitName;
	}

	/**
	 * This is a boxed Integer with no range check, so any value or null is accepted.
	 */
	public void setProcessType(Integer processType){
		this.processType = processType;
	}
	public Integer getProcessType(){
		return processType;
	}

	/**
	 * Unlike processType, the bill type is a String, so compare it with equals rather than by
	 * reference.
	 */
	public void setBillType(String billType){
		this.billType = billType;
	}
	public String getBillType(){
		return billType;
	}

	public void setBillCode(String billCode){
		this.billCode = billCode;
	}
	public String getBillCode(){
		return billCode;
	}

	public void setSubBillCode(String subBillCode){
		this.subBillCode = subBillCode;
	}
	public String getSubBillCode(){
		return subBillCode;
	}

	/**
	 * Only the change amount and the before amount are kept; there is no after-change field. A
	 * reader who needs the result must combine the two, and this class does not fix the sign
	 * convention of stockNum.
	 */
	public void setStockNum(java.math.BigDecimal stockNum){
		this.stockNum = stockNum;
	}
	public java.math.BigDecimal getStockNum(){
		return stockNum;
	}

	/**
	 * The source warehouse id, name and code are three separate fields with no link between them.
	 * A record that names a source warehouse needs all three set to stay consistent.
	 */
	public void setSourceWarehouseId(Long sourceWarehouseId){
		this.sourceWarehouseId = sourceWarehouseId;
	}
	public Long getSourceWarehouseId(){
		return sourceWarehouseId;
	}

	public void setSourceWarehouseName(String sourceWarehouseName){
		this.sourceWarehouseName = sourceWarehouseName;
	}
	public String getSourceWarehouseName(){
		return sourceWarehouseName;
	}

	public void setSourceWarehouseCode(String sourceWarehouseCode){
		this.sourceWarehouseCode = sourceWarehouseCode;
	}
	public String getSourceWarehouseCode(){
		return sourceWarehouseCode;
	}

	/**
	 * This is a plain String. Nothing here enforces uniqueness, so repeated messages must be
	 * handled where records are written or stored.
	 */
	public void setMessageId(String messageId){
		this.messageId = messageId;
	}
	public String getMessageId(){
		return messageId;
	}

	/**
	 * Like stockNum this is a BigDecimal, so use compareTo when comparing the before and change
	 * amounts, since equals also compares scale.
	 */
	public void setBeforeNum(java.math.BigDecimal beforeNum){
		this.beforeNum = beforeNum;
	}
	public java.math.BigDecimal getBeforeNum(){
		return beforeNum;
	}

	public void setWarehouseId(Long warehouseId){
		this.warehouseId = warehouseId;
	}
	public Long getWarehouseId(){
		return warehouseId;
	}

	public void setWarehouseName(String warehouseName){
		this.warehouseName = warehouseName;
	}
	public String getWarehouseName(){
		return warehouseName;
	}

	public void setWarehouseCode(String warehouseCode){
		this.warehouseCode = warehouseCode;
	}
	public String getWarehouseCode(){
		return warehouseCode;
	}

	public void setMerchantId(Long merchantId){
		this.merchantId = merchantId;
	}
	public Long getMerchantId(){
		return merchantId;
	}

	public void setMerchantName(String merchantName){
		this.merchantName = merchantName;
	}
	public String getMerchantName(){
		return merchantName;
	}

	/**
	 * productId is a separate field from merchantProductId. Both are boxed Longs that stay null
	 * until set.
	 */
	public void setProductId(Long productId){
		this.productId = productId;
	}
	public Long getProductId(){
		return productId;
	}

}
