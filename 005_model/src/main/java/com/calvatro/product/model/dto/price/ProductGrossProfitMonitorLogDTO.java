/*
 * Query filter for gross profit monitor logs, made of a list of store ids and a creation time
 * range.
 */
package com.calvatro.product.model.dto.price;

import java.io.Serializable;
import java.util.List;

public class ProductGrossProfitMonitorLogDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Long> authStoreIdList;
    /**
     * The time bounds are Strings, so their format is set by whoever fills and reads them; nothing
     * here parses them.
     */
    private String beginCreateTime;
    private String endCreateTime;

    public List<Long> getAuthStoreIdList() {
        return authStoreIdList;
    }

    public void setAuthStoreIdList(List<Long> authStoreIdList) {
        this.authStoreIdList = authStoreIdList;
    }

    public String getBeginCreateTime() {
        return beginCreateTime;
    }

    public void setBeginCreateTime(String beginCreateTime) {
        this.beginCreateTime = beginCreateTime;
    }

    public String getEndCreateTime() {
        return endCreateTime;
    }

    public void setEndCreateTime(String endCreateTime) {
        this.endCreateTime = endCreateTime;
    }
}
