/*
 * Adds two BigDecimal prices and a list of MpCombineGroupDTO groups to the merchant product base
 * class.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 组合商品
 */
public class CombineMerchantProductDTO extends MerchantProductBaseDTO implements Serializable {

    /**
     * 价格：最终价格
     */
    private BigDecimal salePriceWithTax;

    /**
     * No conversion or check ties this to salePriceWithTax; both are stored exactly as set, null
     * included.
     */
    private BigDecimal marketPrice;

    /**
     * 组合关系的子商品以及分组
     */
    private List<MpCombineGroupDTO> mpCombineGroupDTOS;


    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    /**
     * The getter and setter share one list reference with no copy, so a change made through either
     * is seen through the other.
     */
    public List<MpCombineGroupDTO> getMpCombineGroupDTOS() {
        return mpCombineGroupDTOS;
    }

    public void setMpCombineGroupDTOS(List<MpCombineGroupDTO> mpCombineGroupDTOS) {
        this.mpCombineGroupDTOS = mpCombineGroupDTOS;
    }
}
