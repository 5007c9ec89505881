/*
 * Holds one product record at merchant or store level: ownership (merchantId, storeId, dataType),
 * classification, sale state, pricing and stock settings, and several code fields. Fields are
 * plain values set and read through accessors. The only logic is calcPriceId and the five audit
 * getters, which are overridden to add the Transient marker without changing their values. The
 * stockCalculateFlag field also carries that marker. Id and audit values are inherited from
 * ProjectBasePO.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.db.annotation.Transient;
import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.project.support.base.model.BeforeConfig;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * The insert-exclusion list is empty, so this annotation names no field to leave out.
 */
@BeforeConfig(excludeFieldOnInsert={

})
public class MerchantProductPO extends ProjectBasePO implements Serializable {

	public String getThirdMerchantProductCode() {
		return thirdMerchantProductCode;
	}

	public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
		this.thirdMerchantProductCode = thirdMerchantProductCode;
	}

	// Both branches return getId(), so for every dataType and priceLevel the result is this
	// record's own id, or null if none is set. For example, a store record at store price level
	// with id 42 returns 42, and so does a merchant record with id 42.
	public Long calcPriceId() {
		if (MpCommonConstant.DATA_TYPE_STORE.equals(this.getDataType())
				&& MpCommonConstant.PRICE_LEVEL_STORE.equals(this.getPriceLevel())) {
			return this.getId();
		}
		return this.getId();
	}

	// All five audit getters are overridden only to carry the Transient marker from the db
	// annotation package. Each returns the inherited value unchanged, so callers see the same data
	// as on the base class.
	@Override
	@Transient
	public Long getCreateUserid() {
		return super.getCreateUserid();
	}

	@Override
	@Transient
	public String getCreateUsername() {
		return super.getCreateUsername();
	}

	@Override
	@Transient
	public Long getUpdateUserid() {
		return super.getUpdateUserid();
	}

	@Override
	@Transient
	public String getUpdateUsername() {
		return super.getUpdateUsername();
	}

	@Override
	@Transient
	public String getServerIp() {
		return super.getServerIp();
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}
	public Long getMerchantId() {
		return merchantId;
	}
	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}
	public Long getMerchantProductId() {
		return merchantProductId;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getCode() {
		return code;
	}
	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}
	public Long getParentId() {
		return parentId;
	}
	public void setSourceType(Integer sourceType) {
		this.sourceType = sourceType;
	}
	public Integer getSourceType() {
		return sourceType;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getStatus() {
		return status;
	}
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
	public String getChannelCode() {
		return channelCode;
	}

	public Long getFreightTemplateId() {
		return freightTemplateId;
	}
	public void setFreightTemplateId(Long freightTemplateId) {
		this.freightTemplateId = freightTemplateId;
	}
	public void setAuditMessage(String auditMessage) {
		this.auditMessage = auditMessage;
	}
	public String getAuditMessage() {
		return auditMessage;
	}
	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}
	public Long getStoreId() {
		return storeId;
	}
	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}
	public Integer getDataType() {
		return dataType;
	}
	public void setPriceLevel(Integer priceLevel) {
		this.priceLevel = priceLevel;
	}
	public Integer getPriceLevel() {
		return priceLevel;
	}
	public void setFirstShelfTime(Date firstShelfTime) {
		this.firstShelfTime = firstShelfTime;
	}
	public Date getFirstShelfTime() {
		return firstShelfTime;
	}
	public void setSubTypeOfProduct(Integer subTypeOfProduct) {
		this.subTypeOfProduct = subTypeOfProduct;
	}
	public Integer getSubTypeOfProduct() {
		return subTypeOfProduct;
	}
	public void setTypeOfProduct(Integer typeOfProduct) {
		this.typeOfProduct = typeOfProduct;
	}
	public Integer getTypeOfProduct() {
		return typeOfProduct;
	}
	public void setCanSale(Integer canSale) {
		this.canSale = canSale;
	}
	public Integer getCanSale() {
		return canSale;
	}
	public void setCanSaleType(Integer canSaleType) {
		this.canSaleType = canSaleType;
	}
	public Integer getCanSaleType() {
		return canSaleType;
	}

	public void setRefId(Long refId) {
		this.refId = refId;
	}
	public Long getRefId() {
		return refId;
	}

	public String getOperationAreaCode() {
		return operationAreaCode;
	}

	public void setOperationAreaCode(String operationAreaCode) {
		this.operationAreaCode = operationAreaCode;
	}

	public Integer getPricingMethod() {
		return pricingMethod;
	}

	public void setPricingMethod(Integer pricingMethod) {
		this.pricingMethod = pricingMethod;
	}

	public String getChainCode() {
		return chainCode;
	}

	public void setChainCode(String chainCode) {
		this.chainCode = chainCode;
	}

	public Integer getStockLevel() {
		return stockLevel;
	}

	public void setStockLevel(Integer stockLevel) {
		this.stockLevel = stockLevel;
	}

	@ApiModelProperty(value="商品来源渠道")
	private String sourceChannel;

	public String getSourceChannel() {
		return sourceChannel;
	}

	public void setSourceChannel(String sourceChannel) {
		this.sourceChannel = sourceChannel;
	}

	public Integer getWarehouseType() {
		return warehouseType;
	}

	public void setWarehouseType(Integer warehouseType) {
		this.warehouseType = warehouseType;
	}

	public String getLsErpCode() {
		return lsErpCode;
	}
	// The parameter is spelled lsErpcode, but it sets the lsErpCode field that getLsErpCode
	// returns.
	public void setLsErpCode(String lsErpcode) {
		this.lsErpCode = lsErpcode;
	}

	public Integer getStockCalculateFlag() {
		return stockCalculateFlag;
	}

	public void setStockCalculateFlag(Integer stockCalculateFlag) {
		this.stockCalculateFlag = stockCalculateFlag;
	}

	public Integer getIsShow() {
		return isShow;
	}

	public void setIsShow(Integer isShow) {
		this.isShow = isShow;
	}

	public Integer getDismountFlag() {
		return dismountFlag;
	}

	public void setDismountFlag(Integer dismountFlag) {
		this.dismountFlag = dismountFlag;
	}

	public Date getForbidSaleTime() {
		return forbidSaleTime;
	}

	public void setForbidSaleTime(Date forbidSaleTime) {
		this.forbidSaleTime = forbidSaleTime;
	}

	private Long merchantId;

	private Long merchantProductId;
	private String code;
	private Long parentId;
	private Integer sourceType;
	private Integer status;
	private String channelCode;
	private Long freightTemplateId;
	private String operationAreaCode;
	private String auditMessage;
	private Long storeId;
	// calcPriceId compares dataType and priceLevel with the store constants, but the comparison
	// does not change its result.
	private Integer dataType;
	private Integer priceLevel;
	private Integer stockLevel;
	// java.util.Date is mutable and the accessors hand over the same reference, so changing a
	// returned Date changes this record too; the same holds for forbidSaleTime.
	private Date firstShelfTime;
	private Integer subTypeOfProduct;
	private Integer typeOfProduct;
	private Integer canSale;
	private Integer canSaleType;
	private Long refId;
	private Integer pricingMethod;
	private String thirdMerchantProductCode;
	private String chainCode;
	private Integer warehouseType;
	private String lsErpCode;
	// Unlike the other fields it carries the Transient marker, while its getter and setter stay
	// ordinary.
	@Transient
	private Integer stockCalculateFlag;
	private Integer isShow;
	private Date forbidSaleTime;
	private Integer dismountFlag;
}
