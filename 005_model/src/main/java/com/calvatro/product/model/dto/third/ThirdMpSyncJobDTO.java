/*
 * Serializable parameter bean for a sync job over store products. It carries a data type, a list
 * of operation types, optional product ids, a store id, and a page size with a starting store
 * product id. Nothing here advances the start id between batches, so whoever drives the job must
 * set it again for each page. All fields are nullable and unchecked.
 */
package com.calvatro.product.model.dto.third;

import java.io.Serializable;
import java.util.List;

public class ThirdMpSyncJobDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer dataType;
    /**
     * Both list fields are stored by reference. A null list and an empty list can each be held,
     * and the bean neither normalizes nor distinguishes them.
     */
    private List<Integer> opTypeList;
    private Integer pageSize;
    private List<Long> productIdList;
    /**
     * A Long with no default. Left null, it is passed on as null rather than treated as zero.
     */
    private Long startStoreProductId;
    private Long storeId;

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public List<Integer> getOpTypeList() {
        return opTypeList;
    }

    public void setOpTypeList(List<Integer> opTypeList) {
        this.opTypeList = opTypeList;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public List<Long> getProductIdList() {
        return productIdList;
    }

    public void setProductIdList(List<Long> productIdList) {
        this.productIdList = productIdList;
    }

    public Long getStartStoreProductId() {
        return startStoreProductId;
    }

    public void setStartStoreProductId(Long startStoreProductId) {
        this.startStoreProductId = startStoreProductId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
