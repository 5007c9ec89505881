/*
 * Serializable bean that puts a merchant id, a store id, a serial number and an operator on a list
 * of PriceStrategyUpdateDataDTO entries. One object therefore carries a whole batch of entries
 * that share these header values.
 */
package com.calvatro.product.model.vo.price;

import java.io.Serializable;
import java.util.List;

import ody.soa.product.request.model.PriceStrategyUpdateDataDTO;

public class MerchantProductPriceSwichVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long merchantId;
    private Long storeId;
    /**
     * The serial number is a String, and no format or uniqueness is checked here.
     */
    private String serialNo;
    private String operator;
    /**
     * The element type comes from an imported library class, and the list reference is stored
     * without copying.
     */
    private List<PriceStrategyUpdateDataDTO> dataList;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public List<PriceStrategyUpdateDataDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<PriceStrategyUpdateDataDTO> dataList) {
        this.dataList = dataList;
    }
}
