/*
 * Describes one add-on item priced on top of a product: its id, the linked ingredient product id,
 * a dataType, the surcharge, and the sale and purchase tax rates. Instances are collected in
 * PriceMpChargingGroupOutVO, and accessors store and return values without checks.
 */
package com.calvatro.product.model.vo.price;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel(desc = "PriceMpChargingOutVO")
public class PriceMpChargingOutVO implements Serializable {
    @ApiModelProperty(desc = "加料主键ID")
    private Long id;

    @ApiModelProperty(desc = "关联原料商品ID")
    private Long merchantProductId;

    private Integer dataType;

    /**
     * Stored on its own; no code here applies salePriceTax or purchasePriceTax to this surcharge.
     */
    @ApiModelProperty(desc = "加料加价")
    private BigDecimal chargingAddPrice;

    @ApiModelProperty(desc = "售价税率")
    private BigDecimal salePriceTax;

    @ApiModelProperty(desc = "进价税率")
    private BigDecimal purchasePriceTax;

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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public BigDecimal getChargingAddPrice() {
        return chargingAddPrice;
    }

    public void setChargingAddPrice(BigDecimal chargingAddPrice) {
        this.chargingAddPrice = chargingAddPrice;
    }

    /**
     * The text covers id, merchantProductId, dataType and chargingAddPrice but leaves out both tax
     * rates, so two items that differ only in tax print alike; null fields print as "null", e.g.
     * PriceMpChargingOutVO{id=1, merchantProductId=2, dataType=null, chargingAddPrice=1.50}.
     */
    @Override
    public String toString() {
        return "PriceMpChargingOutVO{" +
                "id=" + id +
                ", merchantProductId=" + merchantProductId +
                ", dataType=" + dataType +
                ", chargingAddPrice=" + chargingAddPrice +
                '}';
    }
}
