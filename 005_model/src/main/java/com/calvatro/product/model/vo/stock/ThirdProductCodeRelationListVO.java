/*
 * Serializable bean holding paging values, limit and page, plus a store id, a warehouse id, a
 * thirdProductCode and a status.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;

public class ThirdProductCodeRelationListVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * limit and page are boxed Integers that read null when unset; unboxing them into an int then
     * throws NullPointerException, and no range is checked here.
     */
    private Integer limit;
    private Integer page;
    private Long storeId;
    private String thirdProductCode;
    private Long warehouseId;
    /**
     * status is an Integer, matching ThirdProductCodeRelationListResultVO, and stays null when not
     * set.
     */
    private Integer status;

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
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

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
