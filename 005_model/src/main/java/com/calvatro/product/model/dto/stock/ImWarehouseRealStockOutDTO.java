/*
 * Output record of stock for a product in a target warehouse, with available and total quantities.
 * stockList can nest further records of the same type to describe sub-product stock, so one
 * instance can head a tree. Jackson skips unknown properties when reading it.
 */
package com.calvatro.product.model.dto.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@ApiModel(desc = "ImWarehouseRealStockOutDTO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImWarehouseRealStockOutDTO implements Serializable {
    /**
     * A fixed serial ID keeps Java serialization of this class from depending on a computed value;
     * changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -389871868793149757L;
    /**
     * 商品id
     */
    @ApiModelProperty(desc = "商品ID")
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

    /**
     * 子品库存
     */
    @ApiModelProperty(desc = "子品库存")
    private List<ImWarehouseRealStockOutDTO> stockList;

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

    /**
     * Returns the nested list as stored, which may be null. Each child can hold its own stockList,
     * so walking the whole tree needs recursion, and nothing here limits the depth.
     */
    public List<ImWarehouseRealStockOutDTO> getStockList() {
        return stockList;
    }

    public void setStockList(List<ImWarehouseRealStockOutDTO> stockList) {
        this.stockList = stockList;
    }

}
