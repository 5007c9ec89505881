/*
 * Carries a batch audit request for new products: a non-empty list of ids, an audit decision and
 * an optional remark, each checked by Bean Validation annotations. The status setter turns the
 * incoming decision code into a status value taken from NewProductStatusEnum, so getStatus returns
 * that enum value rather than the raw input.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.enums.mp.NewProductStatusEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Range;

@ApiModel
public class NewProductAuditReq implements Serializable {
    private static final long serialVersionUID = 7165205601120991489L;

    @ApiModelProperty(value = "ids")
    @NotEmpty(message = "ids不能为空")
    private List<Long> ids;

    @ApiModelProperty(value = "审核状态 0:审核不通过 1:审核通过")
    @NotNull(message = "审核状态不能为空")
    @Range(min = 0, max = 1, message = "审核状态错误")
    private Integer status;

    @ApiModelProperty(value = "备注")
    private String remark;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        if (Objects.equals(status, 0)) {
            this.status = NewProductStatusEnum.AUDITED_REFUSED.getStatus();
        } else if (Objects.equals(status, 1)) {
            this.status = NewProductStatusEnum.AUDITED_CONFIRM.getStatus();
        } else {
            this.status = status;
        }
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
