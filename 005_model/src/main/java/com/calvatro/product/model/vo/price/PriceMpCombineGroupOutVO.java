/*
 * Output for one combination product group: group id, product id, data type and the price rows for
 * each sub product, mirroring PriceMpCombineGroupInVO on the response side. It has plain accessors
 * only. The list is stored and returned as the same reference, and there is no toString override.
 */
package com.calvatro.product.model.vo.price;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(desc = "PriceMpCombineGroupOutVO")
public class PriceMpCombineGroupOutVO implements Serializable {

    @ApiModelProperty(desc = "分组主键ID")
    private Long id ;

    @ApiModelProperty(desc = "商品ID")
    private Long merchantProductId ;

    @ApiModelProperty(desc = "商品数据类型:2-商家商品;3-店铺商品")
    private Integer dataType;

    @ApiModelProperty(desc = "组合商品子品列表")
    List<PriceMpCombineOutVO> priceMpCombineOutVOList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getDataType() {
        return dataType;
    }

    /**
     * Stored as given; no check keeps it to the 2 or 3 listed in the description.
     */
    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public List<PriceMpCombineOutVO> getPriceMpCombineOutVOList() {
        return priceMpCombineOutVOList;
    }

    public void setPriceMpCombineOutVOList(List<PriceMpCombineOutVO> priceMpCombineOutVOList) {
        this.priceMpCombineOutVOList = priceMpCombineOutVOList;
    }
}
