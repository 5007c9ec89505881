/*
 * BasePO subclass holding a message id, a type and status, an isDeleted flag, a payload list of
 * PopStoreProductNotifyDTO, and errorData text. All fields are nullable and pass through plain
 * accessors, with no check that errorData is set only when status says so.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.product.model.dto.PopStoreProductNotifyDTO;
import com.calvatro.project.support.base.model.BasePO;
import java.util.List;

public class PopStoreProductNotifyRecordPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * A typed list stored and returned by reference. It is null until set, and an empty list is
     * kept distinct from null.
     */
    private List<PopStoreProductNotifyDTO> data;
    private String errorData;
    /**
     * An Integer flag, so null, zero and other numbers are all distinct states, and the class
     * fixes no allowed values.
     */
    private Integer isDeleted;
    private String messageId;
    private Integer status;
    private Integer type;

    public List<PopStoreProductNotifyDTO> getData() {
        return data;
    }

    public void setData(List<PopStoreProductNotifyDTO> data) {
        this.data = data;
    }

    public String getErrorData() {
        return errorData;
    }

    public void setErrorData(String errorData) {
        this.errorData = errorData;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
