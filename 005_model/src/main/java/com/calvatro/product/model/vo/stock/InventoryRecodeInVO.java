/*
 * Request for one page of stock-count records of a single merchant product, given by product id,
 * page number and page size.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

/**
 * The required flags belong to the project's own annotation, and nothing in this class checks that
 * the fields are set.
 */
@ApiModel(desc = "InventoryRecodeInVO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class InventoryRecodeInVO {
    /**
     * 商家商品id
     */
    @ApiModelProperty(desc = "商家商品id", required = true)
    private Long mpId;
    /**
     * 当前页
     */
    @ApiModelProperty(desc = "当前页", required = true)
    private Integer currentPage;

    /**
     * 每页数量
     */
    @ApiModelProperty(desc = "每页数量", required = true)
    private Integer itemsPerPage;

    private static final long serialVersionUID = -1L;

    /**
     * Returns the Integer as it is, so an unset page number reaches the caller as null instead of
     * failing here.
     */
    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }
}
