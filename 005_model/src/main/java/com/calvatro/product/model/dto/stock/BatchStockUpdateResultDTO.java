/*
 * Reports one stock change for a batch: the merchant product, warehouse and batch number involved,
 * and the amount moved. It can be built in one step with the four-argument constructor or filled
 * field by field.
 */
package com.calvatro.product.model.dto.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * With ignoreUnknown set, Jackson skips JSON properties that have no matching field instead of
 * failing, so a payload with extra keys still maps.
 */
@ApiModel(desc = "BatchStockUpdateResultDTO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class BatchStockUpdateResultDTO implements Serializable {

    @ApiModelProperty(desc = "商家商品ID")
    private Long merchantProductId;

    @ApiModelProperty(desc = "仓库ID")
    private Long warehouseId;

    @ApiModelProperty(desc = "批次号")
    private String batchNo;

    /**
     * For example, new BigDecimal("-3") records three units taken from the batch and 3 records
     * three added. Zero and null are not rejected here.
     */
    @ApiModelProperty(desc = "操作库存数量（负数为减库，正数为加库）")
    private BigDecimal stockNum;

    /**
     * Jackson uses this no-argument constructor to create the object before it calls the setters.
     */
    public BatchStockUpdateResultDTO() {
    }

    public BatchStockUpdateResultDTO(Long merchantProductId, Long warehouseId, String batchNo, BigDecimal stockNum) {
        this.merchantProductId = merchantProductId;
        this.warehouseId = warehouseId;
        this.batchNo = batchNo;
        this.stockNum = stockNum;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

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
}
