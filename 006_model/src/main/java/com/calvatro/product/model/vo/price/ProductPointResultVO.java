/*
 * Groups a product's points-exchange entries under one exchange mode and one date window. type and
 * dateType use the same codes as the per-entry class (1 points only, 2 points plus money; 1
 * unlimited, 2 time-limited), and startDate and endDate give the window. No code here copies these
 * header values into or out of the list, so they can differ from the entries' own fields.
 */
package com.calvatro.product.model.vo.price;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * @Description 商品积分信息实体
 */
@ApiModel("商品积分息")
public class ProductPointResultVO  {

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
     * 积分兑换信息
     */
    @ApiModelProperty(value = "积分兑换信息")
    private List<MerchantProductPricePointVO> productPointVOList;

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

    /**
     * Returns the stored Date reference, or null if never set.
     */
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

    /**
     * Returns the stored list reference itself, or null if never set, so changes made through it
     * affect this object.
     */
    public List<MerchantProductPricePointVO> getProductPointVOList() {
        return productPointVOList;
    }

    public void setProductPointVOList(List<MerchantProductPricePointVO> productPointVOList) {
        this.productPointVOList = productPointVOList;
    }
}
