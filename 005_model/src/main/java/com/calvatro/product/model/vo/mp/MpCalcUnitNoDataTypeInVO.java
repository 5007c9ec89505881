/*
 * Query input for the measurement units of a batch of store products. The query can be narrowed by
 * whether the unit is the standard one and by product kind, regular or weighed.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MpCalcUnitNoDataTypeInVO implements Serializable {

    @ApiModelProperty("店铺商品Id列表")
    private List<Long> mpIds;
    /**
     * A boxed Integer, so it can be left null; the label allows 0 and 1.
     */
    @ApiModelProperty("是否基准单位,0否,1是")
    private Integer isStandard;

    /**
     * Also boxed, so an unset type arrives as null.
     */
    @ApiModelProperty("0:常规商品;1-秤重商品(默认常规商品)")
    private Integer type;

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public Integer getIsStandard() {
        return isStandard;
    }

    public void setIsStandard(Integer isStandard) {
        this.isStandard = isStandard;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
