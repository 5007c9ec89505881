/*
 * Carries the figures of one stock-sync detail line: the parent sync log id, the virtual stock
 * row, the available quantity, how that quantity was assigned, the total pushed, and the outcome
 * status and message. It is a plain bean extending BasePO, with one getter and setter per field
 * and no logic between them.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.product.model.common.BasePO;

import java.math.BigDecimal;

/**
 * 虚拟仓库存同步明细日志对象PO
 */
public class ImWarehouseStockSyncDetailLogPO  extends BasePO{

	/**
	 * Fixed serialization id, so serialized instances stay readable after compatible changes to
	 * the class. Change it only when older stored forms must be rejected.
	 */
	private static final long serialVersionUID = -7780638620839667313L;
	/**
	 * 同步日志ID
	 */
	private Long syncLogId;
	/**
	 * 可用库存数量
	 */
	private BigDecimal availableStockNum;
	/**
	 * 虚拟仓库存ID
	 */
	private Long virtualStockId;
	/**
	 * 实体仓=>虚拟仓类型
	 */
	private Integer assignType;
	/**
	 * 分配值
	 */
	private BigDecimal assignValue;
	/**
	 * 同步总库存数量
	 */
	private BigDecimal syncTotalStockNum;
	/**
	 * 同步状态
	 */
	private String syncStatus;
	/**
	 * 同步消息
	 */
	private String syncMessage;

	/**
	 * Kept apart from syncStatus, which is a String. This class holds no mapping between the two,
	 * so callers must keep them consistent.
	 */
	private Integer syncRuleType;//同步状态和异常数据状态


	public Integer getSyncRuleType() {
		return syncRuleType;
	}
	public void setSyncRuleType(Integer syncRuleType) {
		this.syncRuleType = syncRuleType;
	}
	public Long getSyncLogId() {
		return syncLogId;
	}
	public void setSyncLogId(Long syncLogId) {
		this.syncLogId = syncLogId;
	}
	public BigDecimal getAvailableStockNum() {
		return availableStockNum;
	}
	public void setAvailableStockNum(BigDecimal availableStockNum) {
		this.availableStockNum = availableStockNum;
	}
	public Long getVirtualStockId() {
		return virtualStockId;
	}
	public void setVirtualStockId(Long virtualStockId) {
		this.virtualStockId = virtualStockId;
	}
	public Integer getAssignType() {
		return assignType;
	}
	public void setAssignType(Integer assignType) {
		this.assignType = assignType;
	}
	public BigDecimal getAssignValue() {
		return assignValue;
	}
	public void setAssignValue(BigDecimal assignValue) {
		this.assignValue = assignValue;
	}
	public BigDecimal getSyncTotalStockNum() {
		return syncTotalStockNum;
	}
	/**
	 * Not derived from availableStockNum or assignValue here. The caller supplies the total
	 * directly.
	 */
	public void setSyncTotalStockNum(BigDecimal syncTotalStockNum) {
		this.syncTotalStockNum = syncTotalStockNum;
	}
	public String getSyncStatus() {
		return syncStatus;
	}
	public void setSyncStatus(String syncStatus) {
		this.syncStatus = syncStatus;
	}
	public String getSyncMessage() {
		return syncMessage;
	}
	public void setSyncMessage(String syncMessage) {
		this.syncMessage = syncMessage;
	}
}
