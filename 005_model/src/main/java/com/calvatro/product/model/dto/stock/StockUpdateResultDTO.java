/*
 * Wraps the per-batch results of a stock update in one list of BatchStockUpdateResultDTO. Jackson
 * ignores unknown JSON fields when reading it.
 */
package com.calvatro.product.model.dto.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(desc = "StockUpdateResultDTO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class StockUpdateResultDTO implements Serializable {

    /**
     * The list is null until set, so an absent result stays distinguishable from an empty one.
     */
    @ApiModelProperty(desc = "批次库存操作结果")
    private List<BatchStockUpdateResultDTO> batchStockUpdateResult;

    public List<BatchStockUpdateResultDTO> getBatchStockUpdateResult() {
        return batchStockUpdateResult;
    }

    public void setBatchStockUpdateResult(List<BatchStockUpdateResultDTO> batchStockUpdateResult) {
        this.batchStockUpdateResult = batchStockUpdateResult;
    }
}
