/*
 * Request for switching the on/off-shelf state of several products in one call, with the target
 * state, an update time and an optional first-shelf time. The constructors check the id list
 * eagerly. The @NotEmpty and @NotNull field annotations take effect only when a Bean Validation
 * validator is run on the object.
 */
package com.calvatro.product.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.apache.commons.collections.CollectionUtils;

@ApiModel(value = "批量修改上下架状态")
public class UpdateProductCanSaleReq implements Serializable {

    private static final long serialVersionUID = -5168328388944937025L;

    @ApiModelProperty(value = "product#id")
    @NotEmpty(message = "不能为空")
    private List<Long> ids;

    @ApiModelProperty(value = "上下架状态:0-下架;1-上架")
    @NotNull(message = "不能为空")
    private Integer canSale;

    @ApiModelProperty(value = "更新时间")
    @NotNull(message = "不能为空")
    private Date updateTime;

    @ApiModelProperty(value = "首次上架时间")
    private Date firstShelfTime;

    /**
     * 批量上下架
     */
    public UpdateProductCanSaleReq(@NotEmpty(message = "不能为空") List<Long> ids, Integer canSale, Date updateTime) {
        // CollectionUtils.isEmpty is true for both null and a zero-size list, so either case
        // throws before any field is assigned.
        if (CollectionUtils.isEmpty(ids)) {
            throw new IllegalArgumentException("ids参数不能为空");
        }
        // The caller's list reference is stored as is, so later changes the caller makes to that
        // list show up here. canSale and updateTime are not checked, so null passes the
        // constructor.
        this.ids = ids;
        this.canSale = canSale;
        this.updateTime = updateTime;
    }

    /**
     * Only this form sets firstShelfTime; the three-argument form leaves it null. The empty-id
     * check is the same.
     */
    public UpdateProductCanSaleReq(@NotEmpty(message = "不能为空") List<Long> ids, Integer canSale, Date updateTime, Date firstShelfTime) {
        if (CollectionUtils.isEmpty(ids)) {
            throw new IllegalArgumentException("ids参数不能为空");
        }
        this.ids = ids;
        this.canSale = canSale;
        this.updateTime = updateTime;
        this.firstShelfTime = firstShelfTime;
    }

    public List<Long> getIds() {
        return ids;
    }

    /**
     * The setter skips the constructor's empty check, so null or an empty list can be set here.
     * Only a validation pass would then reject it.
     */
    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getFirstShelfTime() {
        return firstShelfTime;
    }

    public void setFirstShelfTime(Date firstShelfTime) {
        this.firstShelfTime = firstShelfTime;
    }
}
