/*
 * Request body for switching many products on or off sale in one call. batchCanSale gives the
 * target state, and productVOS gives the products it applies to.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class BatchProductVO implements Serializable{


    private static final long serialVersionUID = 974785014498095347L;
    /**
     *  上下架状态 0-下架 1-上架
     */
    @ApiModelProperty("上下架状态 0-下架 1-上架")
    private Integer batchCanSale;

    /**
     * Typed as whole ProductVO objects even though the label speaks of IDs.
     */
    @ApiModelProperty("产品ID集合")
    private List<ProductVO> productVOS;


    public Integer getBatchCanSale() {
        return batchCanSale;
    }

    public void setBatchCanSale(Integer batchCanSale) {
        this.batchCanSale = batchCanSale;
    }

    public List<ProductVO> getProductVOS() {
        return productVOS;
    }

    public void setProductVOS(List<ProductVO> productVOS) {
        this.productVOS = productVOS;
    }

}
