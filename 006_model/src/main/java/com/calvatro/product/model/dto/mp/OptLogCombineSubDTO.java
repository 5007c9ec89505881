/*
 * Describes one change inside a combination-product operation log: which sub-product and internal
 * code were touched, the kind of operation, and the value before and after.
 */
package com.calvatro.product.model.dto.mp;

public class OptLogCombineSubDTO {

    private Integer optType; // 操作对象
    private Long subProductId; // 子品id
    private String code; // 商品内编码
    /**
     * Before and after values are Integer, so only whole-number values fit, and either one is null
     * until it is set.
     */
    private Integer beforeValue; // 操作前值
    private Integer afterValue; // 操作后值

    public Integer getOptType() {
        return optType;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }

    public Long getSubProductId() {
        return subProductId;
    }

    public void setSubProductId(Long subProductId) {
        this.subProductId = subProductId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getBeforeValue() {
        return beforeValue;
    }

    public void setBeforeValue(Integer beforeValue) {
        this.beforeValue = beforeValue;
    }

    public Integer getAfterValue() {
        return afterValue;
    }

    public void setAfterValue(Integer afterValue) {
        this.afterValue = afterValue;
    }
}
