/*
 * Serializable lookup parameters: a store id, a merchant id, an outMpCode and a customerCode. All
 * four are independent, null until set and not checked, so an empty string and null stay distinct
 * values here.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class StoreMpOutMappingGetStoreMpByParamRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long storeId;
    private String outMpCode;
    private String customerCode;
    private Long merchantId;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getOutMpCode() {
        return outMpCode;
    }

    public void setOutMpCode(String outMpCode) {
        this.outMpCode = outMpCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
