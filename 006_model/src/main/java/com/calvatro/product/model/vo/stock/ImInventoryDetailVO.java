/*
 * Carries one product line of a stock count, with the product's codes, unit, book quantity and
 * counted quantity. It also serves as a query holder through its id list, code lists and paging
 * fields. It is a plain bean: every setter stores what it is given, every getter returns it, and
 * there are no checks or derived values. Jackson skips unknown JSON properties when building it,
 * so extra fields sent by a caller do not fail the request.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImInventoryDetailVO{
	private static final long serialVersionUID = -7877493149054770534L;
    
    @ApiModelProperty("数据库主键")
    private Long id;
    
    /**
     * Several primary keys for batch lookups. The setter keeps the caller's list object itself, so
     * later changes to that list show through this bean.
     */
    @ApiModelProperty("数据库主键集合")
    private List<Long> ids;
    
    @ApiModelProperty("商品id")
	private Long merchantProductId;
	
    @ApiModelProperty("商家id")
    private Long merchantId;
	
	@ApiModelProperty("仓库id")
    private Long warehouseId;
	
	@ApiModelProperty("商品名称")
	private String merchantProductName;
    
    @ApiModelProperty("商品编码")
    private String merchantProductCode;

    @ApiModelProperty("商品主计量单位")
    private String measurementUnit;

    @ApiModelProperty("商品条码")
    private String merchantProductBarcode;
    
    @ApiModelProperty("盘点单主键id")
    private Long inventoryId;
    
    /**
     * Book quantity, held as BigDecimal so fractional units stay exact. This class computes no
     * difference between it and inventoryStockNum.
     */
    @ApiModelProperty("总库存数量")
    private BigDecimal stockNum;
    
    /**
     * Counted quantity, stored exactly as set. Nothing here checks it against stockNum or rejects
     * null.
     */
    @ApiModelProperty("盘点总库存数量")
    private BigDecimal inventoryStockNum;

    /**
     * Primitive int, so an absent value reads as 0 rather than null. For example, a request
     * without currentPage yields 0 here.
     */
    @ApiModelProperty("当前页")
    private int currentPage;

    /**
     * Also a primitive, so it defaults to 0 when not sent. The class applies no minimum page size.
     */
    @ApiModelProperty("每页显示条数")
    private int itemsPerPage;
    
    /**
     * Filters by several product codes at once. Unlike most fields, it has no Swagger description
     * annotation.
     */
    private List<String> merchantProductCodeList;
    
    /**
     * Barcode counterpart of merchantProductCodeList. It also lacks a Swagger annotation and is
     * stored by reference, like ids.
     */
    private List<String> merchantProductBarcodeList;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public Long getWarehouseId() {
		return warehouseId;
	}

	public void setWarehouseId(Long warehouseId) {
		this.warehouseId = warehouseId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public List<Long> getIds() {
		return ids;
	}

	public void setIds(List<Long> ids) {
		this.ids = ids;
	}

	public String getMerchantProductBarcode() {
		return merchantProductBarcode;
	}

	public void setMerchantProductBarcode(String merchantProductBarcode) {
		this.merchantProductBarcode = merchantProductBarcode;
	}

	public Long getMerchantProductId() {
		return merchantProductId;
	}

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}

	public String getMerchantProductName() {
		return merchantProductName;
	}

	public void setMerchantProductName(String merchantProductName) {
		this.merchantProductName = merchantProductName;
	}

	public String getMerchantProductCode() {
		return merchantProductCode;
	}

	public void setMerchantProductCode(String merchantProductCode) {
		this.merchantProductCode = merchantProductCode;
	}

	public String getMeasurementUnit() {
		return measurementUnit;
	}

	public void setMeasurementUnit(String measurementUnit) {
		this.measurementUnit = measurementUnit;
	}

	public Long getInventoryId() {
		return inventoryId;
	}

	public void setInventoryId(Long inventoryId) {
		this.inventoryId = inventoryId;
	}

	public BigDecimal getStockNum() {
		return stockNum;
	}

	public void setStockNum(BigDecimal stockNum) {
		this.stockNum = stockNum;
	}

	public BigDecimal getInventoryStockNum() {
		return inventoryStockNum;
	}

	public void setInventoryStockNum(BigDecimal inventoryStockNum) {
		this.inventoryStockNum = inventoryStockNum;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getItemsPerPage() {
		return itemsPerPage;
	}

	public void setItemsPerPage(int itemsPerPage) {
		this.itemsPerPage = itemsPerPage;
	}

	public List<String> getMerchantProductCodeList() {
		return merchantProductCodeList;
	}

	public void setMerchantProductCodeList(List<String> merchantProductCodeList) {
		this.merchantProductCodeList = merchantProductCodeList;
	}

	public List<String> getMerchantProductBarcodeList() {
		return merchantProductBarcodeList;
	}

	public void setMerchantProductBarcodeList(List<String> merchantProductBarcodeList) {
		this.merchantProductBarcodeList = merchantProductBarcodeList;
	}
    
}
