/*
 * Groups the lookups and filters for syncing real stock into one object: mappings keyed by code,
 * warehouses keyed by ID, and the codes to sync with a business type. Company and merchant IDs are
 * optional extras set separately.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.product.model.po.SkuThirdCodeMappingPO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class StockSyncRealStockDTO implements Serializable {

	/**
	 * Maps a string key to its third-code mapping record, so callers can look up a mapping
	 * directly instead of scanning a list.
	 */
	private Map<String, SkuThirdCodeMappingPO> skuWarehouseMap;
	/**
	 * Maps a warehouse ID to its warehouse view, for lookup by the ID held on each mapping.
	 */
	private Map<Long, ImStoreWarehouseVO> warehouseIdMap;
	/**
	 * Codes to process. Its entries are expected to match keys in the mapping map.
	 */
	private List<String> codeList;
	private Integer businessType;
	private Long companyId;
	private Long merchantId;


	public StockSyncRealStockDTO(){
	}
	/**
	 * Leaves companyId and merchantId null, so callers that need them must call their setters.
	 */
	public StockSyncRealStockDTO(Map<String, SkuThirdCodeMappingPO> skuWarehouseMap, Map<Long, ImStoreWarehouseVO> warehouseIdMap, List<String> codeList, Integer businessType) {
		this.skuWarehouseMap = skuWarehouseMap;
		this.warehouseIdMap = warehouseIdMap;
		this.codeList = codeList;
		this.businessType = businessType;
	}

	public Map<String, SkuThirdCodeMappingPO> getSkuWarehouseMap() {
		return skuWarehouseMap;
	}

	public void setSkuWarehouseMap(Map<String, SkuThirdCodeMappingPO> skuWarehouseMap) {
		this.skuWarehouseMap = skuWarehouseMap;
	}

	public Map<Long, ImStoreWarehouseVO> getWarehouseIdMap() {
		return warehouseIdMap;
	}

	public void setWarehouseIdMap(Map<Long, ImStoreWarehouseVO> warehouseIdMap) {
		this.warehouseIdMap = warehouseIdMap;
	}

	public List<String> getCodeList() {
		return codeList;
	}

	public void setCodeList(List<String> codeList) {
		this.codeList = codeList;
	}

	public Integer getBusinessType() {
		return businessType;
	}

	public void setBusinessType(Integer businessType) {
		this.businessType = businessType;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}
}
