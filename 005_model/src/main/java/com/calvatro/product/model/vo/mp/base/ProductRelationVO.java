/*
 * Links one merchant product to another product it is bound to, as a pair of ids on top of the
 * fields inherited from BaseVO. It holds no logic.
 */
package com.calvatro.product.model.vo.mp.base;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("商品关联表VO")
public class ProductRelationVO extends BaseVO {

    @ApiModelProperty(value = "商品id")
    private Long merchantProductId;

    /**
     * Id of the bound product on the other side of the relation.
     */
    @ApiModelProperty(value = "绑定商品id")
    private Long relationProductId;

    public void setMerchantProductId(Long merchantProductId){
        this.merchantProductId=merchantProductId;
    }

    public Long getMerchantProductId(){
        return this.merchantProductId;
    }

    public void setRelationProductId(Long relationProductId){
        this.relationProductId=relationProductId;
    }

    public Long getRelationProductId(){
        return this.relationProductId;
    }

}
