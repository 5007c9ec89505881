/*
 * Data holder for one sub item of a store-level combine group, with swagger annotations describing
 * each field and only getters and setters otherwise. It mirrors MpCombinePO, except that the sub
 * item key is named subProductId instead of subMpId, so copying by property name between the two
 * leaves that key unset.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.ProjectBasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel("组合店铺商品表")
public class ProductCombinePO extends ProjectBasePO {
    @ApiModelProperty("组合分组id")
    private Long combineGroupId;

    @ApiModelProperty("子商品id")
    private Long subProductId;

    @ApiModelProperty("子商品数量")
    private Integer subNum;

    /**
     * Compare amounts with compareTo, since BigDecimal equals treats 2.0 and 2.00 as unequal.
     */
    @ApiModelProperty("子品加价")
    private BigDecimal subAddPrice;

    /**
     * This is an Integer wrapper, so an unset flag is null rather than 0. Test it with equals
     * against 1 instead of unboxing.
     */
    @ApiModelProperty("疗程购 设置主品 0：否；1：是")
    private Integer setMaster;

    @ApiModelProperty("顺序编号")
    private Integer orderNum;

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

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

}
