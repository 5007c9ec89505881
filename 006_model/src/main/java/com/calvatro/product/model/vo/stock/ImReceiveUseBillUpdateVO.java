/*
 * Carries an update request for one receive-use bill: its id, audit status, remark and detail
 * lines, each line an ImReceiveUseBillDetailUpdateVO. It is a plain serializable Swagger bean with
 * no checks, so any field may arrive null.
 */
package com.calvatro.product.model.vo.stock;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
public class ImReceiveUseBillUpdateVO implements Serializable {

    @ApiModelProperty("主键ID")
    private Long id;

    @ApiModelProperty("单据审核状态")
    private Integer billAuditStatus;

    @ApiModelProperty("备注")
    private String remark;

    @ApiModelProperty("领用单明细")
    private List<ImReceiveUseBillDetailUpdateVO> updateVOList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBillAuditStatus() {
        return billAuditStatus;
    }

    public void setBillAuditStatus(Integer billAuditStatus) {
        this.billAuditStatus = billAuditStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ImReceiveUseBillDetailUpdateVO> getUpdateVOList() {
        return updateVOList;
    }

    public void setUpdateVOList(List<ImReceiveUseBillDetailUpdateVO> updateVOList) {
        this.updateVOList = updateVOList;
    }

}
