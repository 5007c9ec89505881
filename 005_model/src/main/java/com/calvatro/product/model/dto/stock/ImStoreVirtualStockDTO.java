/*
 * Carries virtual stock figures for one store product: an ID, a third-party product code and three
 * BigDecimal quantities, alongside whatever ProjectBasePO adds. The class-level model annotation
 * comes from the project's own SOA package, while the field descriptions use the Swagger one.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.soa.annotation.ApiModel;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(desc = "ImStoreVirtualStockDTO")
public class ImStoreVirtualStockDTO extends ProjectBasePO {
    /**
     * 店铺商品ID
     */
    @ApiModelProperty(value = "店铺商品ID")
    private Long productId;

    /**
     * 第三方商品编码
     */
    @ApiModelProperty(value = "第三方商品编码")
    private String thirdProductCode;

    /**
     * 总虚拟库存数量
     */
    @ApiModelProperty(value = "总虚拟库存数量")
    private BigDecimal virtualStockNum;

    /**
     * 冻结虚拟库存数量
     */
    @ApiModelProperty(value = "冻结虚拟库存数量")
    private BigDecimal freezeStockNum;

    /**
     * 可用虚拟库存数量
     */
    @ApiModelProperty(value = "可用虚拟库存数量")
    private BigDecimal virtualAvailableStockNum;

    /**
     * Explicit no-argument constructor lets frameworks create the object reflectively and then
     * fill it through the setters; it sets nothing, so every field starts as null.
     */
    public ImStoreVirtualStockDTO() {
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    /**
     * Stored as given: nothing here derives the available count from the total and frozen counts,
     * so the three values agree only if the caller sets them that way.
     */
    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }

}
