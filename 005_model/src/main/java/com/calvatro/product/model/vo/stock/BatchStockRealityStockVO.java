/*
 * Describes one batch's share of a stock operation: the batch number, its attributes and a
 * BigDecimal quantity. It exposes plain accessors and is Serializable, so it can travel in
 * serialized payloads.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel(desc = "BatchStockRealityStockVO")
public class BatchStockRealityStockVO implements Serializable {
    @ApiModelProperty(desc = "批次号")
    private String batchNo;
    /**
     * The API description marks this required, but this class does not check it, so it may still
     * be null. BigDecimal lets quantities carry fractions such as 2.5.
     */
    @ApiModelProperty(desc = "库存操作数量", required = true)
    private BigDecimal stockNum;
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
