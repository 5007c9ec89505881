/*
 * Records a can-sale setting for one merchant product, grouped by a Long batchNo, with a status
 * and an error message. The static init method fills the four identifying values and leaves
 * batchNo, status and errorMessage null for the caller to set.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

public class MerchantProductCansaleRecordPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * This batchNo is a Long, unlike the String batchNo of the store category record classes, so
     * the two cannot be compared without converting.
     */
    private Long batchNo;
    private Integer canSale;
    private String code;
    private String errorMessage;
    private Long merchantId;
    private Long merchantProductId;
    private Integer status;

    public Long getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(Long batchNo) {
        this.batchNo = batchNo;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Creates a new instance and sets merchantProductId, merchantId, code and canSale, checking
     * none of them, so nulls pass straight through. The first two parameters are both Long, so
     * swapping them still compiles: init(10L, 20L, "A1", 1) gives merchantProductId 10 and
     * merchantId 20.
     */
    public static MerchantProductCansaleRecordPO init(Long merchantProductId, Long merchantId, String code, Integer canSale) {
        MerchantProductCansaleRecordPO po = new MerchantProductCansaleRecordPO();
        po.setMerchantProductId(merchantProductId);
        po.setMerchantId(merchantId);
        po.setCode(code);
        po.setCanSale(canSale);
        return po;
    }
}
