/*
 * Carries the scope of a merchant product sync: product codes, a data type, either one merchant id
 * or a list of them, and a store id.
 */
package com.calvatro.product.model.dto.product;

import java.io.Serializable;
import java.util.List;

public class SyncMerchantProductDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> codeList;
    /**
     * dataType is a bare Integer, and no values for it are defined here.
     */
    private Integer dataType;
    /**
     * The class has both merchantId and merchantIdList, and it sets no rule on which one wins when
     * both are filled.
     */
    private Long merchantId;
    private List<Long> merchantIdList;
    private Long storeId;

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
