/*
 * Records one change inside a price audit: the audit it belongs to, which kind of value changed,
 * that value before and after, and, for points pricing, the exchange terms. Jackson skips any JSON
 * property the class does not declare, Swagger reads the annotations for API docs, and the Table
 * annotation names merchant_product_price_audit_detail. Every field is a plain get/set pair with
 * no checks, so null, unknown codes or reversed dates are stored as given.
 */
package com.calvatro.product.model.po.price;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.db.annotation.Table;
import com.calvatro.db.annotation.Transient;
import com.calvatro.product.model.common.ProjectBasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
@Table("merchant_product_price_audit_detail")
public class MpPriceAuditDetailPO extends ProjectBasePO {

	@ApiModelProperty(value = "价格审核主键ID", required = true)
    private Long priceAuditId;

	/**
	 * Codes are 1 retail price, 2 settlement price, 3 combination price, 4 price tier and 5
	 * points; a modifyType of 2 with beforeValue "10.00" and afterValue "12.00" describes a
	 * settlement price raised from 10 to 12.
	 */
	@ApiModelProperty("修改类型:1零售价;2结算价;3组合价;4价格层级;5积分")
    private Integer modifyType;

	/**
	 * Kept as text rather than a number, so one column can hold the value of whichever modifyType
	 * applies.
	 */
	@ApiModelProperty("改动前值")
    private String beforeValue;

	@ApiModelProperty("改动后值")
    private String afterValue;

	/**
	 * The fields from here to exchangeNum describe points pricing; type 1 means points only, and 2
	 * means points plus a cash amount, held in amount.
	 */
	@ApiModelProperty("积分定价-积分兑换方式:1:纯积分，2:积分+金额")
	private Integer type;

	/**
	 * A dateType of 1 leaves the exchange unlimited in time, and 2 limits it to the span from
	 * startDate to endDate.
	 */
	@ApiModelProperty("积分定价-积分兑换时间类型:1:不限制，2:限制时间")
	private Integer dateType;

	@ApiModelProperty("积分定价-积分兑换开始日期")
	private Date startDate;

	@ApiModelProperty("积分定价-积分兑换截止日期")
	private Date endDate;

	@ApiModelProperty("积分定价-兑换金额")
	private BigDecimal amount;

	/**
	 * Pairs with amount the way beforeValue pairs with afterValue, keeping the cash part from
	 * before the change.
	 */
	@ApiModelProperty("积分定价-改价前兑换金额")
	private BigDecimal beforeAmount;

	@ApiModelProperty("积分定价-兑换总数量")
	private Long totalNum;

	@ApiModelProperty("积分定价-个人兑换数量")
	private Long exchangeNum;

	/**
	 * The only field marked with the project's Transient annotation.
	 */
	@Transient
	private Long merchantProductId;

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

    public void setBeforeValue(String beforeValue) {
        this.beforeValue = beforeValue;
    }

    public String getAfterValue() {
        return afterValue;
    }

    public void setAfterValue(String afterValue) {
        this.afterValue = afterValue;
    }

	/**
	 * Lists every audit and points-pricing field in declaration order, but leaves out
	 * merchantProductId and isDeleted.
	 */
	@Override
	public String toString() {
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

	public BigDecimal getBeforeAmount() {
		return beforeAmount;
	}

	public void setBeforeAmount(BigDecimal beforeAmount) {
		this.beforeAmount = beforeAmount;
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

	public Long getMerchantProductId() {
		return merchantProductId;
	}

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}

	public Integer getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Integer isDeleted) {
		this.isDeleted = isDeleted;
	}
}
