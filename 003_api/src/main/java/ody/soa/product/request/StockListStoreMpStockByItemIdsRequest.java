/*
 * Serializable request that holds a store id, a type string and two id lists, itemIds and
 * merchantProductIds; all fields are plain, nullable and unvalidated.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class StockListStoreMpStockByItemIdsRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both lists are held by reference, and no setter checks for null, empty or duplicate ids.
     */
    private List<Long> itemIds;
    private String type;
    private Long storeId;
    private List<Long> merchantProductIds;

    public List<Long> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<Long> itemIds) {
        this.itemIds = itemIds;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public List<Long> getMerchantProductIds() {
        return merchantProductIds;
    }

    public void setMerchantProductIds(List<Long> merchantProductIds) {
        this.merchantProductIds = merchantProductIds;
    }
}
