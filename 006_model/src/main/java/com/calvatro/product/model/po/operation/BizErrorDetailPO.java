/*
 * Records an error against a business item: a String business id, an Integer business type, a code
 * and a code entry, and an error code with its message. Each value is kept exactly as given.
 */
package com.calvatro.product.model.po.operation;

import com.calvatro.project.support.base.model.BasePO;

public class BizErrorDetailPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String bizId;
    private Integer bizType;
    private String code;
    private String codeEntry;
    /**
     * errorCode and errorMsg are independent strings; setting one leaves the other untouched, so
     * on a reused instance an old message can sit beside a new code.
     */
    private String errorCode;
    private String errorMsg;

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeEntry() {
        return codeEntry;
    }

    public void setCodeEntry(String codeEntry) {
        this.codeEntry = codeEntry;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
