/*
 * Plain input holder that pairs a platform id and a user id with a list of merchants and one
 * customer; it has no logic, and it inherits whatever BasePO declares.
 */
package com.calvatro.product.business.facade.merchant.dto;

import com.calvatro.product.model.common.BasePO;

import java.util.List;

public class AuthMerchantCustomerInDTO extends BasePO {

    /**
     * A primitive int, so an unset platformId reads as 0 instead of null, unlike userId.
     */
    private int platformId;

    private Long userId;

    /**
     * Stored and returned as given, with no copy, so the caller's list and this object share
     * changes; it may be null.
     */
    private List<MerchantInDTO> merchants;
    /**
     * 关联的用户
     */
    private CustomerInDTO customer;

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<MerchantInDTO> getMerchants() {
        return merchants;
    }

    public void setMerchants(List<MerchantInDTO> merchants) {
        this.merchants = merchants;
    }

    public CustomerInDTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerInDTO customer) {
        this.customer = customer;
    }
}
