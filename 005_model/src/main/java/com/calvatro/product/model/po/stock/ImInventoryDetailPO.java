/*
 * Persistence record for one line of a stock-count sheet. It links a count sheet id and a merchant
 * product id to the system stock and the counted stock. Both quantities are BigDecimal, so
 * fractional amounts keep their scale.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import java.math.BigDecimal;

/**
 * Jackson skips unknown JSON properties when reading this class instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImInventoryDetailPO extends BasePO {
    private static final long serialVersionUID = -7877493149054770534L;
    /**
     * 盘点单id
     */
    private Long inventoryId;
    /**
     * 商家商品id
     */
    private Long merchantProductId;
    /**
     * 系统库存
     */
    private BigDecimal stockNum;
    /**
     * 盘点库存
     */
    private BigDecimal inventoryStockNum;

    public Long getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(Long inventoryId) {
        this.inventoryId = inventoryId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    /**
     * The counted quantity sits beside the system figure in stockNum. Either may be null, so code
     * comparing the two must handle an unset value.
     */
    public BigDecimal getInventoryStockNum() {
        return inventoryStockNum;
    }

    public void setInventoryStockNum(BigDecimal inventoryStockNum) {
        this.inventoryStockNum = inventoryStockNum;
    }
}
