/*
 * Records one region that a store warehouse covers for a merchant, down to country, province, city
 * and district code, with an optional inventory organization id. equalsForSaveOrUpdate compares
 * two such records on these fields and on the inherited isAvailable flag.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStoreWarehouseCoveragePO extends BasePO {

	private static final long serialVersionUID = 2447173739257558234L;

    @ApiModelProperty(value="仓库ID")
    private Long storeWarehouseId;
    @ApiModelProperty(value="库存组织ID")
    private Long inventoryId;
	@ApiModelProperty(value="商家ID")
 	private Long merchantId;
 	@ApiModelProperty(value="国家Code")
 	private String countryCode;
 	@ApiModelProperty(value="省Code")
 	private String provinceCode;
 	@ApiModelProperty(value="市Code")
 	private String cityCode;
 	@ApiModelProperty(value="区Code")
 	private String districtCode;
	
	/**
	 * Stamps create and update time from two separate clock reads, and takes the company id from
	 * SystemContext when the object is built.
	 */
	public ImStoreWarehouseCoveragePO(){
		this.setCreateTime(new Timestamp(System.currentTimeMillis()));
		this.setUpdateTime(new Timestamp(System.currentTimeMillis()));
		this.setCompanyId(SystemContext.getCompanyId());
	}

	public Long getStoreWarehouseId() {
		return storeWarehouseId;
	}

	public void setStoreWarehouseId(Long storeWarehouseId) {
		this.storeWarehouseId = storeWarehouseId;
	}

	public Long getInventoryId() {
		return inventoryId;
	}

	public void setInventoryId(Long inventoryId) {
		this.inventoryId = inventoryId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	/**
	 * Compares on warehouse, merchant, the four region codes and isAvailable, not on id or
	 * timestamps; it does not override equals or hashCode. Each compared field is read from this
	 * object first, so a null storeWarehouseId, merchantId, region code or isAvailable on this
	 * side throws NullPointerException, while a null on the other side just gives false.
	 */
	public <T extends ImStoreWarehouseCoveragePO> boolean equalsForSaveOrUpdate(T other) {
		if (other == null) {
			return false;
		}
		if (!this.getStoreWarehouseId().equals(other.getStoreWarehouseId())) {
			return false;
		}
		// inventoryId is compared only when this side has one. If this inventoryId is null and the
		// other's is 5, the check passes, but swapping the two objects makes it fail, so the
		// result depends on which object the method is called on.
		if (this.getInventoryId() != null && !this.getInventoryId().equals(other.getInventoryId())) {
			return false;
		}
		if (!this.getMerchantId().equals(other.getMerchantId())) {
			return false;
		}

		if (!this.getCountryCode().equals(other.getCountryCode())) {
			return false;
		}
		if (!this.getProvinceCode().equals(other.getProvinceCode())) {
			return false;
		}
		if (!this.getCityCode().equals(other.getCityCode())) {
			return false;
		}
		if (!this.getDistrictCode().equals(other.getDistrictCode())) {
			return false;
		}
		if (!this.getIsAvailable().equals(other.getIsAvailable())) {
			return false;
		}

		return true;
	}
}
