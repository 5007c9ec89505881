/*
 * Describes one change to frozen stock for a product in a store: the kind of order event behind
 * it, the store merchant and merchant product IDs, the third-party code, and the frozen quantity.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class FreezeStockVO implements Serializable {

    /**
     * 处理类型  1-下单 2-取消订单 3-发货 4-退货
     */
    private Integer processType;

    /**
     * 门店商家ID
     */
    private Long itemId;

    /**
     * 商家商品ID
     */
    private Long merchantProductId;

    /**
     * 第三方编码
     */
    private String thirdProductCode;

    /**
     * 冻结库存
     */
    private BigDecimal freezeStockNum;

    /**
     * processType is documented as 1 for placing an order, 2 for cancelling it, 3 for shipping and
     * 4 for a return; the setter accepts any Integer, or null, without checking the range.
     */
    public Integer getProcessType() {
        return processType;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    /**
     * freezeStockNum is stored as given, and nothing here fixes its sign or ties it to
     * processType.
     */
    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }
}
