/*
 * Carries one third-party product's sales row for a single channel and store: its price, link,
 * popularity indexes, two ERP cost prices, product type and statistics date. Like the summary DTO
 * it only stores values through plain getters and setters, so any consistency between fields is up
 * to the code that fills it.
 */
package com.calvatro.product.model.dto.selection;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

@ApiModel("三方商品详情")
public class ThirdProductSalesDetailDTO {

    /**
     * channelCode and storeName together place the row; nothing here requires either one to be
     * present or checks it against a known channel.
     */
    @ApiModelProperty("渠道编码")
    private String channelCode;

    @ApiModelProperty("店铺名称")
    private String storeName;

    /**
     * code is the only product identifier in this class; there is no numeric id and no reference
     * to a summary object.
     */
    @ApiModelProperty("标品code")
    private String code;

    @ApiModelProperty("零售价")
    private BigDecimal salePrice;

    @ApiModelProperty("商品链接")
    private String goodsLink;

    /**
     * The four index values and the follower count are text, whereas the summary keeps its
     * averaged indexes as BigDecimal, so averaging over detail rows has to parse these strings
     * first and deal with blank or non-numeric values.
     */
    @ApiModelProperty("成交额指数")
    private String transactionValueIndex;

    @ApiModelProperty("成交量指数")
    private String transactionVolumeIndex;

    @ApiModelProperty("访客指数")
    private String visitorIndex;

    @ApiModelProperty("搜索点击指数")
    private String searchClickIndex;

    @ApiModelProperty("关注人数")
    private String numberOfFollowers;

    /**
     * Two separate ERP cost prices held as BigDecimal; the row has no single cost field, so a
     * caller needing one cost price chooses between these.
     */
    @ApiModelProperty("仓库ERP成本价")
    private BigDecimal ckErpCostPrice;

    @ApiModelProperty("批发ERP成本价")
    private BigDecimal pfErpCostPrice;

    /**
     * The numeric type and its single/combined label are set independently, as in the summary DTO,
     * and can disagree if only one is updated.
     */
    @ApiModelProperty("商品类型")
    private Integer typeOfProduct;

    @ApiModelProperty("商品类型 单品/组合品")
    private String typeOfProductStr;

    @ApiModelProperty("组合品规格")
    private String combineSpec;

    /**
     * Formatted by fastjson as year-month-day text, dropping any time of day in output; placing
     * JSONField after ApiModelProperty has no effect on this.
     */
    @ApiModelProperty("统计日期")
    @JSONField(format = "yyyy-MM-dd")
    private Date statisticsDate;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public String getGoodsLink() {
        return goodsLink;
    }

    public void setGoodsLink(String goodsLink) {
        this.goodsLink = goodsLink;
    }

    public String getTransactionValueIndex() {
        return transactionValueIndex;
    }

    public void setTransactionValueIndex(String transactionValueIndex) {
        this.transactionValueIndex = transactionValueIndex;
    }

    public String getTransactionVolumeIndex() {
        return transactionVolumeIndex;
    }

    public void setTransactionVolumeIndex(String transactionVolumeIndex) {
        this.transactionVolumeIndex = transactionVolumeIndex;
    }

    public String getVisitorIndex() {
        return visitorIndex;
    }

    public void setVisitorIndex(String visitorIndex) {
        this.visitorIndex = visitorIndex;
    }

    public String getSearchClickIndex() {
        return searchClickIndex;
    }

    public void setSearchClickIndex(String searchClickIndex) {
        this.searchClickIndex = searchClickIndex;
    }

    public String getNumberOfFollowers() {
        return numberOfFollowers;
    }

    public void setNumberOfFollowers(String numberOfFollowers) {
        this.numberOfFollowers = numberOfFollowers;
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

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public String getCombineSpec() {
        return combineSpec;
    }

    public void setCombineSpec(String combineSpec) {
        this.combineSpec = combineSpec;
    }

    public Date getStatisticsDate() {
        return statisticsDate;
    }

    /**
     * Keeps the caller's Date object rather than a copy, so mutating it afterwards changes this
     * row.
     */
    public void setStatisticsDate(Date statisticsDate) {
        this.statisticsDate = statisticsDate;
    }

    public String getTypeOfProductStr() {
        return typeOfProductStr;
    }

    public void setTypeOfProductStr(String typeOfProductStr) {
        this.typeOfProductStr = typeOfProductStr;
    }
}
