/*
 * Input bean for one child item inside a combined-product group. It links to its group through
 * combineGroupId and gives the child product, its quantity, its surcharge and its display order.
 * MpCombineGroupInVO carries lists of these for delete, update and insert.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel
public class MpCombineInVO implements Serializable {

    @ApiModelProperty("主键ID")
    private Long id;

    @ApiModelProperty("分组ID")
    private Long combineGroupId;

    @ApiModelProperty("子商品ID")
    private Long subMpId;

    @ApiModelProperty("子商品数量")
    private Integer subNum;

    /**
     * Extra price for choosing this child, per the annotation, held as BigDecimal so amounts such
     * as 2.50 stay exact.
     */
    @ApiModelProperty("子商品加价")
    private BigDecimal subAddPrice;

    /**
     * Sequence number for ordering the children; this class does not handle ties or gaps.
     */
    @ApiModelProperty("顺序编号")
    private Integer orderNum;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCombineGroupId() {
        return combineGroupId;
    }

    public void setCombineGroupId(Long combineGroupId) {
        this.combineGroupId = combineGroupId;
    }

    public Long getSubMpId() {
        return subMpId;
    }

    public void setSubMpId(Long subMpId) {
        this.subMpId = subMpId;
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

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }
}
