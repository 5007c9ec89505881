/*
 * Serializable row holding ids, a productUrl, an Integer auditStatus, and the creation time both
 * as a Date and as createTimeStr text.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.Date;

public class MdtQueryMerchantProductPageResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The Date is stored and returned as the same object, and Date is mutable, so changing it
     * through either side changes this response.
     */
    private Date createTime;
    private Long merchantProductId;
    private String productUrl;
    private Integer auditStatus;
    private Long id;
    /**
     * Set on its own, not formatted from createTime, so the two show different times if only one
     * is updated.
     */
    private String createTimeStr;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }
}
