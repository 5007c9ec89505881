/*
 * Describes one line of a stock adjustment bill: the merchant product, the quantity the bill
 * adjusts, the headquarters stock figure, a sort value and the id of the parent bill. Unknown JSON
 * properties are skipped on deserialization instead of failing, and the accessors do no checking.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import java.math.BigDecimal;

/**
 * 库存调整单子表po
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImInventoryAdjustmentBillItemPO extends BasePO {

    private static final long serialVersionUID = 5075915653318775344L;

    private Long merchantProductId;//'商家产品ID'
    private BigDecimal billStockNum;//'单据调整库存'
    private BigDecimal stockNum;//'总部商品库存'
    private Integer sortValue;//'排序值'
    /**
     * The parent bill is referenced by id alone, with no object link back to it.
     */
    private Long billId;//'父表ID'

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public BigDecimal getBillStockNum() {
        return billStockNum;
    }

    public void setBillStockNum(BigDecimal billStockNum) {
        this.billStockNum = billStockNum;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }
}
