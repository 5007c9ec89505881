/*
 * Describes stock going out of one batch: a batch code, the serial numbers involved and a target
 * quantity. JSON input with unknown fields is accepted and the extra fields are dropped, so the
 * sender may include more than this class defines.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StockBatchOutVO implements Serializable, SerialSetInterface {

    private static final long serialVersionUID = 3134907314491273718L;
    private String batchCode;
    /**
     * The list is stored and returned by reference, so a caller that mutates the returned list
     * changes this object.
     */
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

    /**
     * Implements the setter declared by SerialSetInterface, so code that only knows that interface
     * can fill in serial numbers.
     */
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
