/*
 * Returns one add-on item as shown for a product. It carries the item's own id and group id, the
 * raw material product it draws on under two ids, the store, and display names. It also holds the
 * amount the item consumes, the unit of that amount, and its position in the list. Fields are
 * labelled for both the soa and Swagger schemas and exposed through plain getters and setters.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商品加料
 */
@ApiModel(desc = "MpChargingOutVO")
@io.swagger.annotations.ApiModel
public class MpChargingOutVO  implements Serializable{

    /**
     * id is this item's own key, while chargingGroupId points to the group that holds it.
     */
    @ApiModelProperty(desc = "加料主键ID")
    @io.swagger.annotations.ApiModelProperty("加料主键ID")
    private Long id;

    @ApiModelProperty(desc = "加料分组ID")
    @io.swagger.annotations.ApiModelProperty("加料分组ID")
    private Long chargingGroupId;

    /**
     * merchantProductId and merchantMpId are both Long ids for the linked raw material product at
     * different levels, so swapping them still compiles.
     */
    @ApiModelProperty(desc = "关联原料商品ID")
    @io.swagger.annotations.ApiModelProperty("关联原料商品ID")
    private Long merchantProductId;

    @ApiModelProperty(desc = "关联原料商品的商家商品ID")
    @io.swagger.annotations.ApiModelProperty("关联原料商品的商家商品ID")
    private Long merchantMpId;

    @ApiModelProperty(desc = "店铺ID")
    @io.swagger.annotations.ApiModelProperty("店铺ID")
    private Long storeId;

    /**
     * 关联原料商品名称
     */
    @ApiModelProperty(desc = "关联原料商品名称")
    @io.swagger.annotations.ApiModelProperty("关联原料商品名称")
    private String chineseName;

    /**
     * 加料名称
     */
    @ApiModelProperty(desc = "加料名称")
    @io.swagger.annotations.ApiModelProperty("加料名称")
    private String chargingName;

    /**
     * 消耗量值
     */
    @ApiModelProperty(desc = "消耗量值")
    @io.swagger.annotations.ApiModelProperty("消耗量值")
    private BigDecimal wastageNum;

    /**
     * 顺序编号
     */
    @ApiModelProperty(desc = "顺序编号")
    @io.swagger.annotations.ApiModelProperty("顺序编号")
    private Integer orderNum;

    /**
     * 消耗量计量单位信息
     */
    @ApiModelProperty(desc = "消耗量计量单位信息")
    @io.swagger.annotations.ApiModelProperty("消耗量计量单位信息")
    private MeasurementUnitOutVO measurementUnitOutVO;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getChargingGroupId() {
        return chargingGroupId;
    }

    public void setChargingGroupId(Long chargingGroupId) {
        this.chargingGroupId = chargingGroupId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    /**
     * chineseName is the linked raw material's name, while chargingName names the add-on itself,
     * so the two can differ.
     */
    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getChargingName() {
        return chargingName;
    }

    public void setChargingName(String chargingName) {
        this.chargingName = chargingName;
    }

    /**
     * wastageNum has no unit of its own; read it together with measurementUnitOutVO, which holds
     * the unit the amount is measured in.
     */
    public BigDecimal getWastageNum() {
        return wastageNum;
    }

    public void setWastageNum(BigDecimal wastageNum) {
        this.wastageNum = wastageNum;
    }

    /**
     * orderNum is only stored here; nothing in this class sorts items by it.
     */
    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Returns the nested unit object itself, so changes made through it show in this item.
     */
    public MeasurementUnitOutVO getMeasurementUnitOutVO() {
        return measurementUnitOutVO;
    }

    public void setMeasurementUnitOutVO(MeasurementUnitOutVO measurementUnitOutVO) {
        this.measurementUnitOutVO = measurementUnitOutVO;
    }

    public Long getMerchantMpId() {
        return merchantMpId;
    }

    public void setMerchantMpId(Long merchantMpId) {
        this.merchantMpId = merchantMpId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
