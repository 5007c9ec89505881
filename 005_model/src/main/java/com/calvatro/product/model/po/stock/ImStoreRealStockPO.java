/*
 * Holds a merchant's real, frozen and available stock for one product, tied to the system product
 * id, the owning merchant and its merchant-product id. The fields are plain storage with no
 * derived values, and unknown JSON properties are ignored on deserialization.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import java.math.BigDecimal;

/**
 * 商家真实库存表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStoreRealStockPO extends BasePO {

    private static final long serialVersionUID = 8293776385570660622L;
    private Long productId;//'系统产品ID'
    private Long targetMerchantId;//'归属商家ID'
    private Long targetMerchantProductId;//'商家商品ID'
    private BigDecimal realStockNum;//'实物库存'
    private BigDecimal freezeStockNum;//'冻结库存'
    /**
     * Set independently of the real and frozen figures; for example, real 10 and frozen 3 does not
     * make this 7 unless the caller stores 7.
     */
    private BigDecimal availableStockNum;//'可用库存'

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getTargetMerchantId() {
        return targetMerchantId;
    }

    public void setTargetMerchantId(Long targetMerchantId) {
        this.targetMerchantId = targetMerchantId;
    }

    public Long getTargetMerchantProductId() {
        return targetMerchantProductId;
    }

    public void setTargetMerchantProductId(Long targetMerchantProductId) {
        this.targetMerchantProductId = targetMerchantProductId;
    }

    public BigDecimal getRealStockNum() {
        return realStockNum;
    }

    /**
     * Stores the value as is, null included, without touching the frozen or available amounts.
     */
    public void setRealStockNum(BigDecimal realStockNum) {
        this.realStockNum = realStockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getAvailableStockNum() {
        return availableStockNum;
    }

    public void setAvailableStockNum(BigDecimal availableStockNum) {
        this.availableStockNum = availableStockNum;
    }
}
