/*
 * Reports one entry that a dispatch completed: its code, store, channel, merchant, merchant
 * product, record id and opt type, plus whether it was an add. StoreProductDispatchResponse keeps
 * these in successDataList, and FailData has the same fields with error details added.
 */
package ody.soa.product.common.response;

import java.io.Serializable;

public class SuccessData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * Boolean object with three states. Read it with Boolean.TRUE.equals(getAdd()) to avoid a
     * NullPointerException when it is null.
     */
    private Boolean add;
    private String channelCode;
    private Long storeId;
    private Long id;
    private Long merchantProductId;
    /**
     * Integer, so null stays apart from any opt type value.
     */
    private Integer optType;
    private Long merchantId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Boolean getAdd() {
        return add;
    }

    public void setAdd(Boolean add) {
        this.add = add;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getOptType() {
        return optType;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
