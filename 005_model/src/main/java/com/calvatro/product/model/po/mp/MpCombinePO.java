/*
 * Plain data holder for one member entry: a group key, a sub item key, a quantity, an added price,
 * a sort order and a master flag, all read and written through bare getters and setters. It
 * mirrors ProductCombinePO, whose sub item key is named subProductId rather than subMpId.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.ProjectBasePO;

import java.math.BigDecimal;

public class MpCombinePO extends ProjectBasePO {
    private Long combineGroupId;
    private Long subMpId;
    private Integer subNum;
    /**
     * BigDecimal keeps the added price exact. Compare prices with compareTo, because equals also
     * weighs scale and treats 1.0 and 1.00 as different.
     */
    private BigDecimal subAddPrice;
    private Integer orderNum;
    private Integer setMaster;

    public Long getCombineGroupId() {
        return combineGroupId;
    }

    public void setCombineGroupId(Long combineGroupId) {
        this.combineGroupId = combineGroupId;
    }

    public Long getSubMpId() {
        return subMpId;
    }

    public void setSubMpId(Long subMpId) {
        this.subMpId = subMpId;
    }

    public Integer getSubNum() {
        return subNum;
    }

    public void setSubNum(Integer subNum) {
        this.subNum = subNum;
    }

    public BigDecimal getSubAddPrice() {
        return subAddPrice;
    }

    public void setSubAddPrice(BigDecimal subAddPrice) {
        this.subAddPrice = subAddPrice;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public Integer getSetMaster() {
        return setMaster;
    }

    public void setSetMaster(Integer setMaster) {
        this.setMaster = setMaster;
    }
}
