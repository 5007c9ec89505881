/*
 * Transfers one store's virtual stock figures for a single product. It inherits the common fields
 * of ProjectBasePO and adds product, store and third-party code identifiers plus three BigDecimal
 * quantities. Every accessor only reads or writes its own field.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.soa.annotation.ApiModel;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * 店铺虚拟库存DTO
 */
@ApiModel(desc = "ImStoreVirtualStockDTO")
public class ImStoreVirtualStockDTO extends ProjectBasePO {
    /**
     * Field annotations come from io.swagger and use value, while the class annotation is the
     * com.calvatro.soa ApiModel, which uses desc.
     */
    @ApiModelProperty(value = "店铺商品ID")
    private Long productId;

    @ApiModelProperty(value = "店铺ID")
    private Long storeId;

    @ApiModelProperty(value = "第三方商品编码")
    private String thirdProductCode;

    /**
     * Total, frozen and available amounts are stored independently. With a total of 100, changing
     * freezeStockNum from 30 to 40 leaves virtualAvailableStockNum unchanged, so any relation
     * between the three is kept only by the caller.
     */
    @ApiModelProperty(value = "总虚拟库存数量")
    private java.math.BigDecimal virtualStockNum;

    @ApiModelProperty(value = "冻结虚拟库存数量")
    private java.math.BigDecimal freezeStockNum;

    @ApiModelProperty(value = "可用虚拟库存数量")
    private java.math.BigDecimal virtualAvailableStockNum;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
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

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }
}
