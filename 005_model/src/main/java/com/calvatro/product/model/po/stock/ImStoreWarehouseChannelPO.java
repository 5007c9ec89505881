/*
 * Describes how a store warehouse serves one channel: store identity, channel code, an assign
 * type, base and value, an alarm value, merchant id and hold settings. The constructor stamps
 * create and update times and a version number of zero, so every new instance starts with those
 * filled. Store id, name, code and channel code go through overridden methods. Shared code typed
 * to IStoreOrgInfoSetAble, or to another supertype, can therefore read and fill them without
 * knowing this class.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.po.mp.base.IStoreOrgInfoSetAble;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * 门店仓库渠道设置
 *
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStoreWarehouseChannelPO extends BasePO implements IStoreOrgInfoSetAble {

	/**
	 * The class does not itself declare Serializable, so this id takes effect only if a supertype
	 * is Serializable.
	 */
	private static final long serialVersionUID = -6452679960653349972L;

	private Long storeId;

	private String storeName;

	private String storeCode;
	/**
	 * 门店仓库ID
	 */
	private Long storeWarehouseId;
	
	/**
	 * 渠道号
	 */
	private String channelCode;
	/**
	 * 分配方式
	 */
	private Integer assignType;
	/**
	 * 分配基准
	 */
	private Integer assignBase;
	/**
	 * 分配基准 分配基准值
	 */
	private BigDecimal assignValue;
	/**
	 * 库存警戒值
	 */
	private BigDecimal alarmValue;
	/**
	 * 商户号
	 */
	private Long merchantId;
	/**
	 * isNeedHold and holdLevel are Integer codes with no range check here. Null means the value
	 * was never set.
	 */
	private Integer isNeedHold;
	private Integer holdLevel;
	
	/**
	 * Each timestamp comes from its own System.currentTimeMillis call, so create and update times
	 * can differ by a millisecond. The version starts at zero for every new instance.
	 */
	public ImStoreWarehouseChannelPO(){
		this.setCreateTime(new Timestamp(System.currentTimeMillis()));
		this.setUpdateTime(new Timestamp(System.currentTimeMillis()));
		this.setVersionNo(0);
	}

	public Long getStoreWarehouseId() {
		return storeWarehouseId;
	}

	public void setStoreWarehouseId(Long storeWarehouseId) {
		this.storeWarehouseId = storeWarehouseId;
	}

	public String getChannelCode() {
		return channelCode;
	}

	@Override
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public Integer getAssignType() {
		return assignType;
	}

	public void setAssignType(Integer assignType) {
		this.assignType = assignType;
	}

	public Integer getAssignBase() {
		return assignBase;
	}

	public void setAssignBase(Integer assignBase) {
		this.assignBase = assignBase;
	}

	public BigDecimal getAssignValue() {
		return assignValue;
	}

	public void setAssignValue(BigDecimal assignValue) {
		this.assignValue = assignValue;
	}
	public BigDecimal getAlarmValue() {
		return alarmValue;
	}

	public void setAlarmValue(BigDecimal alarmValue) {
		this.alarmValue = alarmValue;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public Integer getIsNeedHold() {
		return isNeedHold;
	}

	public void setIsNeedHold(Integer isNeedHold) {
		this.isNeedHold = isNeedHold;
	}

	public Integer getHoldLevel() {
		return holdLevel;
	}

	public void setHoldLevel(Integer holdLevel) {
		this.holdLevel = holdLevel;
	}

	@Override
	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	@Override
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreCode() {
		return storeCode;
	}

	@Override
	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}
}
