/*
 * Serializable carrier for one batch's stock operation: batch number, quantity and batch
 * attributes, each described through ApiModel annotations. stockNum is the only property marked
 * required, but that mark is metadata only and the class does not enforce it.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel(desc = "BatchStockRealityStockVO")
public class BatchStockRealityStockVO implements Serializable {
    /**
     * @desc:  批次号 
     */
    @ApiModelProperty(desc = "批次号")
    private String batchNo;

    /**
     * @desc:  库存操作数量 
     */
    @ApiModelProperty(desc = "库存操作数量",required = true)
    private BigDecimal stockNum;

    /**
     * @desc:  批次属性
     */
    @ApiModelProperty(desc = "批次属性")
    private String batchAttrs;

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    /**
     * The quantity is held as a BigDecimal and stored exactly as passed, so fractional, zero,
     * negative or null amounts all pass through this setter unchanged.
     */
    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public String getBatchAttrs() {
        return batchAttrs;
    }

    public void setBatchAttrs(String batchAttrs) {
        this.batchAttrs = batchAttrs;
    }
}
