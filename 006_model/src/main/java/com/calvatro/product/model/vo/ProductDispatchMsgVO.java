/*
 * Holds the result of handling one product for one store. It carries the product id and code, the
 * store id and code, a merchant id and code under the mp fields, and an error message. Besides
 * plain setters, its build methods set fields and return this, so a message can be filled in one
 * chained expression.
 */
package com.calvatro.product.model.vo;

import com.calvatro.user.client.model.dto.AuthStoreDTO;

import java.io.Serializable;

public class ProductDispatchMsgVO implements Serializable {

    private Long productId;

    private String code;

    private Long mpId;
    private String mpOrgCode;
    private Long storeId;
    private String storeOrgCode;

    private String errorMsg;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getMpOrgCode() {
        return mpOrgCode;
    }

    public void setMpOrgCode(String mpOrgCode) {
        this.mpOrgCode = mpOrgCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreOrgCode() {
        return storeOrgCode;
    }

    public void setStoreOrgCode(String storeOrgCode) {
        this.storeOrgCode = storeOrgCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * buildCode has the same effect as setCode but returns this, as in new
     * ProductDispatchMsgVO().buildCode(c).buildErrMsg(m).
     */
    public ProductDispatchMsgVO buildCode(String code) {
        this.code = code;
        return this;
    }

    public ProductDispatchMsgVO buildErrMsg(String msg) {
        this.errorMsg = msg;
        return this;
    }

    /**
     * Copies the store id and code into storeId and storeOrgCode, and the merchant id and code
     * into mpId and mpOrgCode. productId, code and errorMsg are left untouched. A null argument
     * throws NullPointerException at the first getter call, before any field changes.
     */
    public ProductDispatchMsgVO buildMp(AuthStoreDTO authStoreDTO) {
        this.setStoreId(authStoreDTO.getStoreId());
        this.setStoreOrgCode(authStoreDTO.getStoreCode());
        this.setMpId(authStoreDTO.getMerchantId());
        this.setMpOrgCode(authStoreDTO.getMerchantCode());
        return this;
    }
}
