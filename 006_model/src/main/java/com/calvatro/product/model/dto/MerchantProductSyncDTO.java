/*
 * Bundles one merchant's product sync message: identifiers, a set of SyncDataDTO entries, the
 * source channel, channel codes and two flags. Because it is Serializable, the actual Set and List
 * instances and their elements must also be serializable.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class MerchantProductSyncDTO implements Serializable{
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 7182241485761225343L;
	
	/**
	 * 消息ID
	 */
	private String messageId;
	/**
	 * 商家ID
	 */
	private Long merchantId;
	
	/**
	 * 流水号
	 */
	private Long serialNo;
	
	/**
	 * 同步数据列表
	 */
	private Set<SyncDataDTO> dataList;
	
	/**
	 * 商家同步渠道
	 */
	private Integer sourceType;
	/**
	 * Starts as Boolean.FALSE so the getter returns false, not null, until a caller sets it; the
	 * setter still accepts null.
	 */
	private Boolean iscompensate = Boolean.FALSE; 
	
	private boolean checkMerchant = true; //是否检查商家状态

	private List<String> channelCodeList;

	public List<String> getChannelCodeList() {
		return channelCodeList;
	}

	public void setChannelCodeList(List<String> channelCodeList) {
		this.channelCodeList = channelCodeList;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public Long getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(Long serialNo) {
		this.serialNo = serialNo;
	}

	/**
	 * Returns the stored set itself, not a copy, and duplicates in it are judged by SyncDataDTO's
	 * equals and hashCode.
	 */
	public Set<SyncDataDTO> getDataList() {
		return dataList;
	}

	public void setDataList(Set<SyncDataDTO> dataList) {
		this.dataList = dataList;
	}

	public Integer getSourceType() {
		return sourceType;
	}

	public void setSourceType(Integer sourceType) {
		this.sourceType = sourceType;
	}

	public Boolean getIscompensate() {
		return iscompensate;
	}

	public void setIscompensate(Boolean iscompensate) {
		this.iscompensate = iscompensate;
	}

	public boolean isCheckMerchant() {
		return checkMerchant;
	}

	public void setCheckMerchant(boolean checkMerchant) {
		this.checkMerchant = checkMerchant;
	}

}
