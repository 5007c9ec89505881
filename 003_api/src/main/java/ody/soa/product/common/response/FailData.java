/*
 * Reports one entry that a dispatch could not complete. It carries the same identifiers as
 * SuccessData (code, store, channel, merchant, merchant product, record id, opt type and the add
 * flag) plus taskId, errorCode and errorMessage. StoreProductDispatchResponse gathers these in its
 * failDataList. It is a field-only bean, so callers must fill each value themselves.
 */
package ody.soa.product.common.response;

import java.io.Serializable;

public class FailData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * Boolean object, so it can be true, false or null; unboxing it while it is null throws
     * NullPointerException.
     */
    private Boolean add;
    private String channelCode;
    private Long storeId;
    private String errorMessage;
    private Long id;
    /**
     * String code. The exception enums here use six-digit strings such as 160001, 170001 and
     * 180001, each paired with the message that goes in errorMessage.
     */
    private String errorCode;
    private Long taskId;
    private Long merchantProductId;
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

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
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
