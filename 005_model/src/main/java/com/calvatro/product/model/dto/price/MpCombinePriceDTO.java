/*
 * Holds one priced item of a combined product group: its sub product id, count, add price, display
 * order and name, the group it belongs to, its sale, market and purchase amounts, and the charging
 * groups priced for it. MpCombineGroupPriceDTO lists these items, and each nested
 * MpChargingGroupPriceDTO carries its MpChargingPriceDTO rows. The chain therefore runs from group
 * to item to charging group to charging item. The class itself has no logic.
 */
package com.calvatro.product.model.dto.price;

import com.calvatro.product.model.common.BasePO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * With no declared serialVersionUID, the serialization id follows the class shape, so adding a
 * field changes it and breaks reading of data serialized earlier.
 */
public class MpCombinePriceDTO extends BasePO implements Serializable {
    private BigDecimal salePriceWithTax;//含税价
    private BigDecimal marketPrice;//市场价
    private BigDecimal salePriceTax;//销售价金额
    private BigDecimal purchasePriceTax;//采购价金额

    /**
     * purchasePriceWithTax sits beside purchasePriceTax, but nothing in this class derives either
     * one from the other or keeps them consistent.
     */
    private BigDecimal purchasePriceWithTax;

    /**
     * May be null or empty; the getter returns the stored list itself, so a caller that edits it
     * edits this object.
     */
    private List<MpChargingGroupPriceDTO> mpChargingGroupPriceDTOList;//收费分组定价


    private  Long combineGroupId;

    private  Long subMpId;
    /**
     * subNum is an Integer, so it may be null, and nothing here keeps it positive.
     */
    private  Integer subNum;
    private BigDecimal subAddPrice;
    private Integer orderNum;
    private String chineseName;//商品名称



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

    public List<MpChargingGroupPriceDTO> getMpChargingGroupPriceDTOList() {
        return mpChargingGroupPriceDTOList;
    }

    public void setMpChargingGroupPriceDTOList(List<MpChargingGroupPriceDTO> mpChargingGroupPriceDTOList) {
        this.mpChargingGroupPriceDTOList = mpChargingGroupPriceDTOList;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }
}
