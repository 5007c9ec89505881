/*
 * Describes one line of a stock assignment task: the store and channel it targets, the product,
 * and the assignment level, mode, type and value, together with a resulting stock quantity and a
 * creation time. ChannelStockAssignTaskVO holds instances of this class in its detail list. All
 * accessors pass values straight through, so any link between assignValue and assignStockNum is
 * computed outside this class.
 */
package com.calvatro.product.model.vo.stock.assign.fixed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ChannelStockAssignTaskDetailVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * assignLevel, assignMode and assignType are unchecked Integer codes, and each may be null.
     */
    private Integer assignLevel;
    private Integer assignMode;
    /**
     * assignStockNum is not derived from assignValue here; the two are set independently and can
     * disagree if the code that fills them does not compute one from the other.
     */
    private BigDecimal assignStockNum;
    private Integer assignType;
    private BigDecimal assignValue;
    private String channelCode;
    private String channelName;
    private String chineseName;
    /**
     * createTime is a mutable java.util.Date; the getter returns the stored object, so changing it
     * through the returned reference changes this bean.
     */
    private Date createTime;
    private Long productId;
    private String storeCode;
    private Long storeId;
    private String storeName;

    public Integer getAssignLevel() {
        return assignLevel;
    }

    public void setAssignLevel(Integer assignLevel) {
        this.assignLevel = assignLevel;
    }

    public Integer getAssignMode() {
        return assignMode;
    }

    public void setAssignMode(Integer assignMode) {
        this.assignMode = assignMode;
    }

    public BigDecimal getAssignStockNum() {
        return assignStockNum;
    }

    public void setAssignStockNum(BigDecimal assignStockNum) {
        this.assignStockNum = assignStockNum;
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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
