/*
 * Carries a stock update made of an optional pid and the virtual and wholesale stock quantities,
 * built through one of four constructors or through the setters.
 */
package com.calvatro.product.model.vo.mp;

import java.math.BigDecimal;

public class UpdateStockVO {
    private String pid;

    private BigDecimal virtualStockNum;

    private BigDecimal wholesaleStockNum;

    /**
     * Declaring other constructors removes Java's implicit no-argument one, so this explicit one
     * keeps new UpdateStockVO() available.
     */
    public UpdateStockVO() {
    }

    /**
     * Leaves pid and wholesaleStockNum null. For example, new UpdateStockVO(BigDecimal.TEN) sets
     * only virtualStockNum to 10, so readers must not treat a null wholesale value as zero.
     */
    public UpdateStockVO(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public UpdateStockVO(String pid, BigDecimal virtualStockNum, BigDecimal wholesaleStockNum) {
        this.pid = pid;
        this.virtualStockNum = virtualStockNum;
        this.wholesaleStockNum = wholesaleStockNum;
    }

    public UpdateStockVO(BigDecimal virtualStockNum, BigDecimal wholesaleStockNum) {
        this.virtualStockNum = virtualStockNum;
        this.wholesaleStockNum = wholesaleStockNum;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public BigDecimal getWholesaleStockNum() {
        return wholesaleStockNum;
    }

    public void setWholesaleStockNum(BigDecimal wholesaleStockNum) {
        this.wholesaleStockNum = wholesaleStockNum;
    }
}
