/*
 * Carries a page and limit, a code, a product name, a start and end bound held as strings, and a
 * list of store ids as a serializable bean. Setters assign directly, and no accessor checks or
 * converts a value.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;
import java.util.List;

public class ProductCombineAlarmReq implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both bounds are plain strings and nothing here parses them, so a malformed or reversed range
     * is stored exactly as given.
     */
    private String alarmTimeEnd;
    private String alarmTimeStart;
    private String code;
    private Integer limit;
    private Integer page;
    private String productName;
    /**
     * The list of ids is kept by reference: the setter keeps the caller's list itself, so later
     * edits to that list show through the getter.
     */
    private List<Long> storeId;

    public String getAlarmTimeEnd() {
        return alarmTimeEnd;
    }

    public void setAlarmTimeEnd(String alarmTimeEnd) {
        this.alarmTimeEnd = alarmTimeEnd;
    }

    public String getAlarmTimeStart() {
        return alarmTimeStart;
    }

    public void setAlarmTimeStart(String alarmTimeStart) {
        this.alarmTimeStart = alarmTimeStart;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public List<Long> getStoreId() {
        return storeId;
    }

    public void setStoreId(List<Long> storeId) {
        this.storeId = storeId;
    }
}
