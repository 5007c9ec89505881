/*
 * Extends the store warehouse channel record with a channel name and a field-by-field comparison
 * against another record. equalsForBatchUpdate first rejects a null source, then asks
 * nullAndNotNull whether any of six fields is set on one side only. Only after that does it
 * compare values, so a false result means the two records differ in the compared fields.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.stock.ImStoreWarehouseChannelPO;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStoreWarehouseChannelVO extends ImStoreWarehouseChannelPO {
	private static final long serialVersionUID = -3718585239886109766L;
	private String channelName;
	
	public boolean equalsForBatchUpdate(ImStoreWarehouseChannelVO source) {
        if (source == null) {
            return false;
        }

        // After this check, each of the six fields is either null on both sides or set on both.
        // That is why the checks below only guard this side's value. channelName and assignValue
        // take no part in this check.
        if (nullAndNotNull(source)) {
            return false;
        }

        if (getChannelCode() != null && !getChannelCode().equals(source.getChannelCode())) {
            return false;
        }
        if (getAssignType() != null && !getAssignType().equals(source.getAssignType())) {
            return false;
        }
        if (getAssignBase() != null && !getAssignBase().equals(source.getAssignBase())) {
            return false;
        }
        if (getAlarmValue() != null && !getAlarmValue().equals(source.getAlarmValue())) {
            return false;
        }
        if (getIsNeedHold() != null && !getIsNeedHold().equals(source.getIsNeedHold())) {
            return false;
        }
        // assignValue is absent from nullAndNotNull, so its null mismatch is caught here: null
        // here with a non-null source returns false, while null on both sides passes.
        if (getAssignValue() == null ? source.getAssignValue() != null : !getAssignValue().equals(source.getAssignValue())) {
            return false;
        }
        return getHoldLevel() == null || getHoldLevel().equals(source.getHoldLevel());
    }

    /**
     * 有一个字段为null另一个不为空，就更新
     */
    private boolean nullAndNotNull(ImStoreWarehouseChannelVO source) {
        // The first six checks catch a value missing here but present in source, and the last six
        // catch the reverse; for example, holdLevel set here and null in source returns true.
        if (this.getChannelCode() == null && source.getChannelCode() != null) {
            return true;
        }
        if (this.getAssignType() == null && source.getAssignType() != null) {
            return true;
        }
        if (this.getAssignBase() == null && source.getAssignBase() != null) {
            return true;
        }
        if (this.getAlarmValue() == null && source.getAlarmValue() != null) {
            return true;
        }
        if (this.getIsNeedHold() == null && source.getIsNeedHold() != null) {
            return true;
        }
        if (this.getHoldLevel() == null && source.getHoldLevel() != null) {
            return true;
        }
        if (this.getChannelCode() != null && source.getChannelCode() == null) {
            return true;
        }
        if (this.getAssignType() != null && source.getAssignType() == null) {
            return true;
        }
        if (this.getAssignBase() != null && source.getAssignBase() == null) {
            return true;
        }
        if (this.getAlarmValue() != null && source.getAlarmValue() == null) {
            return true;
        }
        if (this.getIsNeedHold() != null && source.getIsNeedHold() == null ) {
            return true;
        }
        return this.getHoldLevel() != null && source.getHoldLevel() == null;
    }

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
}
