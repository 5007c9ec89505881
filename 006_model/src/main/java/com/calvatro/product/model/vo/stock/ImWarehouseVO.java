/*
 * Carries one warehouse record between the API layer and the services, adding warehouse fields to
 * whatever BaseVO supplies. Swagger annotations describe each field for the generated API docs.
 * Bean Validation annotations state the input rules: code, external code and name must be
 * non-blank and at most 20 characters, while type, cost-price flag and the merchant id list must
 * be present. These rules apply only when a caller runs validation on the object; the getters and
 * setters themselves check nothing.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * <p>
 * 仓库基本信息表
 * </p>
 * 
 */
@ApiModel(value="ImWarehouse对象", description="仓库基本信息表")
public class ImWarehouseVO extends BaseVO implements Serializable {

    /**
     * A fixed serialization id lets instances written before a compatible field change still
     * deserialize afterwards.
     */
    private static final long serialVersionUID = -4911477802771028798L;

    /**
     * 仓库编号
     */
    @ApiModelProperty(value = "仓库编号")
    @NotBlank
    @Length(max = 20,message = "仓库编号不超过20个字符")
    private String warehouseCode;

    /**
     *物流仓库code
     */
    private String physicalWarehouseCode;

    /**
     * 仓库外部编号
     */
    @ApiModelProperty(value = "仓库外部编号")
    @NotBlank
    @Length(max = 20,message = "仓库外部编号不超过20个字符")
    private String outWarehouseCode;

    /**
     * 仓库类型:0-自有仓,1-三方仓,2-门店仓
     */
    @ApiModelProperty(value = "仓库类型:0-自有仓,1-三方仓,2-门店仓")
    @NotNull
    private Integer warehouseType;

    /**
     * 商家ID
     */
    private Long merchantId;

    /**
     * 商家ID
     */
    @ApiModelProperty("商家ID")
    @NotNull
    private List<Long> merchantIds;

    /**
     * 商家名称
     */
    @ApiModelProperty("商家名称")
    private List<String> merchantNames;

    /**
     * 仓库名称
     */
    @ApiModelProperty(value = "仓库名称")
    @NotBlank
    @Length(max = 20,message = "仓库名称不超过20个字符")
    private String warehouseName;

    /**
     * 备注
     */
    @ApiModelProperty(value = "备注")
    @Length(max = 150,message = "备注不超过150个字符")
    private String warehouseRemark;

    /**
     * 成本价计算标识
     */
    @ApiModelProperty(value = "成本价计算标识")
    @NotNull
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
    @Length(max = 30,message = "仓库详细地址不超过30个字符")    
    private String address;

    /**
     * 仓库负责人
     */
    @ApiModelProperty(value = "仓库负责人")
    @Length(max = 20,message = "仓库负责人不超过20个字符")    
    private String warehouseContacter;

    /**
     * 仓库负责人电话
     */
    @ApiModelProperty(value = "仓库负责人电话")
    @Length(max = 11,message = "仓库负责人电话不超过11个字符")
    private String warehouseContacterMobile;

    /**
     * Has no validation annotation, so null is accepted as well as true and false.
     */
    @ApiModelProperty(value = "是否可用:0-否;1-是;")
    private Boolean isAvailable;

    /**
     * This is an Integer wrapper, so an unset version is null, not the default 0 the description
     * mentions, and nothing in this class increments it.
     */
    @ApiModelProperty(value = "版本号:默认0, 每次更新+1")
    private Integer versionNo; 

    /**
     * This is held as Integer here, while ProductCodeWarehouseResultVO holds its assignValue as
     * BigDecimal, so copying between the two needs a conversion.
     */
    @ApiModelProperty(value = "版本号:默认0, 每次更新+1")
    private Integer assignValue;

    /**
     * Store ids are held as strings. The getter returns this same list reference and the setter
     * stores the caller's list, so changes made on either side are shared.
     */
    @ApiModelProperty("关联店铺id列表")
    private List<String> relations;
    
    /**
     * This is a free-form tag. The description lists the expected values, but nothing here checks
     * the string against them.
     */
    @ApiModelProperty(value = "来源标识:CHAINERP-连锁erp,CKERP-仓库erp,MDT-门店通,MDT_B2C-门店通B2C,MZT-幂中台,HJERP-虎鲸erp")
    private String sysSource;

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

	/**
	 * Only the length is constrained: at most 11 characters, with no check that they are digits.
	 */
	public void setWarehouseContacterMobile(String warehouseContacterMobile) {
		this.warehouseContacterMobile = warehouseContacterMobile;
	}

	/**
	 * The accessors are named getAvailable/setAvailable, so bean-based tools see a property called
	 * available rather than isAvailable.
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

	public List<String> getRelations() {
		return relations;
	}

	public void setRelations(List<String> relations) {
		this.relations = relations;
	}

	public Integer getAssignValue() {
		return assignValue;
	}

	public void setAssignValue(Integer assignValue) {
		this.assignValue = assignValue;
	}

	public String getPhysicalWarehouseCode() {
		return physicalWarehouseCode;
	}

	public void setPhysicalWarehouseCode(String physicalWarehouseCode) {
		this.physicalWarehouseCode = physicalWarehouseCode;
	}

	public List<Long> getMerchantIds() {
		return merchantIds;
	}

	public void setMerchantIds(List<Long> merchantIds) {
		this.merchantIds = merchantIds;
	}

	public String getSysSource() {
		return sysSource;
	}

	public void setSysSource(String sysSource) {
		this.sysSource = sysSource;
	}

	public List<String> getMerchantNames() {
		return merchantNames;
	}

	public void setMerchantNames(List<String> merchantNames) {
		this.merchantNames = merchantNames;
	}

	/**
	 * This single merchant id sits beside merchantIds with no validation and no link between them,
	 * so setting one leaves the other unchanged.
	 */
	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}
}
