/*
 * Carries one product as stocked in one store: store and merchant names, product identity and
 * labels, actual stock, sourcing and batch fields, replenishment and staffing numbers, and three
 * prices. Values only pass through getter and setter pairs and a toString for logs; nothing here
 * derives, checks or links one field to another. Every field uses a wrapper or reference type, so
 * any of them can be null when a source leaves it unset.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips JSON properties that have no matching field here instead of failing the whole
 * deserialization, so extra keys from a wider payload are tolerated.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantStoreProductVO  {

	private static final long serialVersionUID = 6773008181185719881L;

	/**
	 * Boxed Integer, so null (not filled in) stays distinct from a real stock of zero; unboxing a
	 * null value for arithmetic throws NullPointerException.
	 */
	private Integer actualStock;//实际库存

	private String storeCode;

	private String storeName;

	private String merchantName;

	private String productCode;

	private String productName;

	/**
	 * Kept as one String; this class does not split or parse it into separate attributes.
	 */
	private String productArr;//商品属性

	private String mainUnitName;//单位

	private String artNo;

	private String brandName;	

	private String categoryName;	

	/**
	 * Integer code stored as received; no set of allowed values is checked here.
	 */
	private Integer modelType;

	private String barCode;

	/**
	 * opStatusCode and opStatusName are separate fields with separate setters, so setting one
	 * never updates the other; callers that change the status need to set both to keep them
	 * matching.
	 */
	private String opStatusCode;

	private String opStatusName;

	/**
	 * defaultSupplierSources, defaultStoreSources and storageSources are plain Integer codes with
	 * no range or meaning enforced in this class.
	 */
	private Integer defaultSupplierSources;




	private Integer defaultStoreSources;






	private Integer storageSources;//入库来源

	/**
	 * batchNumberPrefix and nextBatchNumberPrefix are independent strings; nothing here moves the
	 * next value into the current one, so a rollover needs both setters to be called.
	 */
	private String batchNumberPrefix; //当前执行的销售批次

	private String nextBatchNumberPrefix; //下一个销售批次号

	private Integer stockSchedulerType;

	/**
	 * Stored as a bare Integer with no unit, lower bound or default; null and negative values pass
	 * through unchanged.
	 */
	private Integer replenishAdvancedPeriod;//补货提前周期

	/**
	 * schedulerStaffs and purchaseStaffs are single Integers, not lists, so each holds one value.
	 */
	private Integer schedulerStaffs;//调度员工

	private Integer purchaseStaffs;//采购员工 

	/**
	 * The three prices are BigDecimal, which keeps decimal amounts exact; BigDecimal.equals also
	 * compares scale (2.0 is not equal to 2.00), so compareTo is the check for equal amounts.
	 */
	private java.math.BigDecimal salePrice;//门店销售价

	private java.math.BigDecimal marketPrice;//市场价

	private java.math.BigDecimal purchasePrice;//采购价







	/**
	 * Each accessor below stores or returns the reference as given, with no copying, defaulting or
	 * validation; String and BigDecimal are immutable, so sharing those references cannot change a
	 * stored value.
	 */
	public Integer getActualStock() {
		return actualStock;
	}

	public void setActualStock(Integer actualStock) {
		this.actualStock = actualStock;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public Integer getModelType() {
		return modelType;
	}

	public void setModelType(Integer modelType) {
		this.modelType = modelType;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public String getOpStatusName() {
		return opStatusName;
	}

	public void setOpStatusName(String opStatusName) {
		this.opStatusName = opStatusName;
	}

	public Integer getDefaultSupplierSources() {
		return defaultSupplierSources;
	}

	public void setDefaultSupplierSources(Integer defaultSupplierSources) {
		this.defaultSupplierSources = defaultSupplierSources;
	}

	public Integer getDefaultStoreSources() {
		return defaultStoreSources;
	}

	public void setDefaultStoreSources(Integer defaultStoreSources) {
		this.defaultStoreSources = defaultStoreSources;
	}

	public Integer getStorageSources() {
		return storageSources;
	}

	public void setStorageSources(Integer storageSources) {
		this.storageSources = storageSources;
	}

	public String getBatchNumberPrefix() {
		return batchNumberPrefix;
	}

	public void setBatchNumberPrefix(String batchNumberPrefix) {
		this.batchNumberPrefix = batchNumberPrefix;
	}

	public String getNextBatchNumberPrefix() {
		return nextBatchNumberPrefix;
	}

	public void setNextBatchNumberPrefix(String nextBatchNumberPrefix) {
		this.nextBatchNumberPrefix = nextBatchNumberPrefix;
	}

	public Integer getStockSchedulerType() {
		return stockSchedulerType;
	}

	public void setStockSchedulerType(Integer stockSchedulerType) {
		this.stockSchedulerType = stockSchedulerType;
	}

	public Integer getReplenishAdvancedPeriod() {
		return replenishAdvancedPeriod;
	}

	public void setReplenishAdvancedPeriod(Integer replenishAdvancedPeriod) {
		this.replenishAdvancedPeriod = replenishAdvancedPeriod;
	}

	public Integer getSchedulerStaffs() {
		return schedulerStaffs;
	}

	public void setSchedulerStaffs(Integer schedulerStaffs) {
		this.schedulerStaffs = schedulerStaffs;
	}

	public Integer getPurchaseStaffs() {
		return purchaseStaffs;
	}

	public void setPurchaseStaffs(Integer purchaseStaffs) {
		this.purchaseStaffs = purchaseStaffs;
	}

	public java.math.BigDecimal getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(java.math.BigDecimal salePrice) {
		this.salePrice = salePrice;
	}

	public java.math.BigDecimal getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(java.math.BigDecimal marketPrice) {
		this.marketPrice = marketPrice;
	}

	public java.math.BigDecimal getPurchasePrice() {
		return purchasePrice;
	}

	public void setPurchasePrice(java.math.BigDecimal purchasePrice) {
		this.purchasePrice = purchasePrice;
	}



	public String getProductArr() {
		return productArr;
	}

	public void setProductArr(String productArr) {
		this.productArr = productArr;
	}

	public String getMainUnitName() {
		return mainUnitName;
	}

	public void setMainUnitName(String mainUnitName) {
		this.mainUnitName = mainUnitName;
	}

	public String getArtNo() {
		return artNo;
	}

	public void setArtNo(String artNo) {
		this.artNo = artNo;
	}

	public String getOpStatusCode() {
		return opStatusCode;
	}

	public void setOpStatusCode(String opStatusCode) {
		this.opStatusCode = opStatusCode;
	}
	/**
	 * Builds a log string with the class name and then each listed field as "name =value";
	 * StringBuffer.append writes null fields as the text null, so an unset actualStock shows as
	 * "actualStock =null". The text ends with super.toString(), which here is Object's class name,
	 * @ and hexadecimal hash code.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("MerchantStoreProductVO").append(": ").append("{").append("actualStock =").append(actualStock).append("barCode =").append(barCode).append("batchNumberPrefix =").append(batchNumberPrefix).append("categoryName =").append(categoryName).append("defaultStoreSources =").append(defaultStoreSources).append("defaultSupplierSources =").append(defaultSupplierSources).append("marketPrice =").append(marketPrice).append("merchantName =").append(merchantName).append("merchantName =").append(merchantName).append("modelType =").append(modelType).append("nextBatchNumberPrefix =").append(nextBatchNumberPrefix).append("opStatusName =").append(opStatusName).append("productCode =").append(productCode).append("productName =").append(productName).append("purchasePrice =").append(purchasePrice).append("purchaseStaffs =").append(purchaseStaffs).append("replenishAdvancedPeriod =").append(replenishAdvancedPeriod).append("salePrice =").append(salePrice).append("schedulerStaffs =").append(schedulerStaffs).append("stockSchedulerType =").append(stockSchedulerType).append("storageSources =").append(storageSources).append("storeCode =").append(storeCode).append("storeName =").append(storeName).append("} ").append(super.toString());
		return sb.toString();
	}
}
