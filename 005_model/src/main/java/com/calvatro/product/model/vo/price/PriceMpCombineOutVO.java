/*
 * Price row for one sub product of a combination product: market, sale and purchase prices with
 * their tax rates, an extra price for the sub product, display name, quantity and the charging
 * groups attached to it. Values are only stored and returned. Nothing here computes tax-inclusive
 * prices from rates or sums them, so callers must keep the fields consistent. Every field defaults
 * to null.
 */
package com.calvatro.product.model.vo.price;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@ApiModel(desc = "PriceMpCombineOutVO")
public class PriceMpCombineOutVO implements Serializable{

    @ApiModelProperty(desc = "子商品ID")
    private Long subMpId;

    @ApiModelProperty(desc = "市场价")
    private BigDecimal marketPrice;

    @ApiModelProperty(desc = "售价含税")
    private BigDecimal  salePriceWithTax  ;

    @ApiModelProperty(desc = "售价税率")
    private BigDecimal  salePriceTax  ;

    @ApiModelProperty(desc = "进价税率")
    private BigDecimal  purchasePriceTax  ;

    @ApiModelProperty(desc = "采购价")
    private BigDecimal purchasePriceWithTax;

    @ApiModelProperty(desc = "子品加价")
    private BigDecimal subAddPrice;


    /**
     * These two fields carry no ApiModelProperty annotation, unlike the rest of the class.
     */
    private String chineseName ;
    private Integer subNum ;

    @ApiModelProperty(desc = "加料分组集合")
    private List<PriceMpChargingGroupOutVO> priceMpChargingGroupOutVOList;


    /**
     * Tax rates and prices are separate fields and no accessor derives one from another, so
     * changing a rate leaves the prices unchanged.
     */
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

    public Long getSubMpId() {
        return subMpId;
    }

    public void setSubMpId(Long subMpId) {
        this.subMpId = subMpId;
    }


    public BigDecimal getSubAddPrice() {
        return subAddPrice;
    }

    public void setSubAddPrice(BigDecimal subAddPrice) {
        this.subAddPrice = subAddPrice;
    }

    public List<PriceMpChargingGroupOutVO> getPriceMpChargingGroupOutVOList() {
        return priceMpChargingGroupOutVOList;
    }

    public void setPriceMpChargingGroupOutVOList(List<PriceMpChargingGroupOutVO> priceMpChargingGroupOutVOList) {
        this.priceMpChargingGroupOutVOList = priceMpChargingGroupOutVOList;
    }

    /**
     * Compare prices with compareTo, not equals: new BigDecimal("10.0") and new
     * BigDecimal("10.00") differ under equals because scale counts.
     */
    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Integer getSubNum() {
        return subNum;
    }

    public void setSubNum(Integer subNum) {
        this.subNum = subNum;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    /**
     * Stores the reference as given; BigDecimal is immutable, so sharing it cannot change this
     * value later.
     */
    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }
}
