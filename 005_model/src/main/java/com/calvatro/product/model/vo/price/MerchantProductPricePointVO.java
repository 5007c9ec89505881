/*
 * Holds the points exchange settings for one store product: whether it is bought with points alone
 * or with points plus money, an optional date window, the points and cash amounts, and the total
 * and per-person exchange limits. It extends BaseVO, is marked @Deprecated, and is the type of
 * MerchantProductPriceChannelVO.pointPrice.
 */
package com.calvatro.product.model.vo.price;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 商品积分影响价格结果集
 */
@ApiModel(value = "商品积分VO")
@Deprecated
public class MerchantProductPricePointVO extends BaseVO {

    @ApiModelProperty(value = "店铺商品id")
    private Long merchantProductId;

    /**
     * Codes 1 and 2 are the only documented values; nothing here requires amount for code 2 or
     * clears it for code 1.
     */
    @ApiModelProperty(value = "积分兑换方式:1:纯积分，2:积分+金额")
    private Integer type;

    /**
     * For code 2, the startDate and endDate window applies, but nothing checks that both dates are
     * set or that startDate comes first.
     */
    @ApiModelProperty(value = "积分兑换时间类型:1:不限制，2:限制时间")
    private Integer dateType;

    @ApiModelProperty(value = "积分兑换开始日期")
    private Date startDate;

    @ApiModelProperty(value = "积分兑换截止日期")
    private Date endDate;

    /**
     * point is a whole-number Long while amount is a BigDecimal, so a price of 100 points plus
     * 9.90 is split across the two fields.
     */
    @ApiModelProperty(value = "兑换积分")
    private Long point;

    @ApiModelProperty(value = "兑换金额")
    private BigDecimal amount;

    @ApiModelProperty(value = "兑换总数量")
    private Long totalNum;

    /**
     * No check keeps exchangeNum at or below totalNum.
     */
    @ApiModelProperty(value = "个人兑换数量")
    private Long exchangeNum;

    @ApiModelProperty(value = "市场价")
    private BigDecimal marketPrice;

    public Long getMerchantProductId() {
        return merchantProductId;
    }
    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public void setType(Integer type) {
        this.type = type;
    }
    public Integer getType() {
        return type;
    }

    public void setDateType(Integer dateType) {
        this.dateType = dateType;
    }
    public Integer getDateType() {
        return dateType;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
    public Date getStartDate() {
        return startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
    public Date getEndDate() {
        return endDate;
    }

    public Long getPoint() {
        return point;
    }

    public void setPoint(Long point) {
        this.point = point;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

    public Long getExchangeNum() {
        return exchangeNum;
    }

    public void setExchangeNum(Long exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }
}
