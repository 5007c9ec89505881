/*
 * Describes one product line of a stock count, linked by inventoryId to the count order's primary
 * key, with the book stock quantity beside the counted quantity. Both quantities are stored as
 * given, and no difference between them is computed here. Jackson ignores unknown JSON properties
 * when building this object.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImInventoryDetailPO extends BasePO {

    /**
     * Fixed serial version for Java serialization; changing it makes instances serialized earlier
     * fail to deserialize.
     */
    private static final long serialVersionUID = -7877493149054770534L;

    /** 盘点单主键id */
    @ApiModelProperty("盘点单主键id")
    private Long inventoryId;

    /** 商家商品ID */
    @ApiModelProperty("商家商品ID")
    private Long merchantProductId;

    /** 总库存数量 */
    @ApiModelProperty("总库存数量")
    private BigDecimal stockNum;

    /** 盘点总库存数量 */
    @ApiModelProperty("盘点总库存数量")
    private BigDecimal inventoryStockNum;

    /**
     * Static accessor for the serial constant. It is not an instance property, so bean tools that
     * read getters on instances do not treat it as one.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Long getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(Long inventoryId) {
        this.inventoryId = inventoryId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getInventoryStockNum() {
        return inventoryStockNum;
    }

    public void setInventoryStockNum(BigDecimal inventoryStockNum) {
        this.inventoryStockNum = inventoryStockNum;
    }
}
