/*
 * Extends the merchant product media record with request-side data. It adds the merchant id, the
 * uploaded file, the merchant product id, a licence expiry date and a reference id. Everything
 * else is inherited from MerchantProdMediaPO.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.product.model.po.mp.MerchantProdMediaPO;

import org.springframework.web.multipart.MultipartFile;

import java.util.Date;

public class MerchantProdMediaVO extends MerchantProdMediaPO {

    //商家id
    private Long merchantId;

    /**
     * A Spring multipart upload held by reference. Its content is read from this object by
     * whatever processes the request.
     */
    private MultipartFile file;

    /**
     * 商家商品id
     */
    private Long mpId;

    /**
     * 证照过期时间
     */
    private Date approvalNumberValidityPeriod;
    /**
     * Boxed Long that is null until set.
     */
    private Long refId;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public MultipartFile getFile() {
        return file;
    }

    public void setFile(MultipartFile file) {
        this.file = file;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    /**
     * Returns the stored Date itself, so changes made through the result change this object too.
     */
    public Date getApprovalNumberValidityPeriod() {
        return approvalNumberValidityPeriod;
    }

    public void setApprovalNumberValidityPeriod(Date approvalNumberValidityPeriod) {
        this.approvalNumberValidityPeriod = approvalNumberValidityPeriod;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }
}
