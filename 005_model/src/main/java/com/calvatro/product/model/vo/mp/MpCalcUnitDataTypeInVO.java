/*
 * Request holder that names a product kind by dataType (2 merchant products, 3 store products), a
 * list of ids, a standard-unit flag and a regular or weighed type, all as nullable wrappers
 * documented for Swagger and read by Jackson, which ignores unknown properties.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MpCalcUnitDataTypeInVO implements Serializable {

    @ApiModelProperty("商品类型: 2-商家商品;3-店铺商品")
   private Integer dataType;

    @ApiModelProperty("店铺商品Id列表")
   private List<Long> mpIds;

    @ApiModelProperty("是否基准单位,0否,1是")
   private Integer isStandard;
   /**
    * The documented default of regular goods is not applied in this class; an unset type stays
    * null.
    */
   @ApiModelProperty("0:常规商品;1-称重商品(默认常规商品)")
   private Integer type;

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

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
