/*
 * Serializable wrapper around one list of store ids, stored and returned by reference, and null
 * until set.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class StockListStoreWarehouseRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> storeIdList;

    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
    }
}
