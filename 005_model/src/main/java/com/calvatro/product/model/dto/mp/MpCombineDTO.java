/*
 * Carries one product line inside a combination: the sub-product id, its built-in quantity, its
 * add-on price and sort position, several BigDecimal price and tax figures, and a list of
 * MpChargingGroupDTO charging groups. MpCombineGroupDTO holds lists of these objects, so one group
 * fans out to many of them. Every field is a plain boxed or reference value with no default, so
 * each reads as null until its setter runs.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.common.BasePO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MpCombineDTO extends BasePO implements Serializable {

    /**
     * All four prices are BigDecimal, so compare them with compareTo, because equals also weighs
     * scale and treats 1.0 and 1.00 as unequal.
     */
    private BigDecimal salePriceWithTax;

    private BigDecimal marketPrice;

    private BigDecimal salePriceTax;

    private BigDecimal purchasePriceTax;

    private List<MpChargingGroupDTO> mpChargingGroupDTOList;//计费组相关;

    private Long combineGroupId;

    private Long subMpId;

    /**
     * Boxed, so a missing value stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer subNum;

    private BigDecimal subAddPrice;

    // 加购排序字段
    private Integer orderNum;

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

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public BigDecimal getSalePriceTax() {
        return salePriceTax;
    }

    public void setSalePriceTax(BigDecimal salePriceTax) {
        this.salePriceTax = salePriceTax;
    }

    public BigDecimal getPurchasePriceTax() {
        return purchasePriceTax;
    }

    public void setPurchasePriceTax(BigDecimal purchasePriceTax) {
        this.purchasePriceTax = purchasePriceTax;
    }

    public List<MpChargingGroupDTO> getMpChargingGroupDTOList() {
        return mpChargingGroupDTOList;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show through this object.
     */
    public void setMpChargingGroupDTOList(List<MpChargingGroupDTO> mpChargingGroupDTOList) {
        this.mpChargingGroupDTOList = mpChargingGroupDTOList;
    }
}
