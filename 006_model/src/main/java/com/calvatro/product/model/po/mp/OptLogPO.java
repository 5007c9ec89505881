/*
 * Mutable record of one operation on merchant and store products: the ids it touched, a type code,
 * a description, and a numeric value before and after. The getters and setters only store and
 * return values; nothing derives afterValue from beforeValue or checks either one.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class OptLogPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * BigDecimal keeps exact decimal values, and either side may be null. Compare the two with
     * compareTo, since equals also compares scale and treats 1.0 and 1.00 as different.
     */
    private BigDecimal afterValue;
    private BigDecimal beforeValue;
    private String code;
    private String functionName;
    private Long merchantId;
    /**
     * merchantProductId and storeProductId are independent; either, both or neither may be set.
     */
    private Long merchantProductId;
    private String optDesc;
    /**
     * An Integer code with no range check, stored unchanged.
     */
    private Integer optType;
    private Long storeId;
    private Long storeProductId;

    public BigDecimal getAfterValue() {
        return afterValue;
    }

    public void setAfterValue(BigDecimal afterValue) {
        this.afterValue = afterValue;
    }

    public BigDecimal getBeforeValue() {
        return beforeValue;
    }

    public void setBeforeValue(BigDecimal beforeValue) {
        this.beforeValue = beforeValue;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getOptDesc() {
        return optDesc;
    }

    public void setOptDesc(String optDesc) {
        this.optDesc = optDesc;
    }

    public Integer getOptType() {
        return optType;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }
}
