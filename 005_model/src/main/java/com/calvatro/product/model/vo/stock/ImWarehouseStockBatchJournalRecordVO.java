/*
 * Holds one batch-level stock journal entry as a flat bean. The entry links a real-stock account
 * row and a stock journal row to a batch, a product, a bill, a quantity and the warehouses
 * involved. The setters assign their argument and the getters return the field, with no validation
 * or conversion, so callers must supply consistent values themselves.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel("im_warehouse_stock_batch_journal_recordVO")
public class ImWarehouseStockBatchJournalRecordVO extends BaseVO {

	/**
	 * Together with the journal record ID below, this ties the batch entry to both the stock
	 * account row and the overall journal row it belongs to.
	 */
	@ApiModelProperty(value = "实际仓库库存账户表ID")
	private Long imWarehouseRealStockId;

	@ApiModelProperty(value = "实际仓库库存流水表ID")
	private Long imWarehouseStockJournalRecordId;

	/**
	 * Batch attributes are kept as one opaque string; nothing in this class parses or checks their
	 * format.
	 */
	@ApiModelProperty(value = "批次属性")
	private String batchAttrs;

	/**
	 * Batch number, kept separately from the attribute string above, so a batch can be identified
	 * without parsing that string.
	 */
	@ApiModelProperty(value = "批次号")
	private String batchNo;

	/**
	 * The product is described redundantly by ID, code, name, article number, SPU code and
	 * barcode, so a journal row can be shown without looking up the product.
	 */
	@ApiModelProperty(value = "商家商品ID")
	private Long merchantProductId;

	@ApiModelProperty(value = "商品编码")
	private String mpCode;

	@ApiModelProperty(value = "商品名称")
	private String mpName;

	@ApiModelProperty(value = "货号")
	private String artNo;

	@ApiModelProperty(value = "SPU编码")
	private String spuCode;

	@ApiModelProperty(value = "条码")
	private String barCode;

	@ApiModelProperty(value = "单位名称")
	private String calculationUnitName;

	/**
	 * Direction codes per the annotation are 1 freeze, 2 unfreeze, 3 deduct, 4 add, 5 subtract;
	 * the field is a plain Integer, so out-of-range values or null are stored unchecked.
	 */
	@ApiModelProperty(value = "库存流水处理方向：1、冻结2、解冻、3、扣减、4、加库、5、减库")
	private Integer processType;

	/**
	 * The bill type, bill code and sub-bill code identify the business document behind the stock
	 * movement.
	 */
	@ApiModelProperty(value = "事务类型编码")
	private String billType;

	@ApiModelProperty(value = "单据编码")
	private String billCode;

	@ApiModelProperty(value = "子单据编码")
	private String subBillCode;

	/**
	 * Quantity moved by this entry as a BigDecimal; its sign and scale are not constrained here,
	 * so the direction comes from processType rather than from the sign.
	 */
	@ApiModelProperty(value = "操作库存数量")
	private BigDecimal stockNum;

	/**
	 * The source warehouse is held as an ID, name and code triple, separate from the warehouse
	 * triple further down, so a transfer can record both ends.
	 */
	@ApiModelProperty(value = "库存来源仓库ID")
	private Long sourceWarehouseId;

	@ApiModelProperty(value = "源仓库名称")
	private String sourceWarehouseName;

	@ApiModelProperty(value = "源仓库编码")
	private String sourceWarehouseCode;

	/**
	 * Idempotency key per the annotation, stored as given; any duplicate detection happens outside
	 * this class.
	 */
	@ApiModelProperty(value = "幂等唯一标示")
	private String messageId;

	/**
	 * Stock level before the operation; the post-operation level has no field of its own.
	 */
	@ApiModelProperty(value = "操作前库存")
	private BigDecimal beforeNum;

	/**
	 * The warehouse on which this entry operates, held as the same ID, name and code triple as the
	 * source warehouse.
	 */
	@ApiModelProperty(value = "仓库ID")
	private Long warehouseId;

	@ApiModelProperty(value = "仓库名称")
	private String warehouseName;

	@ApiModelProperty(value = "仓库编码")
	private String warehouseCode;

	/**
	 * Merchant ID and name identify the owning merchant alongside the product.
	 */
	@ApiModelProperty(value = "商家ID")
	private Long merchantId;

	@ApiModelProperty(value = "仓库名称")
	private String merchantName;

	/**
	 * Kept separately from merchantProductId above, so both identifiers travel with the entry.
	 */
	@ApiModelProperty(value = "产品id")
	private Long productId;

	/**
	 * Every accessor below is a plain field read or write, so null clears a value and BigDecimal
	 * or String instances are shared, not copied.
	 */
	public void setImWarehouseRealStockId(Long imWarehouseRealStockId) {
		this.imWarehouseRealStockId = imWarehouseRealStockId;
	}

	public Long getImWarehouseRealStockId() {
		return this.imWarehouseRealStockId;
	}

	public void setImWarehouseStockJournalRecordId(Long imWarehouseStockJournalRecordId) {
		this.imWarehouseStockJournalRecordId = imWarehouseStockJournalRecordId;
	}

	public Long getImWarehouseStockJournalRecordId() {
		return this.imWarehouseStockJournalRecordId;
	}

	public void setBatchAttrs(String batchAttrs) {
		this.batchAttrs = batchAttrs;
	}

	public String getBatchAttrs() {
		return this.batchAttrs;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public String getBatchNo() {
		return this.batchNo;
	}

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}

	public Long getMerchantProductId() {
		return this.merchantProductId;
	}

	public void setMpCode(String mpCode) {
		this.mpCode = mpCode;
	}

	public String getMpCode() {
		return this.mpCode;
	}

	public void setMpName(String mpName) {
		this.mpName = mpName;
	}

	public String getMpName() {
		return this.mpName;
	}
	public void setArtNo(String artNo) {
		this.artNo = artNo;
	}

	public String getArtNo() {
		return this.artNo;
	}

	public void setSpuCode(String spuCode) {
		this.spuCode = spuCode;
	}

	public String getSpuCode() {
		return this.spuCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public String getBarCode() {
		return this.barCode;
	}

	public void setCalculationUnitName(String calculationUnitName) {
		this.calculationUnitName = calculationUnitName;
	}

	public String getCalculationUnitName() {
		return this.calculationUnitName;
	}

	public void setProcessType(Integer processType) {
		this.processType = processType;
	}

	public Integer getProcessType() {
		return this.processType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public String getBillType() {
		return this.billType;
	}

	public void setBillCode(String billCode) {
		this.billCode = billCode;
	}

	public String getBillCode() {
		return this.billCode;
	}

	public void setSubBillCode(String subBillCode) {
		this.subBillCode = subBillCode;
	}

	public String getSubBillCode() {
		return this.subBillCode;
	}

	public void setStockNum(BigDecimal stockNum) {
		this.stockNum = stockNum;
	}

	public BigDecimal getStockNum() {
		return this.stockNum;
	}

	public void setSourceWarehouseId(Long sourceWarehouseId) {
		this.sourceWarehouseId = sourceWarehouseId;
	}

	public Long getSourceWarehouseId() {
		return this.sourceWarehouseId;
	}

	public void setSourceWarehouseName(String sourceWarehouseName) {
		this.sourceWarehouseName = sourceWarehouseName;
	}

	public String getSourceWarehouseName() {
		return this.sourceWarehouseName;
	}

	public void setSourceWarehouseCode(String sourceWarehouseCode) {
		this.sourceWarehouseCode = sourceWarehouseCode;
	}

	public String getSourceWarehouseCode() {
		return this.sourceWarehouseCode;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getMessageId() {
		return this.messageId;
	}

	public void setBeforeNum(BigDecimal beforeNum) {
		this.beforeNum = beforeNum;
	}

	public BigDecimal getBeforeNum() {
		return this.beforeNum;
	}

	public void setWarehouseId(Long warehouseId) {
		this.warehouseId = warehouseId;
	}

	public Long getWarehouseId() {
		return this.warehouseId;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getWarehouseName() {
		return this.warehouseName;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getWarehouseCode() {
		return this.warehouseCode;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public Long getMerchantId() {
		return this.merchantId;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getMerchantName() {
		return this.merchantName;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public Long getProductId() {
		return this.productId;
	}

}
