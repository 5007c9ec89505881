/*
 * Holds one flat row about a member of a group: several ids, a display name, a decimal stock
 * quantity and an integer count, exposed through plain getters and setters that accept any value,
 * null included. It implements neither Serializable nor equals or hashCode, so instances compare
 * by identity, and writing one to an ObjectOutputStream throws NotSerializableException.
 */
package com.calvatro.product.model.vo.mp;

import java.math.BigDecimal;

public class CombineGroupStoreMpStockVO {
    private Long groupId;
    private String groupMpName;
    private Long mpId;
    private Long storeMpId;
    private Long storeId;

    /**
     * BigDecimal equals also compares scale, so 5.0 and 5.00 differ under equals; compareTo treats
     * them as equal, so use it to compare quantities.
     */
    private BigDecimal stockNum;
    private Long       groupMpId;
    private Long       groupStoreMpId;

    /**
     * Integer rather than int, so an unset count is null and must be checked before any
     * arithmetic.
     */
    private Integer subNum;

    private Long groupStoreMpStockId;

    private Long   merchantId;

    private String channelCode;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getGroupMpName() {
        return groupMpName;
    }

    public void setGroupMpName(String groupMpName) {
        this.groupMpName = groupMpName;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    /**
     * Stores the reference given; BigDecimal is immutable, so the caller cannot change the stored
     * quantity afterwards.
     */
    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public Long getGroupMpId() {
        return groupMpId;
    }

    public void setGroupMpId(Long groupMpId) {
        this.groupMpId = groupMpId;
    }

    public Long getGroupStoreMpId() {
        return groupStoreMpId;
    }

    public void setGroupStoreMpId(Long groupStoreMpId) {
        this.groupStoreMpId = groupStoreMpId;
    }

    public Integer getSubNum() {
        return subNum;
    }

    public void setSubNum(Integer subNum) {
        this.subNum = subNum;
    }

    public Long getGroupStoreMpStockId() {
        return groupStoreMpStockId;
    }

    public void setGroupStoreMpStockId(Long groupStoreMpStockId) {
        this.groupStoreMpStockId = groupStoreMpStockId;
    }
}
