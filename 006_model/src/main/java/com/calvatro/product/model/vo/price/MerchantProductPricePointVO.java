/*
 * Carries the points-exchange settings of one merchant product: whether it is bought with points
 * only or points plus money, whether exchange is limited to a date window and what that window is,
 * the points and amount charged, and the total and per-person limits. The fields from minPoint
 * through parentId carry the project's Transient annotation, which sets them apart from the rest.
 * Five free-form extension strings sit alongside them. The class is a plain holder: none of the
 * codes are checked, and no method relates one field to another.
 */
package com.calvatro.product.model.vo.price;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

@ApiModel("商品积分VO")
public class MerchantProductPricePointVO extends BaseVO {

    /**
     * 店铺商品id
     */
    @ApiModelProperty(value = "店铺商品id")
    private Long merchantProductId;

    /**
     * 积分兑换方式:1:纯积分，2:积分+金额
     */
    @ApiModelProperty(value = "积分兑换方式:1:纯积分，2:积分+金额")
    private Integer type;

    /**
     * 积分兑换时间类型:1:不限制，2:限制时间
     */
    @ApiModelProperty(value = "积分兑换时间类型:1:不限制，2:限制时间")
    private Integer dateType;

    /**
     * 积分兑换开始日期
     */
    @ApiModelProperty(value = "积分兑换开始日期")
    private Date startDate;

    /**
     * 积分兑换截止日期
     */
    @ApiModelProperty(value = "积分兑换截止日期")
    private Date endDate;

    /**
     * 兑换积分
     */
    @ApiModelProperty(value = "兑换积分")
    private Long point;

    /**
     * 兑换金额
     */
    @ApiModelProperty(value = "兑换金额")
    private BigDecimal amount;

    /**
     * 兑换总数量
     */
    @ApiModelProperty(value = "兑换总数量")
    private Long totalNum;

    /**
     * 个人兑换数量
     */
    @ApiModelProperty(value = "个人兑换数量")
    private Long exchangeNum;

    /**
     * 最小积分
     */
    @ApiModelProperty(value = "最小积分")
    @Transient
    private Long minPoint;

    /**
     * 最大积分
     */
    @ApiModelProperty(value = "最大积分")
    @Transient
    private Long maxPoint;

    /**
     * Tax-inclusive sale price of the product. It is kept separate from amount, and no method here
     * derives either one from the other.
     */
    @ApiModelProperty(value = "含税售价")
    @Transient
    private java.math.BigDecimal salePriceWithTax;

    @ApiModelProperty(value = "商品属性")
    @Transient
    private String saleAttribute;

    @ApiModelProperty(value = "商品编码")
    @Transient
    private String code;

    @ApiModelProperty(value = "商品价格层级")
    @Transient
    private Integer priceLevel;
    @ApiModelProperty(value = "商品关联id")
    @Transient
    private Long refId;

    @ApiModelProperty(value = "商品形式")
    @Transient
    private Integer typeOfProduct;

    /**
     * Id of the series virtual product this item belongs to, per its description. It stays null
     * when unset.
     */
    @ApiModelProperty(value = "系列虚品的Id")
    @Transient
    private Long parentId;


    /**
     * Five extension strings with no meaning fixed by this class. Their content depends entirely
     * on whatever sets them.
     */
    @ApiModelProperty(value = "扩展字段1")
    private String extField1;

    @ApiModelProperty(value = "扩展字段2")
    private String extField2;

    @ApiModelProperty(value = "扩展字段3")
    private String extField3;

    @ApiModelProperty(value = "扩展字段4")
    private String extField4;

    @ApiModelProperty(value = "扩展字段5")
    private String extField5;

    public String getExtField1() {
        return extField1;
    }

    public void setExtField1(String extField1) {
        this.extField1 = extField1;
    }

    public String getExtField2() {
        return extField2;
    }

    public void setExtField2(String extField2) {
        this.extField2 = extField2;
    }

    public String getExtField3() {
        return extField3;
    }

    public void setExtField3(String extField3) {
        this.extField3 = extField3;
    }

    public String getExtField4() {
        return extField4;
    }

    public void setExtField4(String extField4) {
        this.extField4 = extField4;
    }

    public String getExtField5() {
        return extField5;
    }

    public void setExtField5(String extField5) {
        this.extField5 = extField5;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    /**
     * Accepts any Integer, including null. Only 1 (points only) and 2 (points plus money) are
     * described, and nothing here rejects other values.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Code 2 (limited time) is the case that uses startDate and endDate. This setter does not
     * check that those dates are present or ordered.
     */
    public void setDateType(Integer dateType) {
        this.dateType = dateType;
    }

    public Integer getDateType() {
        return dateType;
    }

    /**
     * Stores the caller's Date reference itself, so later changes to that Date object show through
     * getStartDate. The same holds for endDate.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    /**
     * No check against startDate, so a window whose end date comes before its start date is stored
     * as given.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    /**
     * Points charged per exchange. No bound is enforced, so zero or negative values are stored
     * unchanged.
     */
    public void setPoint(Long point) {
        this.point = point;
    }

    public Long getPoint() {
        return point;
    }

    /**
     * Money part of a points-plus-money exchange (type 2). BigDecimal keeps the scale the caller
     * supplied, so 9.9 and 9.90 are stored as values that equals treats as different.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Overall exchange limit. Nothing here ensures the per-person exchangeNum stays within it, so
     * totalNum 10 with exchangeNum 20 is accepted.
     */
    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    public void setExchangeNum(Long exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public Long getExchangeNum() {
        return exchangeNum;
    }

    /**
     * minPoint and maxPoint are independent fields. No method fills them from point or checks that
     * minPoint is not greater than maxPoint.
     */
    public Long getMinPoint() {
        return minPoint;
    }

    public void setMinPoint(Long minPoint) {
        this.minPoint = minPoint;
    }

    public Long getMaxPoint() {
        return maxPoint;
    }

    public void setMaxPoint(Long maxPoint) {
        this.maxPoint = maxPoint;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public String getSaleAttribute() {
        return saleAttribute;
    }

    public void setSaleAttribute(String saleAttribute) {
        this.saleAttribute = saleAttribute;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }


    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
