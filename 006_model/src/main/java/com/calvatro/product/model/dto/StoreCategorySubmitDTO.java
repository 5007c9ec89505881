/*
 * Pairs one categoryId with a list of store codes for a submit request.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;
import java.util.List;

public class StoreCategorySubmitDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long categoryId;
    /**
     * Stores the caller's list reference as given, whether it is null or empty.
     */
    private List<String> storeCodeList;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public List<String> getStoreCodeList() {
        return storeCodeList;
    }

    public void setStoreCodeList(List<String> storeCodeList) {
        this.storeCodeList = storeCodeList;
    }
}
