/*
 * Serializable bean grouping a list of HSEptMpInfoDTO items with batchNo, batchSize and two store
 * codes. Each item also carries a customerStoreCode, and nothing here keeps it equal to this
 * one's.
 */
package com.calvatro.product.model.vo.third.price.ept.dto;

import java.io.Serializable;
import java.util.List;

public class HSEptStoreInfoDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String batchNo;
    /**
     * batchSize is a String, not a number, and is not tied to items.size(); a caller needing a
     * count has to parse it.
     */
    private String batchSize;
    private String customerStoreCode;
    /**
     * The items list is stored by reference, not copied, so edits the caller makes later show
     * through getItems.
     */
    private List<HSEptMpInfoDTO> items;
    private String storeCode;

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getBatchSize() {
        return batchSize;
    }

    public void setBatchSize(String batchSize) {
        this.batchSize = batchSize;
    }

    public String getCustomerStoreCode() {
        return customerStoreCode;
    }

    public void setCustomerStoreCode(String customerStoreCode) {
        this.customerStoreCode = customerStoreCode;
    }

    public List<HSEptMpInfoDTO> getItems() {
        return items;
    }

    public void setItems(List<HSEptMpInfoDTO> items) {
        this.items = items;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
}
