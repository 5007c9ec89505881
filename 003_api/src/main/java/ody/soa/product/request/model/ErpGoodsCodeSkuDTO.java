/*
 * Reports the result of one goods-code item for a store. On success it holds the store product id
 * and the third-party codes; on failure it holds an error code and message. The static factories
 * build the two shapes. success sets success to TRUE and leaves both error fields null. fail sets
 * success to FALSE, takes its code and message from a ProductInitExceptionEnum and leaves
 * storeMpId and thirdMerchantProductCode null.
 */
package ody.soa.product.request.model;

import java.io.Serializable;
import ody.soa.product.enums.ProductInitExceptionEnum;

public class ErpGoodsCodeSkuDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long storeMpId;
    private Long storeId;
    private String goodsCode;
    private String thirdProductCode;
    private String thirdMerchantProductCode;
    /**
     * A Boolean object, so an instance built with the no-argument constructor has null here, which
     * is neither TRUE nor FALSE.
     */
    private Boolean success;
    private String errorCode;
    private String errorMessage;

    public Long getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Delegates with a null thirdMerchantProductCode, so results from this overload always carry
     * null there.
     */
    public static ErpGoodsCodeSkuDTO success(Long storeId, String goodsCode, Long storeMpId, String thirdProductCode) {
        return success(storeId, goodsCode, storeMpId, thirdProductCode, null);
    }

    /**
     * The error fields are not touched, so they stay null on every object this factory returns.
     */
    public static ErpGoodsCodeSkuDTO success(Long storeId, String goodsCode, Long storeMpId, String thirdProductCode, String thirdMerchantProductCode) {
        ErpGoodsCodeSkuDTO dto = new ErpGoodsCodeSkuDTO();
        dto.setStoreId(storeId);
        dto.setGoodsCode(goodsCode);
        dto.setStoreMpId(storeMpId);
        dto.setThirdProductCode(thirdProductCode);
        dto.setThirdMerchantProductCode(thirdMerchantProductCode);
        dto.setSuccess(Boolean.TRUE);
        return dto;
    }

    /**
     * A failure with the code and the message (filled from the arguments) of the exception.
     */
    public static ErpGoodsCodeSkuDTO fail(Long storeId, String goodsCode, String thirdProductCode, ProductInitExceptionEnum exceptionEnum, Object... args) {
        // Builds a fresh object; storeMpId and thirdMerchantProductCode are never set on this
        // path.
        ErpGoodsCodeSkuDTO dto = new ErpGoodsCodeSkuDTO();
        dto.setStoreId(storeId);
        dto.setGoodsCode(goodsCode);
        dto.setThirdProductCode(thirdProductCode);
        dto.setSuccess(Boolean.FALSE);
        // A null exceptionEnum throws NullPointerException here, before any error field is set.
        dto.setErrorCode(exceptionEnum.getErrorCode());
        // The varargs are passed straight to the enum, which builds the message text; with no args
        // an empty array is passed.
        dto.setErrorMessage(exceptionEnum.getErrorMessage(args));
        return dto;
    }
}
