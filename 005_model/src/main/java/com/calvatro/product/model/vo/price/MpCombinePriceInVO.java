/*
 * Request input for combination product prices: one data type code applied to a list of
 * combination product entries. The required flags in the annotations are metadata only; this class
 * does not enforce them.
 */
package com.calvatro.product.model.vo.price;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(desc = "MpCombinePriceInVO")
public class MpCombinePriceInVO implements Serializable {

    @ApiModelProperty(desc = "数据类型：2代表商家商品，3代表店铺商品" ,required = true)
    private Integer dataType;

    @ApiModelProperty(desc = "组合商品信息" ,required = true)
    List<MerchantProductCombineInVO> merchantProductCombineInVOList;

    public Integer getDataType() {
        return dataType;
    }



    /**
     * No check limits the value to 2 or 3.
     */
    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }


    public List<MerchantProductCombineInVO> getMerchantProductCombineInVOList() {
        return merchantProductCombineInVOList;
    }

    public void setMerchantProductCombineInVOList(List<MerchantProductCombineInVO> merchantProductCombineInVOList) {
        this.merchantProductCombineInVOList = merchantProductCombineInVOList;
    }

    @Override
    public String toString() {
        // Includes the list's own toString. With dataType 2 and an empty list it yields
        // MpCombinePriceInVO{dataType=2, merchantProductCombineInVOList=[]}, and a null list
        // prints as null.
        return "MpCombinePriceInVO{" +
                "dataType=" + dataType +
                ", merchantProductCombineInVOList=" + merchantProductCombineInVOList +
                '}';
    }




}
