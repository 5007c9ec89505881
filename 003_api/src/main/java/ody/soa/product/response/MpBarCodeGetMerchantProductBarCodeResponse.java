/*
 * Flat serializable holder for bar code lookup data: a single bar code and a list of them, record,
 * merchant and merchant product ids, lists of merchant ids and mp ids, and type, dataType and code
 * values. Every field is an object type, so each starts null, and null means not set rather than
 * zero.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class MpBarCodeGetMerchantProductBarCodeResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String barCode;
    /**
     * Separate from barCode, with no link between them; the list getter returns the stored
     * reference, not a copy.
     */
    private List<String> barCodeList;
    private Integer dataType;
    private Long id;
    private Long merchantId;
    /**
     * Kept independently of merchantId; setting one never updates the other, so readers must check
     * whichever form the producer filled.
     */
    private List<Long> merchantIds;
    private List<Long> mpIdList;
    /**
     * Integer, like dataType, so null stays distinct from 0.
     */
    private Integer type;
    private String code;
    private Long merchantProductId;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public List<String> getBarCodeList() {
        return barCodeList;
    }

    public void setBarCodeList(List<String> barCodeList) {
        this.barCodeList = barCodeList;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public List<Long> getMpIdList() {
        return mpIdList;
    }

    public void setMpIdList(List<Long> mpIdList) {
        this.mpIdList = mpIdList;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }
}
