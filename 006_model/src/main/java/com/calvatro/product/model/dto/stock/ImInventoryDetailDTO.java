/*
 * Extends the inventory detail record with product, merchant and warehouse descriptors, the book
 * and counted stock quantities, and lists of ids, product codes and barcodes. All members are
 * plain fields with getters and setters, and nothing is computed or checked here.
 */
package com.calvatro.product.model.dto.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.stock.ImInventoryDetailPO;

import java.math.BigDecimal;
import java.util.List;

/**
 * With ignoreUnknown, Jackson skips any JSON property this class does not declare instead of
 * throwing, so extra fields in a body do not cause an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImInventoryDetailDTO extends ImInventoryDetailPO {

	/**
	 * Null unless set, because no empty default list is created.
	 */
	private List<Long> ids; 
	
	private Long merchantId;
	
	private Long warehouseId;
	
	private String merchantProductName;
	
	private String merchantProductCode;
	
    /**
     * stockNum and inventoryStockNum are BigDecimal, so fractional quantities keep exact values.
     * The class does not compute their difference.
     */
    private BigDecimal stockNum;

    private BigDecimal inventoryStockNum;
	
	private String measurementUnit;
	
	private String merchantProductBarcode;
	
	private String artNo;
	
	private String spuCode;
	
	/**
	 * Extra info held as a single string. Its format is not interpreted anywhere in this class.
	 */
	private String extInfoStr;
	
	/**
	 * 图片路径
	 */
	private String pictureUrl;
	
	/**
	 * Price including tax, held as BigDecimal for exact money arithmetic.
	 */
	private BigDecimal salePriceWithTax;
	
	/**
	 * List counterparts of merchantProductCode and merchantProductBarcode. Each is an independent
	 * field, and setting one does not fill the other.
	 */
	private List<String> merchantProductCodeList;
	
	private List<String> merchantProductBarcodeList;
	
	private Long batchStrategyId;

    /** 0 未加入计划 1 已加入计划 */
    private Integer inPlan;



    public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public BigDecimal getSalePriceWithTax() {
		return salePriceWithTax;
	}

	public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
		this.salePriceWithTax = salePriceWithTax;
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

    public List<Long> getIds() {
		return ids;
	}

	public void setIds(List<Long> ids) {
		this.ids = ids;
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

	public String getMerchantProductBarcode() {
		return merchantProductBarcode;
	}

	public void setMerchantProductBarcode(String merchantProductBarcode) {
		this.merchantProductBarcode = merchantProductBarcode;
	}

	public String getArtNo() {
		return artNo;
	}

	public void setArtNo(String artNo) {
		this.artNo = artNo;
	}

	public String getSpuCode() {
		return spuCode;
	}

	public void setSpuCode(String spuCode) {
		this.spuCode = spuCode;
	}

	public String getExtInfoStr() {
		return extInfoStr;
	}

	public void setExtInfoStr(String extInfoStr) {
		this.extInfoStr = extInfoStr;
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

	public Long getBatchStrategyId() {
		return batchStrategyId;
	}

	public void setBatchStrategyId(Long batchStrategyId) {
		this.batchStrategyId = batchStrategyId;
	}

	/**
	 * Returns the raw code with no mapping to a boolean. Null means the value was never set.
	 */
	public Integer getInPlan() {
		return inPlan;
	}

	public void setInPlan(Integer inPlan) {
		this.inPlan = inPlan;
	}
}
