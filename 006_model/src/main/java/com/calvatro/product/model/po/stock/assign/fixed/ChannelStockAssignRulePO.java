/*
 * Persistent record of a stock assignment rule keyed by merchant, channel and store, with a mode,
 * a type and a decimal value. It extends ProjectBasePO, and its class annotations name
 * DefaultIdInsertPolicy as the id insert policy and give an empty exclude list for inserts. Every
 * field is an object type, so each reads null until set, and the class only stores and returns
 * values.
 */
package com.calvatro.product.model.po.stock.assign.fixed;

import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.project.support.base.model.BeforeConfig;
import com.calvatro.project.support.base.model.BeforePolicy;
import com.calvatro.project.support.base.model.DefaultIdInsertPolicy;

import java.math.BigDecimal;

@BeforePolicy(idInsertPolicy = DefaultIdInsertPolicy.class)
@BeforeConfig(excludeFieldOnInsert = { })
public class ChannelStockAssignRulePO extends ProjectBasePO {

    private Long merchantId;

    private String channelCode;

    private Long storeId;

    // This rule carries a mode but no product keys, unlike StoreStockAssignRulePO, which has
    // thirdProductCode and productId but no mode.
    private Integer assignMode;

    private Integer assignType;

    // BigDecimal keeps the exact decimal, so compare with compareTo: equals also compares scale,
    // which makes 1.0 and 1.00 unequal.
    private BigDecimal assignValue;

    // Boxed Integer, so compare values with equals; == compares references and only matches
    // reliably inside the cached range -128 to 127.
    private Integer status;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;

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

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getAssignMode() {
        return assignMode;
    }

    public void setAssignMode(Integer assignMode) {
        this.assignMode = assignMode;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
