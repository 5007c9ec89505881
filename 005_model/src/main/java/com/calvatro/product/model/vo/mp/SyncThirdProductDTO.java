/*
 * Mutable serializable request bean that carries a list of codes, a list of store ids and a type
 * number to whoever reads it; it only holds values and checks none of them.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;
import java.util.List;

public class SyncThirdProductDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The setter keeps the caller's list reference without copying it, and null means unset.
     */
    private List<String> codes;
    private List<Long> storeIdList;
    private Integer type;

    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
