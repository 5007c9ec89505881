/*
 * Serializable holder of a record id, companyId, categoryId, merchantId and an Integer status;
 * unlike CategoryAddByProductRequest, it has no SDK routing methods, and it checks no field.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class CategoryApplyPORequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long companyId;
    private Long categoryId;
    private Long merchantId;
    /**
     * status is a bare Integer with no enum bound here, so any value or null is stored as given.
     */
    private Integer status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
