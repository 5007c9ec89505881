/*
 * Describes how a store product can be exchanged for points: the exchange type, whether the
 * exchange is time-limited with start and end dates, the point and money cost, and the total and
 * per-person quantity limits. It implements IEntity and IBaseId<Long>, so the id goes through the
 * overridden getId and setId. The setters only assign. Neither coded field is range-checked, and
 * nothing here ties startDate to endDate or amount to type.
 */
package com.calvatro.product.model.dto.price;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

/**
 * @Description: product_point实体类
 */
@ApiModel(value="商品积分DTO")
public class ProductPointDTO implements IEntity, IBaseId<Long> {

	/**
	 * A fresh instance has no type, dates or limits until the setters run, because every field
	 * starts null.
	 */
	public ProductPointDTO() {
	}

	/**
	 * ID
	 */
	@ApiModelProperty
	private Long id;

	/**
	 * 店铺商品id
	 */
	@NotNull
	@ApiModelProperty(value="店铺商品id",notes="最大长度：19")
	private Long mpId;

    /**
     * 积分兑换方式:1:纯积分，2:积分+金额
     */
	@ApiModelProperty(value="积分兑换方式:1:纯积分，2:积分+金额",notes="最大长度：1")
    private Integer type; 

    /**
     * 积分兑换时间类型:1:不限制，2:限制时间
     */
	@ApiModelProperty(value="积分兑换时间类型:1:不限制，2:限制时间",notes="最大长度：3")
    private Integer dateType; 

    /**
     * 积分兑换开始日期
     */
	@ApiModelProperty(value="积分兑换开始日期",notes="最大长度：10")
    private java.util.Date startDate; 

    /**
     * 积分兑换截止日期
     */
	@ApiModelProperty(value="积分兑换截止日期",notes="最大长度：10")
    private java.util.Date endDate; 

    /**
     * 兑换积分
     */
	@ApiModelProperty(value="兑换积分",notes="最大长度：10")
    private Long point; 

    /**
     * 兑换金额
     */
	@ApiModelProperty(value="兑换金额",notes="最大长度：16")
    private java.math.BigDecimal amount; 

    /**
     * 兑换总数量
     */
	@ApiModelProperty(value="兑换总数量",notes="最大长度：10")
    private Long totalNum; 

    /**
     * 个人兑换数量
     */
	@ApiModelProperty(value="个人兑换数量",notes="最大长度：10")
    private Long exchangeNum; 
	
	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return id;
	}
	

	public void setMpId(Long mpId) {
		this.mpId = mpId;
	}

	public Long getMpId() {
		return mpId;
	}
	

	/**
	 * Per the field's doc, 1 means points only and 2 means points plus an amount. Any Integer,
	 * including null, is stored as given.
	 */
	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getType() {
		return type;
	}
	

	/**
	 * Per the field's doc, 1 means no time limit and 2 means limited to startDate through endDate.
	 * The dates are stored whatever this value is.
	 */
	public void setDateType(Integer dateType) {
		this.dateType = dateType;
	}

	public Integer getDateType() {
		return dateType;
	}
	

	/**
	 * The setter keeps the passed Date reference itself, not a copy, so later changes to that Date
	 * show through getStartDate.
	 */
	public void setStartDate(java.util.Date startDate) {
		this.startDate = startDate;
	}

	public java.util.Date getStartDate() {
		return startDate;
	}
	

	public void setEndDate(java.util.Date endDate) {
		this.endDate = endDate;
	}

	public java.util.Date getEndDate() {
		return endDate;
	}

    /**
     * 获取 兑换积分
     * @return
     */
    public Long getPoint() {
        return point;
    }

    /**
     * 设置 兑换积分
     */
    public void setPoint(Long point) {
        this.point = point;
    }

    /**
     * 获取 兑换金额
     * @return
     */
    public java.math.BigDecimal getAmount() {
        return amount;
    }

    /**
     * 设置 兑换金额
     */
    public void setAmount(java.math.BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * 获取 兑换总数量
     * @return
     */
    public Long getTotalNum() {
        return totalNum;
    }

    /**
     * 设置 兑换总数量
     */
    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * 获取 个人兑换数量
     * @return
     */
    public Long getExchangeNum() {
        return exchangeNum;
    }

    /**
     * 设置 个人兑换数量
     */
    public void setExchangeNum(Long exchangeNum) {
        this.exchangeNum = exchangeNum;
    }
}
