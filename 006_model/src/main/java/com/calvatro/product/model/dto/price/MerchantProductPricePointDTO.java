/*
 * Carries the points-exchange settings of one store product: how it is redeemed (points only, or
 * points plus money), whether a date window applies, the points and money asked, and the total and
 * per-person quantity limits. Store id, channel code, a product id list and the product form are
 * marked @Transient, unlike the other fields. The class exposes an id through IBaseId<Long> and is
 * tagged IEntity. Its accessors only read and write fields, with no checks or defaults, so the
 * @NotNull on merchantProductId is its only constraint.
 */
package com.calvatro.product.model.dto.price;

import com.calvatro.db.annotation.Transient;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotNull;

/**
 *商品积分
 */
@ApiModel("商品积分DTO")
public class MerchantProductPricePointDTO implements IEntity,IBaseId<Long> {
    @ApiModelProperty(value = "店铺id", notes = "最大长度：19")
    @Transient
    private  Long storeId;

    @ApiModelProperty(value = "渠道")
    @Transient
    private  String channelCode;

    @ApiModelProperty
	private Long id;

    @NotNull
	@ApiModelProperty(value = "店铺商品id", notes = "最大长度：19")
	private Long merchantProductId;

    /**
     * Per the property description, 1 means points only and 2 means points plus money, so amount
     * matters only when type is 2. Nothing in this class enforces that pairing.
     */
    @ApiModelProperty(value = "积分兑换方式:1:纯积分，2:积分+金额", notes = "最大长度：1")
	private Integer type;

    /**
     * Per the description, code 2 limits exchange to the startDate to endDate window and code 1
     * sets no limit. The setters do not check that the dates are present or in order.
     */
    @ApiModelProperty(value = "积分兑换时间类型:1:不限制，2:限制时间", notes = "最大长度：3")
	private Integer dateType;

    @ApiModelProperty(value = "积分兑换开始日期", notes = "最大长度：10")
	private Date startDate;

    @ApiModelProperty(value = "积分兑换截止日期", notes = "最大长度：10")
	private Date endDate;

    @ApiModelProperty(value = "兑换积分", notes = "最大长度：10")
	private Long point;

    /**
     * BigDecimal keeps the money amount exact, avoiding floating-point rounding.
     */
    @ApiModelProperty(value = "兑换金额", notes = "最大长度：16")
	private BigDecimal amount;

    @ApiModelProperty(value = "兑换总数量", notes = "最大长度：10")
	private Long totalNum;

    /**
     * Per-person limit, with totalNum as the overall cap. Both are plain Long values and may be
     * null.
     */
    @ApiModelProperty(value = "个人兑换数量", notes = "最大长度：10")
	private Long exchangeNum;

	/**
	 * 商品id集合
	 */
	@ApiModelProperty("商品id集合")
	@Transient
	private List<Long> mpIds;

	@ApiModelProperty(value = "商品形式")
	@Transient
	private Integer typeOfProduct;

	/**
	 * Five free-form string slots with no fixed meaning in this class.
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

	public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId=merchantProductId;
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

    public void setPoint(Long point) {
        this.point = point;
    }

    public Long getPoint() {
        return point;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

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

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

	/**
	 * Returns the stored list, not a copy, so changes made through it reach this object.
	 */
	public List<Long> getMpIds() {
		return mpIds;
	}

	public void setMpIds(List<Long> mpIds) {
		this.mpIds = mpIds;
	}

	public Integer getTypeOfProduct() {
		return typeOfProduct;
	}

	public void setTypeOfProduct(Integer typeOfProduct) {
		this.typeOfProduct = typeOfProduct;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
}
