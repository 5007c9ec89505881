/*
 * Holds one warehouse's stock numbers, serialized with fastjson, plus a derived available
 * quantity. The only logic is getActualAvailableStockNum, which subtracts the safety stock from
 * the virtual available stock and never returns less than zero.
 */
package com.calvatro.product.model.vo.stock;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang3.ObjectUtils;

public class RedisStoreStockVO implements Serializable {


    /**库存地ID  仓库ID**/
    private Long  warehouseId;

    /** 库存地code  仓库code **/
    private String  code;


    /**  实际库存数 **/
    private BigDecimal stockNum;

    /** 冻结库存数  **/
    private BigDecimal freezeStockNum;


    /** 虚拟库存数 **/
    private BigDecimal  virtualAvailableStockNum;

    /** 安全库存数   **/
    private BigDecimal  safetyStockNum;

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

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


    /**
     * Marked non-serialized for fastjson, so the derived value is neither written into JSON nor
     * read back. Nulls count as zero and negatives are clamped: virtual 10 and safety 3 gives 7;
     * virtual 2 and safety 5 gives -3, returned as 0; both null gives 0. stockNum and
     * freezeStockNum play no part.
     */
    @JSONField(serialize = false, deserialize = false)
    public BigDecimal getActualAvailableStockNum() {
        BigDecimal actualAvailableStockNum = ObjectUtils.defaultIfNull(this.virtualAvailableStockNum, BigDecimal.ZERO).subtract(ObjectUtils.defaultIfNull(this.safetyStockNum, BigDecimal.ZERO));
        return actualAvailableStockNum.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : actualAvailableStockNum;
    }

    /**
     * Leaves out warehouseId and code, so the output shows only the four quantities.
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
