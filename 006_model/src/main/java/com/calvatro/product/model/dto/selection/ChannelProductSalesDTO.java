/*
 * Carries one sales channel's figures for a product, where most prices, the indexes and the gross
 * profit rate are averages over that channel's stores. The class only stores values: the min and
 * max cost prices and the percent string are separate fields that the filler must keep consistent
 * with the values they come from.
 */
package com.calvatro.product.model.dto.selection;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel("渠道商品详情")
public class ChannelProductSalesDTO  {

    @ApiModelProperty("渠道编码")
    private String channelCode;

    @ApiModelProperty("渠道名称")
    private String channelName;

    /**
     * Both index fields are per-store averages rather than sums, so adding them across channels
     * does not give a total.
     */
    @ApiModelProperty("成交额指数(多店铺平均)")
    private BigDecimal transactionValueIndex;

    @ApiModelProperty("成交量指数(多店铺平均)")
    private BigDecimal transactionVolumeIndex;

    @ApiModelProperty("仓库ERP成本价(多店铺平均)")
    private BigDecimal ckErpCostPrice;

    @ApiModelProperty("批发ERP成本价(多店铺平均)")
    private BigDecimal pfErpCostPrice;

    /**
     * For example, with ckErpCostPrice 12.50 and pfErpCostPrice 11.80 a consistent record holds
     * 11.80 here and 12.50 in maxCostPrice; compare such values with compareTo, because BigDecimal
     * equals treats 11.8 and 11.80 as different.
     */
    @ApiModelProperty("ckErp和pfErp中最小的成本价")
    private BigDecimal minCostPrice;

    @ApiModelProperty("ckErp和pfErp中最大的成本价")
    private BigDecimal maxCostPrice;

    @ApiModelProperty("零售价(多店铺平均)")
    private BigDecimal salePrice;

    @ApiModelProperty("毛利率(多店铺平均)")
    private BigDecimal grossProfitRate;

    /**
     * Text form of grossProfitRate with a percent sign; setGrossProfitRate does not refresh it, so
     * both setters are needed when the rate changes.
     */
    @ApiModelProperty("毛利率带百分比(多店铺平均)")
    private String grossProfitRateStr;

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

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public BigDecimal getTransactionValueIndex() {
        return transactionValueIndex;
    }

    public void setTransactionValueIndex(BigDecimal transactionValueIndex) {
        this.transactionValueIndex = transactionValueIndex;
    }

    public BigDecimal getTransactionVolumeIndex() {
        return transactionVolumeIndex;
    }

    public void setTransactionVolumeIndex(BigDecimal transactionVolumeIndex) {
        this.transactionVolumeIndex = transactionVolumeIndex;
    }

    public BigDecimal getCkErpCostPrice() {
        return ckErpCostPrice;
    }

    public void setCkErpCostPrice(BigDecimal ckErpCostPrice) {
        this.ckErpCostPrice = ckErpCostPrice;
    }

    public BigDecimal getPfErpCostPrice() {
        return pfErpCostPrice;
    }

    public void setPfErpCostPrice(BigDecimal pfErpCostPrice) {
        this.pfErpCostPrice = pfErpCostPrice;
    }

    public BigDecimal getMinCostPrice() {
        return minCostPrice;
    }

    public void setMinCostPrice(BigDecimal minCostPrice) {
        this.minCostPrice = minCostPrice;
    }

    public BigDecimal getMaxCostPrice() {
        return maxCostPrice;
    }

    public void setMaxCostPrice(BigDecimal maxCostPrice) {
        this.maxCostPrice = maxCostPrice;
    }

    /**
     * Returns the stored rate as it was set; this accessor applies no rounding or scale.
     */
    public BigDecimal getGrossProfitRate() {
        return grossProfitRate;
    }

    public void setGrossProfitRate(BigDecimal grossProfitRate) {
        this.grossProfitRate = grossProfitRate;
    }

    public String getGrossProfitRateStr() {
        return grossProfitRateStr;
    }

    public void setGrossProfitRateStr(String grossProfitRateStr) {
        this.grossProfitRateStr = grossProfitRateStr;
    }
}
