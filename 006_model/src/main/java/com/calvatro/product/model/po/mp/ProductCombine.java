/*
 * Holds one child product of a combine group, keyed by combineGroupId, with its quantity, added
 * price, master and free flags, position, share rate and a soft-delete flag. It has the same core
 * fields as MpCombinePO, names the child subProductId, and adds isFree and shareRate. It declares
 * no equals or hashCode of its own.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.ProjectBasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(value = "组合店铺商品表")
public class ProductCombine extends ProjectBasePO {

    @ApiModelProperty("组合分组id")
    private Long combineGroupId;

    @ApiModelProperty("子商品id")
    private Long subProductId;

    @ApiModelProperty("子商品数量")
    private Integer subNum;

    @ApiModelProperty("子品加价")
    private BigDecimal subAddPrice;

    @ApiModelProperty("疗程购 设置主品 0：否；1：是")
    private Integer setMaster;

    @ApiModelProperty("设置赠品 0：否；1：是")
    private Integer isFree;

    @ApiModelProperty("顺序编号")
    private Integer orderNum;

    @ApiModelProperty("分摊百分比")
    private Integer shareRate;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;

    public Long getCombineGroupId() {
        return combineGroupId;
    }

    public void setCombineGroupId(Long combineGroupId) {
        this.combineGroupId = combineGroupId;
    }

    public Long getSubProductId() {
        return subProductId;
    }

    public void setSubProductId(Long subProductId) {
        this.subProductId = subProductId;
    }

    public Integer getSubNum() {
        return subNum;
    }

    public void setSubNum(Integer subNum) {
        this.subNum = subNum;
    }

    public BigDecimal getSubAddPrice() {
        return subAddPrice;
    }

    public void setSubAddPrice(BigDecimal subAddPrice) {
        this.subAddPrice = subAddPrice;
    }

    public Integer getSetMaster() {
        return setMaster;
    }

    public void setSetMaster(Integer setMaster) {
        this.setMaster = setMaster;
    }

    /**
     * isFree and setMaster are separate flags, and the class lets both be 1 on the same child.
     */
    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * The share rate is an Integer percentage, so 33 means 33 percent and fractions cannot be
     * stored. Nothing here makes the rates in one group add up to 100.
     */
    public Integer getShareRate() {
        return shareRate;
    }

    public void setShareRate(Integer shareRate) {
        this.shareRate = shareRate;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
