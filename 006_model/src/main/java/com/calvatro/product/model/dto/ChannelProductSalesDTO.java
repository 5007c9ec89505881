/*
 * Holds one sales channel's figures for a product as a mutable bean, and ThirdProductSalesDTO
 * keeps a list of these with one entry per channel. Each private field has a getter and a setter
 * that read or write it directly with no checks. The Swagger annotations only label the fields in
 * the generated API docs.
 */
package com.calvatro.product.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel("渠道商品详情")
public class ChannelProductSalesDTO {
    @ApiModelProperty("渠道编码")
    private String channelCode;
    @ApiModelProperty("渠道名称")
    private String channelName;
    @ApiModelProperty("总销量")
    private Integer totalSales;
    @ApiModelProperty("近30天总销量")
    private Integer last30DaysSales;
    @ApiModelProperty("零售价")
    private BigDecimal salePrice;
    @ApiModelProperty("成本价")
    private BigDecimal costPrice;
    @ApiModelProperty("商品链接")
    private String goodsLink;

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

    public Integer getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(Integer totalSales) {
        this.totalSales = totalSales;
    }

    public Integer getLast30DaysSales() {
        return last30DaysSales;
    }

    public void setLast30DaysSales(Integer last30DaysSales) {
        this.last30DaysSales = last30DaysSales;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public String getGoodsLink() {
        return goodsLink;
    }

    public void setGoodsLink(String goodsLink) {
        this.goodsLink = goodsLink;
    }
}
