/*
 * Holds one code's cached stock quantities and derives from them the quantity that can actually be
 * sold. Fastjson reads and writes the code and the four stored quantities through their getters.
 * The derived figure is marked out of serialization, so it is recomputed on each call and never
 * stored.
 */
package com.calvatro.product.model.vo.stock;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang3.ObjectUtils;

public class RedisStoreStockVO implements Serializable {

    private String code;
    // 实际库存
    private BigDecimal stockNum;
    // 冻结库存
    private BigDecimal freezeStockNum;
    // 虚拟可用库存
    private BigDecimal virtualAvailableStockNum;
    // 安全库存
    private BigDecimal safetyStockNum;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }

    public BigDecimal getSafetyStockNum() {
        return safetyStockNum;
    }

    public void setSafetyStockNum(BigDecimal safetyStockNum) {
        this.safetyStockNum = safetyStockNum;
    }

    @JSONField(serialize=false, deserialize=false)
    public BigDecimal getActualAvailableStockNum() {
        // Subtracts safety stock from virtual available stock, reading null on either side as
        // zero. For example, 15 - 10 gives 5, while 8 - 10 = -2 is clamped to 0 on the next line.
        // Stock and frozen quantities play no part in the result.
        BigDecimal actualAvailableStockNum = ObjectUtils.defaultIfNull(virtualAvailableStockNum, BigDecimal.ZERO)
                .subtract(ObjectUtils.defaultIfNull(safetyStockNum, BigDecimal.ZERO));
        return actualAvailableStockNum.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : actualAvailableStockNum;
    }

    /**
     * Prints the four quantities; the code field is not part of the output.
     */
    @Override
    public String toString() {
        return "RedisStoreStockVO{" +
                "stockNum=" + stockNum +
                ", freezeStockNum=" + freezeStockNum +
                ", virtualAvailableStockNum=" + virtualAvailableStockNum +
                ", safetyStockNum=" + safetyStockNum +
                '}';
    }
}
