/*
 * Maps one row of merchant_product_price_audit_detail: a single changed value under the price
 * audit named by priceAuditId, with its before and after states kept as strings so every
 * modifyType kind shares the same two columns. The points-pricing fields carry the structured
 * exchange settings beside those strings. The class only holds data through getters and setters,
 * is Serializable, and Jackson ignores unknown properties when reading it.
 */
package com.calvatro.product.model.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.db.annotation.Table;
import com.calvatro.product.model.common.ProjectBasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 价格审核详细表-父id关联价格审核表
 * </p>
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
@Table("merchant_product_price_audit_detail")
public class MpPriceAuditDetailPO extends ProjectBasePO implements Serializable {

    /**
     * The required flag only shapes the Swagger model description; the setter accepts null and
     * nothing in this class rejects it.
     */
    @ApiModelProperty(value = "价格审核主键ID",required = true)
    private Long priceAuditId;

    /**
     * 修改类型:1零售价;2结算价;3组合价;4价格层级;5积分
     */
    @ApiModelProperty("修改类型:1零售价;2结算价;3组合价;4价格层级;5积分")
    private Integer modifyType;

    /**
     * 改动前值
     */
    @ApiModelProperty("改动前值")
    private String beforeValue;

    /**
     * 改动后值
     */
    @ApiModelProperty("改动后值")
    private String afterValue;

    /**
     * 积分定价-积分兑换方式:1:纯积分，2:积分+金额
     */
    @ApiModelProperty("积分定价-积分兑换方式:1:纯积分，2:积分+金额")
    private Integer type;
    /**
     * 积分定价-积分兑换时间类型:1:不限制，2:限制时间
     */
    @ApiModelProperty("积分定价-积分兑换时间类型:1:不限制，2:限制时间")
    private Integer dateType;
    /**
     * 积分定价-积分兑换开始日期
     */
    @ApiModelProperty("积分定价-积分兑换开始日期")
    private Date startDate;
    /**
     * 积分定价-积分兑换截止日期
     */
    @ApiModelProperty("积分定价-积分兑换截止日期")
    private Date endDate;
    /**
     * 积分定价-兑换金额
     */
    @ApiModelProperty("积分定价-兑换金额")
    private BigDecimal amount;
    /**
     * 积分定价-改价前兑换金额
     */
    @ApiModelProperty("积分定价-改价前兑换金额")
    private BigDecimal beforeAmount;
    /**
     * 积分定价-兑换总数量
     */
    @ApiModelProperty("积分定价-兑换总数量")
    private Long totalNum;
    /**
     * 积分定价-个人兑换数量
     */
    @ApiModelProperty("积分定价-个人兑换数量")
    private Long exchangeNum;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;

    public Long getPriceAuditId() {
        return priceAuditId;
    }

    public void setPriceAuditId(Long priceAuditId) {
        this.priceAuditId = priceAuditId;
    }

    public Integer getModifyType() {
        return modifyType;
    }

    public void setModifyType(Integer modifyType) {
        this.modifyType = modifyType;
    }

    public String getBeforeValue() {
        return beforeValue;
    }

    /**
     * Values of every modify type are stored as text, so callers convert to and from numbers or
     * other forms themselves; no parsing happens here.
     */
    public void setBeforeValue(String beforeValue) {
        this.beforeValue = beforeValue;
    }

    public String getAfterValue() {
        return afterValue;
    }

    public void setAfterValue(String afterValue) {
        this.afterValue = afterValue;
    }

    @Override
    public String toString() {
        // Lists the fields declared in this class except isDeleted, and none inherited from
        // ProjectBasePO, so a logged detail does not show its deletion flag or base columns.
        return "MpPriceAuditDetailPO{" +
                "priceAuditId=" + priceAuditId +
                ", modifyType=" + modifyType +
                ", beforeValue='" + beforeValue + '\'' +
                ", afterValue='" + afterValue + '\'' +
                ", type=" + type +
                ", dateType=" + dateType +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", amount=" + amount +
                ", beforeAmount=" + beforeAmount +
                ", totalNum=" + totalNum +
                ", exchangeNum=" + exchangeNum +
                '}';
    }

    /**
     * Separate from modifyType: this picks the points exchange mode, while modifyType says which
     * kind of value changed.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getDateType() {
        return dateType;
    }

    public void setDateType(Integer dateType) {
        this.dateType = dateType;
    }

    public Date getStartDate() {
        return startDate;
    }

    /**
     * The date setters store whatever they get; this class does not check that startDate falls
     * before endDate or that dateType matches whether dates are set.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * Only the exchange amount keeps a before copy; type, dateType, the dates and both counts hold
     * just the new setting, so their earlier state is not recorded in this row.
     */
    public BigDecimal getBeforeAmount() {
        return beforeAmount;
    }

    public void setBeforeAmount(BigDecimal beforeAmount) {
        this.beforeAmount = beforeAmount;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    /**
     * totalNum and exchangeNum are set independently; no relation between them, such as the
     * personal limit staying within the total, is kept here.
     */
    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

    public Long getExchangeNum() {
        return exchangeNum;
    }

    public void setExchangeNum(Long exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
