/*
 * Describes one failed item with identifiers, an error code and a message. The identifiers are sku
 * id, store, merchant, merchant product, combine product, task, third product code and code. The
 * static factories build on each other: build sets the sku id, error code and message;
 * merchantProductBuild adds the merchant id; the storeProductBuild overloads add the store id and
 * third product code, and then optionally the combine product id or merchant product id. Any field
 * a factory does not take stays null.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import ody.soa.product.enums.CombineExceptionEnum;

public class FailDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * None of the static factories sets code or taskId; only their setters fill them.
     */
    private String code;
    private Long merchantProductId;
    private String message;
    private String skuId;
    private Long storeId;
    private Long taskId;
    private String thirdProductCode;
    private Long merchantId;
    private String errorCode;
    private Long combineProductId;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public Long getCombineProductId() {
        return combineProductId;
    }

    public void setCombineProductId(Long combineProductId) {
        this.combineProductId = combineProductId;
    }

    /**
     * Every factory in this class starts here. It fills the sku id, error code and message from
     * the arguments as given, nulls included, and leaves every other field null.
     */
    public static FailDataDTO build(String skuId, String errorCode, String message) {
        FailDataDTO dto = new FailDataDTO();
        dto.setSkuId(skuId);
        dto.setErrorCode(errorCode);
        dto.setMessage(message);
        return dto;
    }

    /**
     * Builds on build and adds only the merchant id, so the store fields stay null. For example,
     * merchantProductBuild("A1", 7L, "E1", "msg") yields skuId A1, merchantId 7, errorCode E1 and
     * message msg.
     */
    public static FailDataDTO merchantProductBuild(String skuId, Long merchantId, String errorCode, String message) {
        FailDataDTO dto = build(skuId, errorCode, message);
        dto.setMerchantId(merchantId);
        return dto;
    }

    /**
     * This five-argument overload is the one the other store overloads route into. It adds the
     * store id and third product code to what build sets.
     */
    public static FailDataDTO storeProductBuild(String skuId, Long storeId, String thirdProductCode, String errorCode, String message) {
        FailDataDTO dto = build(skuId, errorCode, message);
        dto.setStoreId(storeId);
        dto.setThirdProductCode(thirdProductCode);
        return dto;
    }

    /**
     * A failure with the code and the message (filled from the arguments) of the combine exception.
     */
    public static FailDataDTO storeProductBuild(String skuId, Long storeId, String thirdProductCode, CombineExceptionEnum exceptionEnum, Object[] args) {
        // Calls getErrorCode and getErrorMessage(args) on the enum, so a null exceptionEnum throws
        // NullPointerException before any object is created.
        return storeProductBuild(skuId, storeId, thirdProductCode, exceptionEnum.getErrorCode(), exceptionEnum.getErrorMessage(args));
    }

    /**
     * A failure of a store product known by its merchant product id.
     */
    public static FailDataDTO storeProductBuild1(Long merchantProductId, Long storeId, String skuId, String errorCode, String message) {
        // Passes null as the third product code and then sets the merchant product id. Its
        // argument order differs from the other overloads: merchantProductId and storeId come
        // before skuId.
        FailDataDTO dto = storeProductBuild(skuId, storeId, null, errorCode, message);
        dto.setMerchantProductId(merchantProductId);
        return dto;
    }

    /**
     * Takes six arguments: it fills everything the five-argument string overload fills, then sets
     * the combine product id.
     */
    public static FailDataDTO storeProductBuild(String skuId, Long storeId, String thirdProductCode, Long combineProductId, String errorCode, String message) {
        FailDataDTO dto = storeProductBuild(skuId, storeId, thirdProductCode, errorCode, message);
        dto.setCombineProductId(combineProductId);
        return dto;
    }

    /**
     * Four-argument shortcut that delegates with a null third product code. Only the sku id, store
     * id, error code and message are filled.
     */
    public static FailDataDTO storeProductBuild(String skuId, Long storeId, String errorCode, String message) {
        return storeProductBuild(skuId, storeId, null, errorCode, message);
    }
}
