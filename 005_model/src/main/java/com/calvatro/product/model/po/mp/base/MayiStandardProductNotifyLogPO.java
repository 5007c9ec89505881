/*
 * BasePO subclass holding a notify id, response text and an Integer status.
 * MayiStandardProductNotifyPO carries a logId, so records of the two types can refer to each other
 * by id. Nothing here keeps those ids consistent.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.project.support.base.model.BasePO;

public class MayiStandardProductNotifyLogPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long notifyId;
    /**
     * A plain String with no length or format rule here. Whatever text is set is kept as is.
     */
    private String responseData;
    private Integer status;

    public Long getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(Long notifyId) {
        this.notifyId = notifyId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
