/*
 * Serializable request carrying a bar code with merchant, store and product ids plus data type and
 * type codes. All six are nullable wrappers with no defaults or checks, so which combination a
 * caller fills in is left to the receiving side.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class MpBarCodeGetMerchantProductBarCodeRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Held as a String, so leading zeros in a numeric code are kept.
     */
    private String barCode;
    private Long merchantId;
    private Long storeId;
    private Long mpId;
    private Integer dataType;
    private Integer type;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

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

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
