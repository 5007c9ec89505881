/*
 * Flat stock output for one product in one target warehouse: the product ID, the warehouse ID, and
 * the available and total quantities as BigDecimal, with no nesting. Jackson ignores unknown JSON
 * properties when reading it, and a fixed serialVersionUID keeps Java serialization from depending
 * on a computed ID.
 */
package com.calvatro.product.model.dto.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel(desc = "MpWarehouseStockOutDTO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class MpWarehouseStockOutDTO implements Serializable {
    private static final long serialVersionUID = -1740618859565116318L;
    /**
     * 商品id
     */
    @ApiModelProperty(desc = "商家商品ID")
    private Long mpId;

    /**
     * 仓库id
     */
    @ApiModelProperty(desc = "仓库ID")
    private Long targetWarehouseId;

    /**
     * 可用库存
     */
    @ApiModelProperty(desc = "可用库存")
    private BigDecimal availableStockNum;

    /**
     * 真实库存
     */
    @ApiModelProperty(desc = "总库存")
    private BigDecimal realStockNum;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getTargetWarehouseId() {
        return targetWarehouseId;
    }

    public void setTargetWarehouseId(Long targetWarehouseId) {
        this.targetWarehouseId = targetWarehouseId;
    }

    /**
     * Available and total stock are set independently; the class neither compares them nor rejects
     * an available value larger than the total.
     */
    public BigDecimal getAvailableStockNum() {
        return availableStockNum;
    }

    public void setAvailableStockNum(BigDecimal availableStockNum) {
        this.availableStockNum = availableStockNum;
    }

    public BigDecimal getRealStockNum() {
        return realStockNum;
    }

    public void setRealStockNum(BigDecimal realStockNum) {
        this.realStockNum = realStockNum;
    }

}
