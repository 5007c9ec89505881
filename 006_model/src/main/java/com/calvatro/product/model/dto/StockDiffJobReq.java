/*
 * Holds filters for a job request: bill codes, merchant product ids, third product codes, a minId
 * and an Integer processType. Every field starts null, so a consumer must tell an unset list from
 * an empty one.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;
import java.util.List;

public class StockDiffJobReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> billCodes;
    /**
     * The getters and setters hand over the list reference itself. A caller that changes a list
     * after setting it also changes what this request holds.
     */
    private List<Long> merchantProductIdList;
    private Long minId;
    private Integer processType;
    private List<String> thirdProductCodeList;

    public List<String> getBillCodes() {
        return billCodes;
    }

    public void setBillCodes(List<String> billCodes) {
        this.billCodes = billCodes;
    }

    public List<Long> getMerchantProductIdList() {
        return merchantProductIdList;
    }

    public void setMerchantProductIdList(List<Long> merchantProductIdList) {
        this.merchantProductIdList = merchantProductIdList;
    }

    public Long getMinId() {
        return minId;
    }

    public void setMinId(Long minId) {
        this.minId = minId;
    }

    public Integer getProcessType() {
        return processType;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public List<String> getThirdProductCodeList() {
        return thirdProductCodeList;
    }

    public void setThirdProductCodeList(List<String> thirdProductCodeList) {
        this.thirdProductCodeList = thirdProductCodeList;
    }
}
