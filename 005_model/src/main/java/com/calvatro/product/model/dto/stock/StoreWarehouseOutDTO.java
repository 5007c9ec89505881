/*
 * Carries one warehouse's settings between services as a serializable data object with no logic of
 * its own. It holds the warehouse's identity, type and merchant, its own location and contact, and
 * two further address groups: one for delivery and one for returns. Each group has four numeric
 * region codes, a contact, a phone number, a detail address and a remark. Every field is a boxed
 * type that stays null until it is set, and nothing in the class checks ranges or links fields
 * together. Callers and JSON mapping read and write the fields only through the plain getter and
 * setter pairs.
 */
package com.calvatro.product.model.dto.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Two sets of documentation annotations describe the model for two separate API description tools.
 * ignoreUnknown tells Jackson to skip JSON properties that match no field instead of failing, so a
 * payload with extra keys still deserializes and those keys are dropped.
 */
@ApiModel(desc = "StoreWarehouseOutDTO")
@io.swagger.annotations.ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreWarehouseOutDTO implements Serializable {

    /**
     * Java serialization compares this value when reading an instance back. If the value changes,
     * or the fields change incompatibly, bytes written earlier fail with InvalidClassException, so
     * keep it fixed unless that break is intended.
     */
    private static final long serialVersionUID = -2078131268938660366L;

    /**
     * This switch is an Integer rather than a boolean, so it has three states: null, or any int
     * value. The class does not limit which values may be stored.
     */
    @ApiModelProperty(desc = "是否启动WMS管理")
    @io.swagger.annotations.ApiModelProperty(value ="是否启动WMS管理")
    private Integer wmsSwitch;

    /**
     * The id is boxed and starts as null. Nothing in this class assigns it.
     */
    @ApiModelProperty(desc = "ID")
    @io.swagger.annotations.ApiModelProperty(value ="ID")
    private Long id;

    /**
     * This availability flag is a nullable Integer like the switch above, and it is stored exactly
     * as it is set.
     */
    @ApiModelProperty(desc = " 是否可用")
    @io.swagger.annotations.ApiModelProperty(value ="是否可用")
    private Integer isAvailable;

    /**
     * warehouseCode and outWarehouseCode are two independent strings. The class does not enforce
     * any relation between them.
     */
    @ApiModelProperty(desc = "仓库编号")
    @io.swagger.annotations.ApiModelProperty(value ="仓库编号")
    private String warehouseCode;

    @ApiModelProperty(desc = "仓库外部编号")
    @io.swagger.annotations.ApiModelProperty(value ="仓库外部编号")
    private String outWarehouseCode;

    @ApiModelProperty(desc = "仓库名称")
    @io.swagger.annotations.ApiModelProperty(value ="仓库名称")
    private String warehouseName;

    @ApiModelProperty(desc = "仓库类型")
    @io.swagger.annotations.ApiModelProperty(value ="仓库类型")
    private Integer warehouseType;

    @ApiModelProperty(desc = "商家ID")
    @io.swagger.annotations.ApiModelProperty(value ="商家ID")
    private Long merchantId;

    @ApiModelProperty(desc = "备注")
    @io.swagger.annotations.ApiModelProperty(value ="备注")
    private String warehouseRemark;

    /**
     * This is the first of four Long region codes that place the warehouse itself. Each code is
     * set on its own, so a city code can be present while the province code is still null, and
     * nothing here checks that the codes agree.
     */
    @ApiModelProperty(desc = "国家code")
    @io.swagger.annotations.ApiModelProperty(value ="国家code")
    private Long countryCode;

    @ApiModelProperty(desc = "省份code")
    @io.swagger.annotations.ApiModelProperty(value ="省份code")
    private Long provinceCode;

    @ApiModelProperty(desc = "城市code")
    @io.swagger.annotations.ApiModelProperty(value ="城市code")
    private Long cityCode;

    @ApiModelProperty(desc = "区县code")
    @io.swagger.annotations.ApiModelProperty(value ="区县code")
    private Long districtCode;

    @ApiModelProperty(desc = "仓库详细地址")
    @io.swagger.annotations.ApiModelProperty(value ="仓库详细地址")
    private String address;

    @ApiModelProperty(desc = "仓库负责人")
    @io.swagger.annotations.ApiModelProperty(value ="仓库负责人")
    private String warehouseContacter;

    @ApiModelProperty(desc = "仓库负责人电话")
    @io.swagger.annotations.ApiModelProperty(value ="仓库负责人电话")
    private String warehouseContacterMobile;

    /**
     * The virtual-warehouse flag is a nullable Integer, in the same way as the other flags.
     */
    @ApiModelProperty(desc = "是否虚拟仓库")
    @io.swagger.annotations.ApiModelProperty(value ="是否虚拟仓库")
    private Integer isVirtualWarehouse;

    /**
     * The delivery group repeats the shape of the warehouse location: four Long region codes
     * followed by a contact, a phone number, an address and a remark. Its values are held apart
     * from the warehouse's own address and are never copied from it.
     */
    @ApiModelProperty(desc = "发货地址国家")
    @io.swagger.annotations.ApiModelProperty(value ="发货地址国家")
    private Long deliverCountryCode;

    @ApiModelProperty(desc = "发货地址省份")
    @io.swagger.annotations.ApiModelProperty(value ="发货地址省份")
    private Long deliverProvinceCode;

    @ApiModelProperty(desc = "发货地址城市")
    @io.swagger.annotations.ApiModelProperty(value ="发货地址城市")
    private Long deliverCityCode;

    @ApiModelProperty(desc = "发货地址区")
    @io.swagger.annotations.ApiModelProperty(value ="发货地址区")
    private Long deliverDistrictCode;

    @ApiModelProperty(desc = "发货联系人")
    @io.swagger.annotations.ApiModelProperty(value ="发货联系人")
    private String deliverContacter;

    @ApiModelProperty(desc = "发货联系人电话")
    @io.swagger.annotations.ApiModelProperty(value ="发货联系人电话")
    private String deliverContacterMobile;

    @ApiModelProperty(desc = "发货详细地址")
    @io.swagger.annotations.ApiModelProperty(value ="发货详细地址")
    private String deliverAddress;

    /**
     * This remark is the last field of the delivery group. The return group after it follows the
     * same layout.
     */
    @ApiModelProperty(desc = "发货详细地址")
    @io.swagger.annotations.ApiModelProperty(value ="发货详细地址")
    private String deliverRemark;

    /**
     * The return group has its own four region codes, contact, phone number, address and remark,
     * and they are independent of both the delivery group and the warehouse location.
     */
    @ApiModelProperty(desc = "退货地址国家")
    @io.swagger.annotations.ApiModelProperty(value ="退货地址国家")
    private Long returnCountryCode;

    @ApiModelProperty(desc = "退货地址省份")
    @io.swagger.annotations.ApiModelProperty(value ="退货地址省份")
    private Long returnProvinceCode;

    @ApiModelProperty(desc = "退货地址城市")
    @io.swagger.annotations.ApiModelProperty(value ="退货地址城市")
    private Long returnCityCode;

    @ApiModelProperty(desc = "退货地址区")
    @io.swagger.annotations.ApiModelProperty(value ="退货地址区")
    private Long returnDistrictCode;

    @ApiModelProperty(desc = "退货联系人")
    @io.swagger.annotations.ApiModelProperty(value ="退货联系人")
    private String returnContacter;

    @ApiModelProperty(desc = "退货联系人电话")
    @io.swagger.annotations.ApiModelProperty(value ="退货联系人电话")
    private String returnContacterMobile;

    @ApiModelProperty(desc = "退货地址")
    @io.swagger.annotations.ApiModelProperty(value ="退货地址")
    private String returnAddress;

    @ApiModelProperty(desc = "退货地址备注")
    @io.swagger.annotations.ApiModelProperty(value ="退货地址备注")
    private String returnRemark;

    /**
     * Unlike the other fields, updateTime carries only the Swagger annotation, so the other
     * ApiModelProperty metadata does not include it. As a java.sql.Timestamp, Jackson writes it by
     * default as a number of epoch milliseconds unless the ObjectMapper is configured otherwise.
     */
    @io.swagger.annotations.ApiModelProperty(value ="更新时间")
    private Timestamp updateTime;
    
    /**
     * Each accessor reads or writes its field directly, with no null checks and no conversion.
     * Jackson builds property names from these method names. For example, getWmsSwitch and
     * setWmsSwitch map to the JSON key "wmsSwitch", so renaming a method renames the key.
     */
    public Integer getWmsSwitch() {
        return wmsSwitch;
    }

    public void setWmsSwitch(Integer wmsSwitch) {
        this.wmsSwitch = wmsSwitch;
    }

    /**
     * The getter returns the stored Timestamp reference itself, not a copy. Timestamp is mutable,
     * so a caller that changes the returned object also changes this DTO.
     */
    public Timestamp getUpdateTime() {
        return updateTime;
    }

    /**
     * The setter stores the caller's Timestamp reference as it is. Later changes the caller makes
     * to that object show up here.
     */
    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }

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

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getWarehouseRemark() {
        return warehouseRemark;
    }

    public void setWarehouseRemark(String warehouseRemark) {
        this.warehouseRemark = warehouseRemark;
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
     * The return type is Integer, not boolean, so Jackson strips only the "get" prefix. This
     * accessor pair therefore maps to the JSON key "isVirtualWarehouse", which matches the field
     * name.
     */
    public Integer getIsVirtualWarehouse() {
        return isVirtualWarehouse;
    }

    public void setIsVirtualWarehouse(Integer isVirtualWarehouse) {
        this.isVirtualWarehouse = isVirtualWarehouse;
    }

    public Long getDeliverCountryCode() {
        return deliverCountryCode;
    }

    public void setDeliverCountryCode(Long deliverCountryCode) {
        this.deliverCountryCode = deliverCountryCode;
    }

    public Long getDeliverProvinceCode() {
        return deliverProvinceCode;
    }

    public void setDeliverProvinceCode(Long deliverProvinceCode) {
        this.deliverProvinceCode = deliverProvinceCode;
    }

    public Long getDeliverCityCode() {
        return deliverCityCode;
    }

    public void setDeliverCityCode(Long deliverCityCode) {
        this.deliverCityCode = deliverCityCode;
    }

    public Long getDeliverDistrictCode() {
        return deliverDistrictCode;
    }

    public void setDeliverDistrictCode(Long deliverDistrictCode) {
        this.deliverDistrictCode = deliverDistrictCode;
    }

    public String getDeliverContacter() {
        return deliverContacter;
    }

    public void setDeliverContacter(String deliverContacter) {
        this.deliverContacter = deliverContacter;
    }

    public String getDeliverContacterMobile() {
        return deliverContacterMobile;
    }

    public void setDeliverContacterMobile(String deliverContacterMobile) {
        this.deliverContacterMobile = deliverContacterMobile;
    }

    public String getDeliverAddress() {
        return deliverAddress;
    }

    public void setDeliverAddress(String deliverAddress) {
        this.deliverAddress = deliverAddress;
    }

    public String getDeliverRemark() {
        return deliverRemark;
    }

    public void setDeliverRemark(String deliverRemark) {
        this.deliverRemark = deliverRemark;
    }

    public Long getReturnCountryCode() {
        return returnCountryCode;
    }

    public void setReturnCountryCode(Long returnCountryCode) {
        this.returnCountryCode = returnCountryCode;
    }

    public Long getReturnProvinceCode() {
        return returnProvinceCode;
    }

    public void setReturnProvinceCode(Long returnProvinceCode) {
        this.returnProvinceCode = returnProvinceCode;
    }

    public Long getReturnCityCode() {
        return returnCityCode;
    }

    public void setReturnCityCode(Long returnCityCode) {
        this.returnCityCode = returnCityCode;
    }

    public Long getReturnDistrictCode() {
        return returnDistrictCode;
    }

    public void setReturnDistrictCode(Long returnDistrictCode) {
        this.returnDistrictCode = returnDistrictCode;
    }

    public String getReturnContacter() {
        return returnContacter;
    }

    public void setReturnContacter(String returnContacter) {
        this.returnContacter = returnContacter;
    }

    public String getReturnContacterMobile() {
        return returnContacterMobile;
    }

    public void setReturnContacterMobile(String returnContacterMobile) {
        this.returnContacterMobile = returnContacterMobile;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
    }

    public String getReturnRemark() {
        return returnRemark;
    }

    public void setReturnRemark(String returnRemark) {
        this.returnRemark = returnRemark;
    }

    /**
     * The id accessors come after the address groups, but their position does not change what they
     * map to. The key stays "id".
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * As with the virtual-warehouse flag, getIsAvailable returns Integer, so the JSON key is
     * "isAvailable" and not "available". A null value passes through in both directions.
     */
    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }
}
