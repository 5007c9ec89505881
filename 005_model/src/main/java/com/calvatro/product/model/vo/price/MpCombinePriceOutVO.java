/*
 * Returns a combination product's market price and tax-inclusive sale price together with its
 * group list, whose elements are the PriceMpCombineGroupOutVO type nested in
 * PriceListMpCombinePriceResponse. Accessors store and return values as given, and the list is
 * held by reference.
 */
package com.calvatro.product.model.vo.price;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import ody.soa.product.response.PriceListMpCombinePriceResponse;

@ApiModel(desc = "MpCombinePriceOutVO")
public class MpCombinePriceOutVO implements Serializable {
    /**
     * Whether this holds a merchant product ID or a store product ID is not recorded in the class,
     * so readers must know that from the calling context.
     */
    @ApiModelProperty(desc = "商家商品ID或店铺商品ID")
    private Long id;

    @ApiModelProperty(desc = "市场价")
    private BigDecimal marketPrice;

    @ApiModelProperty(desc = "售价含税")
    private BigDecimal salePriceWithTax;

    @ApiModelProperty(desc = "组合商品的分组集合")
    private List<PriceListMpCombinePriceResponse.PriceMpCombineGroupOutVO> priceMpCombineGroupOutVOList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public List<PriceListMpCombinePriceResponse.PriceMpCombineGroupOutVO> getPriceMpCombineGroupOutVOList() {
        return priceMpCombineGroupOutVOList;
    }

    public void setPriceMpCombineGroupOutVOList(List<PriceListMpCombinePriceResponse.PriceMpCombineGroupOutVO> priceMpCombineGroupOutVOList) {
        this.priceMpCombineGroupOutVOList = priceMpCombineGroupOutVOList;
    }
}
