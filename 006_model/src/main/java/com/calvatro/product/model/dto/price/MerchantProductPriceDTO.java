/*
 * Extends the merchant product price record with paging inputs and a list of store product ids.
 * All three added fields are marked @Transient, and the class adds no logic beyond their
 * accessors.
 */
package com.calvatro.product.model.dto.price;

import com.calvatro.db.annotation.Transient;
import com.calvatro.product.model.po.price.MerchantProductPricePO;

import java.util.List;

/**
 *店铺商品价格dto
 */
public class MerchantProductPriceDTO extends MerchantProductPricePO {

    /**
     * 查询页码
     */
    @Transient
    private Integer currentPage;

    /**
     * 每页条数
     */
    @Transient
    private Integer itemsPerPage;

    /**
     * 店铺商品id
     */
    @Transient
    private List<Long> storeMpIds;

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

    /**
     * Null until set, because no default list is created. The getter returns the stored list
     * itself.
     */
    public List<Long> getStoreMpIds() {
        return storeMpIds;
    }

    public void setStoreMpIds(List<Long> storeMpIds) {
        this.storeMpIds = storeMpIds;
    }
}
