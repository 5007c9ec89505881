/*
 * Holds one batch within a stock operation: its batch code, its serial numbers and its target
 * quantity, all plain fields that may be null and are never checked. It implements
 * SerialSetInterface, so the same serial-assignment code serves it and ImWarehouseRealStockVO, and
 * Jackson ignores unknown JSON properties.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * <p>
 * 库存批处理中间类
 * </p>
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StockBatchProcessVO implements Serializable, SerialSetInterface {

    private static final long serialVersionUID = 3134907314491273718L;

    private String batchCode;

    private List<String> serialNums;

    private BigDecimal targetStockNum;

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public List<String> getSerialNums() {
        return serialNums;
    }

    @Override
    public void setSerialNums(List<String> serialNums) {
        this.serialNums = serialNums;
    }

    public BigDecimal getTargetStockNum() {
        return targetStockNum;
    }

    public void setTargetStockNum(BigDecimal targetStockNum) {
        this.targetStockNum = targetStockNum;
    }
}
