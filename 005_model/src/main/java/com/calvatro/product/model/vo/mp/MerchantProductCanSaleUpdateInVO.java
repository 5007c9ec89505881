/*
 * Input for switching several products on or off sale in one call, giving the list of ids, the
 * product type and the target state. It is a plain serializable bean with no checks.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
public class MerchantProductCanSaleUpdateInVO implements Serializable {

    /**
     * A list allows many products in one request. No check here rejects a null list, an empty list
     * or duplicate ids.
     */
    @ApiModelProperty(value = "商品ID列表",required = true)
    private List<Long> ids;
    /**
     * Only 2 and 3 are listed, and the one type applies to every id in the list.
     */
    @ApiModelProperty(value = "商品类型（2：商家商品，3：店铺商品）",required = true)
    private Integer dataType;
    /**
     * 0 takes products off sale and 1 puts them on sale. Other numbers are stored without
     * complaint.
     */
    @ApiModelProperty(value = "0：下架，1：上架",required = true)
    private Integer canSale;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }
}
