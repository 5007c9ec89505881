/*
 * Describes one sub-product line inside a combination product's group: the group and sub-product
 * it belongs to, the unit count, added price, display order, gift and free flags, cost price and
 * share rate. It implements IEntity and keeps a versionNo hidden from JSON. Fields marked with the
 * db library's @Transient hold extra display data alongside the stored ones: name, type, sale
 * price, shipping code and warehouse type. Bean Validation requires combineGroupId, subProductId
 * and subNum, and every other field may be null.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.calvatro.db.annotation.Transient;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

@ApiModel("组合商品表DTO")
public class ProductCombineDTO implements IEntity {

	@ApiModelProperty 
	private Long id;
	
	@NotNull
	@ApiModelProperty(value = "组合分组id",notes = "最大长度：19") 
	private Long combineGroupId;
	
	@NotNull
	@ApiModelProperty(value = "子商品id",notes = "最大长度：19") 
	private Long subProductId;

	/**
	 * Only null is rejected, so a subNum of 0 or a negative count still passes validation.
	 */
	@NotNull
	@ApiModelProperty(value = "子商品数量",notes = "最大长度：10") 
	private Integer subNum;
	
	@ApiModelProperty("Code") 
	private String code;
	
	@ApiModelProperty("spuId") 
	private String spuId;

	/**
	 * The 14-digit limit in notes is documentation only; no constraint checks the scale or size of
	 * this BigDecimal.
	 */
	@ApiModelProperty(value = "子品加价",notes = "最大长度：14") 
	private BigDecimal subAddPrice;
	
	@ApiModelProperty(value = "顺序编号",notes = "最大长度：10") 
	private Integer orderNum;

	/**
	 * isAvailable has no API or validation annotations and is not part of the documented model.
	 */
	private Integer isAvailable;
	
	@ApiModelProperty("版本") 
	@JsonIgnore
	private Integer versionNo;

	@ApiModelProperty("商品名称")
	@Transient
	private String chineseName;

	@ApiModelProperty("商品类型")
	@Transient
	private Integer type;
	/**
	 * The codes 0 to 8 appear only in the annotation text; nothing here enforces that range.
	 */
	@ApiModelProperty("医药商品类型:(0-中西成药，1=中药，2-器械，3-保健食品，4-食品百货，5-化妆品，6消毒用品，7-进口其他，8-原料药)")
	private Integer medicalProductType;
	@ApiModelProperty("商品单价")
	@Transient
	private BigDecimal salePriceWithTax;
	@ApiModelProperty("疗程购主品标识")
	private Integer setMaster;

	/**
	 * isFree is documented as 0 or 1 but has no range check, and it is kept apart from isGift
	 * below.
	 */
	@ApiModelProperty("设置赠品 0：否 1：是")
	private Integer isFree;

	@ApiModelProperty("发货码")
	@Transient
	private String thirdMerchantProductCode;

	@ApiModelProperty("成本单价")
	private BigDecimal purchasePriceWithTax;

	/**
	 * Stored as an Integer, so it holds whole percentages only; a value like 33.3 cannot be
	 * represented.
	 */
	@ApiModelProperty("分摊百分比")
	private Integer shareRate;

	/**
	 * Unlike the other flags, isGift starts at 0, so a DTO built without calling the setter reads
	 * 0. A JSON payload that sends an explicit null still sets it to null through the setter.
	 */
	@ApiModelProperty("是否赠品")
	private Integer isGift = 0;

	@ApiModelProperty("仓库类型")
	@Transient
	private Integer warehouseType;
	
	/**
	 * 映射码
	 */
	@ApiModelProperty("映射码")
	private String odtsMappingCode;
	
	/**
	 * These three fields have no API or validation annotations and no documented value set.
	 */
	private Integer medicalType;
	private Integer medicalOtcType;
	private Integer forbidSaleFlag;
	
	public void setId(Long id) {
		this.id = id;
	}
	public Long getId() {
		return id;
	}
	public void setCombineGroupId(Long combineGroupId) {
		this.combineGroupId = combineGroupId;
	}
	public Long getCombineGroupId() {
		return combineGroupId;
	}
	public Long getSubProductId() {
		return subProductId;
	}
	public void setSubProductId(Long subProductId) {
		this.subProductId = subProductId;
	}
	public void setSubNum(Integer subNum) {
		this.subNum = subNum;
	}
	public Integer getSubNum() {
		return subNum;
	}
	public void setSubAddPrice(BigDecimal subAddPrice) {
		this.subAddPrice = subAddPrice;
	}
	public BigDecimal getSubAddPrice() {
		return subAddPrice;
	}
	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}
	public Integer getOrderNum() {
		return orderNum;
	}
	public Integer getIsAvailable() {
		return isAvailable;
	}
	public void setIsAvailable(Integer isAvailable) {
		this.isAvailable = isAvailable;
	}
	public Integer getVersionNo() {
		return versionNo;
	}
	public void setVersionNo(Integer versionNo) {
		this.versionNo = versionNo;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public BigDecimal getSalePriceWithTax() {
		return salePriceWithTax;
	}

	public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
		this.salePriceWithTax = salePriceWithTax;
	}

	public Integer getWarehouseType() {
		return warehouseType;
	}

	public void setWarehouseType(Integer warehouseType) {
		this.warehouseType = warehouseType;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getMedicalProductType() {
		return medicalProductType;
	}

	public void setMedicalProductType(Integer medicalProductType) {
		this.medicalProductType = medicalProductType;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSpuId() {
		return spuId;
	}

	public void setSpuId(String spuId) {
		this.spuId = spuId;
	}

	public String getThirdMerchantProductCode() {
		return thirdMerchantProductCode;
	}

	public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
		this.thirdMerchantProductCode = thirdMerchantProductCode;
	}

	public BigDecimal getPurchasePriceWithTax() {
		return purchasePriceWithTax;
	}

	public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
		this.purchasePriceWithTax = purchasePriceWithTax;
	}

	public Integer getShareRate() {
		return shareRate;
	}

	public void setShareRate(Integer shareRate) {
		this.shareRate = shareRate;
	}

	public Integer getIsGift() {
		return isGift;
	}

	public void setIsGift(Integer isGift) {
		this.isGift = isGift;
	}

	public String getOdtsMappingCode() {
		return odtsMappingCode;
	}

	public void setOdtsMappingCode(String odtsMappingCode) {
		this.odtsMappingCode = odtsMappingCode;
	}

	public Integer getSetMaster() {
		return setMaster;
	}

	public void setSetMaster(Integer setMaster) {
		this.setMaster = setMaster;
	}

	public Integer getMedicalType() {
		return medicalType;
	}

	public void setMedicalType(Integer medicalType) {
		this.medicalType = medicalType;
	}

	public Integer getMedicalOtcType() {
		return medicalOtcType;
	}

	public void setMedicalOtcType(Integer medicalOtcType) {
		this.medicalOtcType = medicalOtcType;
	}

	public Integer getForbidSaleFlag() {
		return forbidSaleFlag;
	}

	public void setForbidSaleFlag(Integer forbidSaleFlag) {
		this.forbidSaleFlag = forbidSaleFlag;
	}

	public Integer getIsFree() {
		return isFree;
	}

	public void setIsFree(Integer isFree) {
		this.isFree = isFree;
	}
}
