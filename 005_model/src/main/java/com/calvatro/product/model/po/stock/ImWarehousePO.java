/*
 * Describes a warehouse: its internal and external codes, type, name, remark, cost-price flag,
 * region codes, street address, contact person and phone, an availability flag and a version
 * number. Swagger annotations give each field its API documentation text. The class has only plain
 * getters and setters, with no constructor logic and no checks. Its base class comes from a
 * different package than the base class of the other stock records here.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * ApiModel sets the model's name and description in the generated API documentation; it does not
 * change how the object is stored or serialized.
 */
@ApiModel(value = "ImWarehouse对象", description = "仓库基本信息表")
public class ImWarehousePO extends BasePO {
	@ApiModelProperty(value = "仓库编号")
	private String warehouseCode;

	@ApiModelProperty(value = "仓库外部编号")
	private String outWarehouseCode;

	/**
	 * Kept as a raw Integer. Per the annotation, 0 is an own warehouse, 1 a third-party warehouse
	 * and 2 a store warehouse, but nothing in this class rejects other values or null.
	 */
	@ApiModelProperty(value = "仓库类型:0-自有仓,1-三方仓,2-门店仓")
	private Integer warehouseType;

	@ApiModelProperty(value = "仓库名称")
	private String warehouseName;

	@ApiModelProperty(value = "备注")
	private String warehouseRemark;

	@ApiModelProperty(value = "成本价计算标识")
	private Integer costPriceFlag;

	/**
	 * The country, province, city and district codes are numeric Long values rather than strings,
	 * so any leading zeros in a code cannot be kept.
	 */
	@ApiModelProperty(value = "国家code")
	private Long countryCode;

	@ApiModelProperty(value = "省份code")
	private Long provinceCode;

	@ApiModelProperty(value = "城市code")
	private Long cityCode;

	@ApiModelProperty(value = "区县code")
	private Long districtCode;

	@ApiModelProperty(value = "仓库详细地址")
	private String address;

	@ApiModelProperty(value = "仓库负责人")
	private String warehouseContacter;

	@ApiModelProperty(value = "仓库负责人电话")
	private String warehouseContacterMobile;

	/**
	 * Boxed Boolean, so it can be null as well as true or false. The annotation's 0/1 wording
	 * describes the stored column, not this Java type.
	 */
	@ApiModelProperty(value = "是否可用:0-否;1-是;")
	private Boolean isAvailable;

	/**
	 * The annotation says it starts at 0 and rises by one on each update, but nothing in this
	 * class sets or increments it; that must happen wherever updates are written.
	 */
	@ApiModelProperty(value = "版本号:默认0, 每次更新+1")
	private Integer versionNo;

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    public void setOutWarehouseCode(String outWarehouseCode) {
        this.outWarehouseCode = outWarehouseCode;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseRemark() {
        return warehouseRemark;
    }

    public void setWarehouseRemark(String warehouseRemark) {
        this.warehouseRemark = warehouseRemark;
    }

    public Integer getCostPriceFlag() {
        return costPriceFlag;
    }

    public void setCostPriceFlag(Integer costPriceFlag) {
        this.costPriceFlag = costPriceFlag;
    }

    public Long getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(Long countryCode) {
        this.countryCode = countryCode;
    }

    public Long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public Long getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(Long districtCode) {
        this.districtCode = districtCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWarehouseContacter() {
        return warehouseContacter;
    }

    public void setWarehouseContacter(String warehouseContacter) {
        this.warehouseContacter = warehouseContacter;
    }

    public String getWarehouseContacterMobile() {
        return warehouseContacterMobile;
    }

    public void setWarehouseContacterMobile(String warehouseContacterMobile) {
        this.warehouseContacterMobile = warehouseContacterMobile;
    }

    /**
     * The accessors are named getAvailable and setAvailable, so bean-based mappers and JSON see a
     * property called "available", not "isAvailable".
     */
    public Boolean getAvailable() {
        return isAvailable;
    }

    public void setAvailable(Boolean available) {
        isAvailable = available;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }
}
