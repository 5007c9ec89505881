/*
 * Keeps one freeze journal entry for a warehouse. It records which warehouse, product and merchant
 * product the entry targets, which bill and line caused it, the quantity and remaining frozen
 * balance, the expected and actual unfreeze times, and several processing flags for store, channel
 * and stock handling. Related records are referenced only by id, including the real warehouse
 * stock row and a channel freeze journal record. All accessors are plain field reads and writes.
 * The class enforces no status transition, balance arithmetic or time ordering, and unknown JSON
 * properties are skipped on deserialization.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * 仓库冻结流水
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImWarehouseFreezeJournalRecordPO extends BasePO {

    /**
     * A fixed serialVersionUID keeps the serialized form readable after compatible changes to the
     * fields.
     */
    private static final long serialVersionUID = -7810735368896654604L;
	/**target_warehouse_id目标仓库ID*/
	private Long targetWarehouseId;
	/**target_warehouse_name目标仓库name*/
	private String targetWarehouseName;
    /**target_warehouse_code目标仓库code*/
    private String targetWarehouseCode;
	/**product_id商品ID*/
	private Long productId;
	/**parent_bill_type父单据类型*/
	private String parentBillType;
	/**sub_bill_type子单据类型*/
	private String subBillType;
	/**bill_type单据类型*/
	private String billType;
	/**bill_code单据号*/
	private String billCode;
	/**target_stock_num目标库存*/
	private BigDecimal targetStockNum;
    /**target_merchant_id目标商家ID */
    private Long targetMerchantId;
    /**target_merchant_product_id门店产品ID */
    private Long targetMerchantProductId;
    /**messageId 单据id*/
    private Long messageId;
    /**freezeMessageId freezeMessageId*/
    private Long freezeMessageId;
    /**imWarehouseRealStockId*/
    private Long imWarehouseRealStockId;
    /**行号*/
    private Long billLineNum;
    /**unfreezeTime解冻时间*/
    private Timestamp unfreezeTime;
    /**preUnfreezeTime预计解冻时间*/
    private Timestamp preUnfreezeTime;
    /**库存调整状态：0-未处理,1-已处理,2-部分处理*/
    private Integer storeStockTaskStatus;
    /**渠道库存调整状态：0-未处理,1-已处理,2-调整中*/
    private Integer channelStockTaskStatus;
    /**type1 增加 2减少*/
    private Integer type;
    /** <p>冻结余额</p> * */
    private BigDecimal freezeBalance;
    /** <p>0表示未处理 ，1表示已处理，2调整中</p> * */
    private Integer stockProcessType;
    /** <p>0-不需处理,1-impl处理中,2-impl处理完毕，3-im处理中，4-im处理完毕</p> * */
    private Integer freezeStatus;
    /**渠道流水单ID*/
    private Long imVirtualChannelFreezeJournalRecordId;

    public Long getTargetWarehouseId() {
		return targetWarehouseId;
	}

	public void setTargetWarehouseId(Long targetWarehouseId) {
		this.targetWarehouseId = targetWarehouseId;
	}

	public String getTargetWarehouseName() {
		return targetWarehouseName;
	}

	public void setTargetWarehouseName(String targetWarehouseName) {
		this.targetWarehouseName = targetWarehouseName;
	}

    public String getTargetWarehouseCode() {
        return targetWarehouseCode;
    }

    public void setTargetWarehouseCode(String targetWarehouseCode) {
        this.targetWarehouseCode = targetWarehouseCode;
    }

    public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	/**
	 * Parent, sub and plain bill types are three separate strings, and the class does not relate
	 * one to another.
	 */
	public String getParentBillType() {
		return parentBillType;
	}

	public void setParentBillType(String parentBillType) {
		this.parentBillType = parentBillType;
	}

	public String getSubBillType() {
		return subBillType;
	}

	public void setSubBillType(String subBillType) {
		this.subBillType = subBillType;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public String getBillCode() {
		return billCode;
	}

	public void setBillCode(String billCode) {
		this.billCode = billCode;
	}

	public BigDecimal getTargetStockNum() {
		return targetStockNum;
	}

	/**
	 * targetStockNum and freezeBalance are separate fields, and changing one does not update the
	 * other.
	 */
	public void setTargetStockNum(BigDecimal targetStockNum) {
		this.targetStockNum = targetStockNum;
	}

    public Long getTargetMerchantId() {
        return targetMerchantId;
    }

    public void setTargetMerchantId(Long targetMerchantId) {
        this.targetMerchantId = targetMerchantId;
    }

    public Long getTargetMerchantProductId() {
        return targetMerchantProductId;
    }

    public void setTargetMerchantProductId(Long targetMerchantProductId) {
        this.targetMerchantProductId = targetMerchantProductId;
    }

    /**
     * messageId and freezeMessageId are nullable Longs set independently, and nothing here links
     * one to the other.
     */
    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public Long getImWarehouseRealStockId() {
        return imWarehouseRealStockId;
    }

    public void setImWarehouseRealStockId(Long imWarehouseRealStockId) {
        this.imWarehouseRealStockId = imWarehouseRealStockId;
    }

    public Long getBillLineNum() {
        return billLineNum;
    }

    /**
     * The line number is a Long, stored without checking that it is positive or unique within the
     * bill.
     */
    public void setBillLineNum(Long billLineNum) {
        this.billLineNum = billLineNum;
    }

    public Timestamp getUnfreezeTime() {
        return unfreezeTime;
    }

    /**
     * Stores the caller's Timestamp object itself, so mutating it later changes this record. The
     * same applies to preUnfreezeTime, and nothing checks that the actual time comes after the
     * expected one.
     */
    public void setUnfreezeTime(Timestamp unfreezeTime) {
        this.unfreezeTime = unfreezeTime;
    }

    public Timestamp getPreUnfreezeTime() {
        return preUnfreezeTime;
    }

    public void setPreUnfreezeTime(Timestamp preUnfreezeTime) {
        this.preUnfreezeTime = preUnfreezeTime;
    }

    public Integer getStoreStockTaskStatus() {
        return storeStockTaskStatus;
    }

    /**
     * Value 2 means partly processed in this field but adjusting in channelStockTaskStatus and
     * stockProcessType, so the same number must be read against the field it came from.
     */
    public void setStoreStockTaskStatus(Integer storeStockTaskStatus) {
        this.storeStockTaskStatus = storeStockTaskStatus;
    }

    public Integer getChannelStockTaskStatus() {
        return channelStockTaskStatus;
    }

    public void setChannelStockTaskStatus(Integer channelStockTaskStatus) {
        this.channelStockTaskStatus = channelStockTaskStatus;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Documented as 1 for increase and 2 for decrease, but any Integer or null is stored.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public BigDecimal getFreezeBalance() {
        return freezeBalance;
    }

    public void setFreezeBalance(BigDecimal freezeBalance) {
        this.freezeBalance = freezeBalance;
    }

    public Integer getStockProcessType() {
        return stockProcessType;
    }

    public void setStockProcessType(Integer stockProcessType) {
        this.stockProcessType = stockProcessType;
    }

    public Integer getFreezeStatus() {
        return freezeStatus;
    }

    /**
     * freezeStatus has five documented values from 0 to 4, unlike the three-state flags above, and
     * the setter does not restrict the range.
     */
    public void setFreezeStatus(Integer freezeStatus) {
        this.freezeStatus = freezeStatus;
    }

    public Long getFreezeMessageId() {
        return freezeMessageId;
    }

    public void setFreezeMessageId(Long freezeMessageId) {
        this.freezeMessageId = freezeMessageId;
    }

    public Long getImVirtualChannelFreezeJournalRecordId() {
        return imVirtualChannelFreezeJournalRecordId;
    }

    /**
     * Only the channel journal's id is kept, with no object link.
     */
    public void setImVirtualChannelFreezeJournalRecordId(Long imVirtualChannelFreezeJournalRecordId) {
        this.imVirtualChannelFreezeJournalRecordId = imVirtualChannelFreezeJournalRecordId;
    }
}
