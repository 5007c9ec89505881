/*
 * Holds the outcome of a file check: a total count, counts keyed by a String per merchant, an
 * error message, and the merchants both as MerchantDTO objects and as Long ids.
 */
package com.calvatro.product.model.dto.operation;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import ody.soa.product.model.org.MerchantDTO;

public class FileCheckResult implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Nothing keeps count equal to the sum of countPerMerchant's values, or keeps merchantDtoList
     * and merchantIdList at the same length or order; the code that fills this object has to keep
     * them in step.
     */
    private Integer count;
    private Map<String, Integer> countPerMerchant;
    private String errorMsg;
    private List<MerchantDTO> merchantDtoList;
    private List<Long> merchantIdList;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Map<String, Integer> getCountPerMerchant() {
        return countPerMerchant;
    }

    public void setCountPerMerchant(Map<String, Integer> countPerMerchant) {
        this.countPerMerchant = countPerMerchant;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<MerchantDTO> getMerchantDtoList() {
        return merchantDtoList;
    }

    public void setMerchantDtoList(List<MerchantDTO> merchantDtoList) {
        this.merchantDtoList = merchantDtoList;
    }

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }
}
