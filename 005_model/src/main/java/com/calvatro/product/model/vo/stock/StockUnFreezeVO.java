/*
 * Carries a request to undo frozen stock, pointing back at the original freeze message and its
 * warehouse and merchant, together with the quantity to undo.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Jackson drops unknown JSON properties here instead of raising an error, so senders may include
 * extra fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StockUnFreezeVO implements Serializable {
	/**
	 * Fixed stream version id; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 7443676485545097484L;
	
	/**
     * 消息唯一标识
     */
    private Long messageId;

    /**
     * 撤销库存数量
     */
    private BigDecimal targetStockNum;

    /**
     * 原冻结消息唯一标识
     */
    private Long freezeMessageId;

    /**
     * 原冻结库存仓库
     */
    private Long targetWarehouseId;

    /**
     * 原冻结商家
     */
    private Long targetMerchantId;

	/**
	 * messageId is a Long here, whereas the stock VOs beside it use a String messageId.
	 */
	public Long getMessageId() {
		return messageId;
	}

	public void setMessageId(Long messageId) {
		this.messageId = messageId;
	}

	public BigDecimal getTargetStockNum() {
		return targetStockNum;
	}

	public void setTargetStockNum(BigDecimal targetStockNum) {
		this.targetStockNum = targetStockNum;
	}

	public Long getFreezeMessageId() {
		return freezeMessageId;
	}

	public void setFreezeMessageId(Long freezeMessageId) {
		this.freezeMessageId = freezeMessageId;
	}

	public Long getTargetWarehouseId() {
		return targetWarehouseId;
	}

	public void setTargetWarehouseId(Long targetWarehouseId) {
		this.targetWarehouseId = targetWarehouseId;
	}

	public Long getTargetMerchantId() {
		return targetMerchantId;
	}

	public void setTargetMerchantId(Long targetMerchantId) {
		this.targetMerchantId = targetMerchantId;
	}

}
