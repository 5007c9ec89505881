/*
 * Holds the basic record of one warehouse: its own, external and physical codes, type, merchant,
 * name, remark, a cost price flag, location, contacts, availability, a version number, a source
 * system tag and a deletion flag. Unlike the other stock entities, it extends the BasePO from
 * com.calvatro.project.support.base.model and declares its own versionNo and isAvailable fields.
 * It carries no logic, and each accessor reads or writes a single field directly.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The ApiModel value and description only feed the generated API documentation and have no effect
 * on storage.
 */
@ApiModel(value = "ImWarehouse对象", description = "仓库基本信息表")
public class ImWarehousePO extends BasePO {
    /**
     * 仓库编号
     */
    @ApiModelProperty(value = "仓库编号")
    private String warehouseCode;

    /**
     * 仓库外部编号
     */
    @ApiModelProperty(value = "仓库外部编号")
    private String outWarehouseCode;

	/**
	 * 物理仓code
	 */
    @ApiModelProperty(value = "物理仓code")
	private String physicalWarehouseCode;

    /**
     * 仓库类型:0-自有仓,1-三方仓,2-门店仓
     */
    @ApiModelProperty(value = "仓库类型:0-自有仓,1-三方仓,2-门店仓")
    private Integer warehouseType;

    /**
     * 商家id
     */
    @ApiModelProperty(value = "商家id")
    private Long merchantId;

    /**
     * 仓库名称
     */
    @ApiModelProperty(value = "仓库名称")
    private String warehouseName;

    /**
     * 备注
     */
    @ApiModelProperty(value = "备注")
    private String warehouseRemark;

    /**
     * 成本价计算标识
     */
    @ApiModelProperty(value = "成本价计算标识")
    private Integer costPriceFlag;

    /**
     * 国家code
     */
    @ApiModelProperty(value = "国家code")
    private Long countryCode;

    /**
     * 省份code
     */
    @ApiModelProperty(value = "省份code")
    private Long provinceCode;

    /**
     * 城市code
     */
    @ApiModelProperty(value = "城市code")
    private Long cityCode;

    /**
     * 区县code
     */
    @ApiModelProperty(value = "区县code")
    private Long districtCode;

    /**
     * 仓库详细地址
     */
    @ApiModelProperty(value = "仓库详细地址")
    private String address;

    /**
     * 仓库负责人
     */
    @ApiModelProperty(value = "仓库负责人")
    private String warehouseContacter;

    /**
     * 仓库负责人电话
     */
    @ApiModelProperty(value = "仓库负责人电话")
    private String warehouseContacterMobile;

    /**
     * 是否可用:0-否;1-是;
     */
    @ApiModelProperty(value = "是否可用:0-否;1-是;")
    private Boolean isAvailable;

    /**
     * 版本号:默认0, 每次更新+1
     */
    @ApiModelProperty(value = "版本号:默认0, 每次更新+1")
    private Integer versionNo;

    /**
     * 来源标识:CKERP-仓库erp,HJERP-虎鲸erp等
     */
    @ApiModelProperty(value = "来源标识:CKERP-仓库erp,HJERP-虎鲸erp")
    private String sysSource;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    /**
     * The external code is kept apart from warehouseCode and physicalWarehouseCode, so the three
     * codes can differ for one warehouse.
     */
    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    public void setOutWarehouseCode(String outWarehouseCode) {
        this.outWarehouseCode = outWarehouseCode;
    }


    /**
     * Per the field comments, these type codes (0 own, 1 third party, 2 store) differ from
     * ImStoreWarehousePO, where 1 means central and 2 store, so the same number means different
     * things in the two classes.
     */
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

    /**
     * The cost price flag is a plain Integer, and this class defines no values for it.
     */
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
     * isAvailable is a Boolean wrapper, so it can be null as well as true or false, even though
     * its comment speaks of 0 and 1. Because the accessors are named getAvailable and
     * setAvailable, JavaBeans introspection sees a property called available, not isAvailable.
     */
    public Boolean getAvailable() {
        return isAvailable;
    }

    public void setAvailable(Boolean available) {
        // No this. is needed because the parameter name differs from the field name.
        isAvailable = available;
    }

    /**
     * The field comment speaks of a default of 0 and a rise on each update, but nothing in this
     * class sets or increments it, and a new instance holds null until it is set.
     */
    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

	/**
	 * The physical warehouse code is a separate value from warehouseCode and is stored exactly as
	 * given.
	 */
	public String getPhysicalWarehouseCode() {
		return physicalWarehouseCode;
	}

	public void setPhysicalWarehouseCode(String physicalWarehouseCode) {
		this.physicalWarehouseCode = physicalWarehouseCode;
	}

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * The source tag is free text, and no check limits it to the sources listed on the field.
     */
    public String getSysSource() {
        return sysSource;
    }

    public void setSysSource(String sysSource) {
        this.sysSource = sysSource;
    }

    /**
     * The deletion flag is an Integer, unlike the Boolean isAvailable, so the two status fields
     * take different kinds of values.
     */
    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
