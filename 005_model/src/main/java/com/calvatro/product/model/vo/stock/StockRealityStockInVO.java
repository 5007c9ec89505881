/*
 * Carries a real-warehouse stock-in request that adds two lists of batch operations to the shared
 * base fields. The accessors only read and write the fields.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.util.List;

/**
 * 商品实际仓库库存加库VO
 */
@ApiModel(desc = "StockRealityStockInVO")
public class StockRealityStockInVO extends StockReilatyBaseVO {

    private static final long serialVersionUID = -1962912750561808346L;

    /**
     * Batch-level stock operations of this stock-in, documented in the API model.
     */
    @ApiModelProperty(desc = "批次库存操作")
    private List<BatchStockRealityStockVO> batchStockList;

    /**
     * Second batch list without an API annotation, so it does not appear in the generated API
     * docs; both lists are stored by reference and stay null until set.
     */
    private List<BatchStockRealityStockVO> batchStockInAndOutList;

    public List<BatchStockRealityStockVO> getBatchStockList() {
        return batchStockList;
    }

    public void setBatchStockList(List<BatchStockRealityStockVO> batchStockList) {
        this.batchStockList = batchStockList;
    }

    public List<BatchStockRealityStockVO> getBatchStockInAndOutList() {
        return batchStockInAndOutList;
    }

    public void setBatchStockInAndOutList(List<BatchStockRealityStockVO> batchStockInAndOutList) {
        this.batchStockInAndOutList = batchStockInAndOutList;
    }
}
