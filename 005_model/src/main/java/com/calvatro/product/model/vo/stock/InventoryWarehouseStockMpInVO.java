/*
 * Request for one page of products with stock in a store, given by store id, page number and page
 * size.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

@ApiModel(desc = "InventoryWarehouseStockMpInVO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class InventoryWarehouseStockMpInVO {
    /**
     * 店铺id
     */
    @ApiModelProperty(desc = "店铺id", required = true)
    private Long storeId;
    /**
     * 当前页
     */
    @ApiModelProperty(desc = "当前页", required = true)
    private Integer currentPage;

    /**
     * 每页页数
     */
    @ApiModelProperty(desc = "每页页数", required = true)
    private Integer itemsPerPage;

    private static final long serialVersionUID = -1L;

    /**
     * Unboxes the Integer field to int, so calling this before a page number is set throws
     * NullPointerException. Callers must set the value first.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Takes a primitive int, so a value set through here is never null.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
