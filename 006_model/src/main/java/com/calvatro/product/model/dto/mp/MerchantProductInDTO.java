/*
 * Serializable input for merchant product lookups. It holds a bar code, a sale flag, data and
 * describe type codes, item ids, a single mpId and an mpIds list, and platform, product and store
 * ids. Accessors are plain and perform no checks.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;
import java.util.List;

public class MerchantProductInDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String barCode;
    /**
     * canSale, dataType and describeType are boxed Integers, so an unset value is null and
     * unboxing it throws NullPointerException.
     */
    private Integer canSale;
    private Integer dataType;
    private Integer describeType;
    /**
     * itemIds is stored by reference, not copied, so edits to the caller's list after setting show
     * through getItemIds.
     */
    private List<Long> itemIds;
    /**
     * mpId and mpIds are independent; setting the list leaves mpId unchanged and vice versa, so a
     * caller may send either form.
     */
    private Long mpId;
    private List<Long> mpIds;
    private Long platformId;
    private Long productId;
    private Long storeId;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getDescribeType() {
        return describeType;
    }

    public void setDescribeType(Integer describeType) {
        this.describeType = describeType;
    }

    public List<Long> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<Long> itemIds) {
        this.itemIds = itemIds;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public Long getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Long platformId) {
        this.platformId = platformId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
