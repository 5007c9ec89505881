/*
 * Bundles a bulk create-store-product request: a list of detail rows plus values shared by the
 * whole batch, namely operation type, update permission, task id, operator, a SubOptTypeEnum and a
 * third merchant product code. Accessors only store and return their fields.
 */
package com.calvatro.product.model.dto.operation;

import com.calvatro.product.model.enums.common.SubOptTypeEnum;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure,
 * and adding or removing fields changes it.
 */
public class BatchCreateStoreProductDTO implements Serializable {
    private List<ImportTaskDetailDTO> dispatchList;
    private Integer optType;
    /**
     * Integer wrapper, so it can be null; check it before unboxing in a condition.
     */
    private Integer allowUpdate;
    private Long taskId;
    private String operator;

    private SubOptTypeEnum subOptTypeEnum;

    private String thirdMerchantProductCode;

    /**
     * Returns the stored list reference, so changes made through it alter this request.
     */
    public List<ImportTaskDetailDTO> getDispatchList() {
        return dispatchList;
    }

    public void setDispatchList(List<ImportTaskDetailDTO> dispatchList) {
        this.dispatchList = dispatchList;
    }

    public Integer getOptType() {
        return optType;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }

    public Integer getAllowUpdate() {
        return allowUpdate;
    }

    public void setAllowUpdate(Integer allowUpdate) {
        this.allowUpdate = allowUpdate;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public SubOptTypeEnum getSubOptTypeEnum() {
        return subOptTypeEnum;
    }

    public void setSubOptTypeEnum(SubOptTypeEnum subOptTypeEnum) {
        this.subOptTypeEnum = subOptTypeEnum;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }
}
