/*
 * Extends the inherited channel stock record with the combo it belongs to. It names the combo
 * product, the combo merchant product and the sub product, and it holds the combo sub-product
 * quantity in subNum. All inherited stock fields come along unchanged.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;

public class SubProductAvailableStockDTO extends ImVirtualChannelStockPO {
    /**
     * 套餐商品Id
     */
    private Long combineProductId;
    /**
     * 套餐商家商品ID
     */
    private Long combineMerchantProductId;
    /**
     * 子商品ID
     */
    private Long subProductId;
    /**
     * 套餐子商品数量
     */
    private Integer subNum;

    public Long getCombineProductId() {
        return combineProductId;
    }

    public void setCombineProductId(Long combineProductId) {
        this.combineProductId = combineProductId;
    }

    public Long getSubProductId() {
        return subProductId;
    }

    public void setSubProductId(Long subProductId) {
        this.subProductId = subProductId;
    }

    /**
     * subNum is an Integer and can be null. A caller that multiplies it into a BigDecimal stock
     * figure must check for null first.
     */
    public Integer getSubNum() {
        return subNum;
    }

    public void setSubNum(Integer subNum) {
        this.subNum = subNum;
    }

    public Long getCombineMerchantProductId() {
        return combineMerchantProductId;
    }

    public void setCombineMerchantProductId(Long combineMerchantProductId) {
        this.combineMerchantProductId = combineMerchantProductId;
    }
}
