/*
 * Carries a batch of product submission requests as a single list, the only field of this
 * serializable bean.
 */
package com.calvatro.product.model.dto.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;

/**
 * <p>
 * NewProduct批量提交申报商品
 * </p>
 */
@ApiModel(value="NewProduct批量提交申报商品请求对象", description="批量提交申报商品请求对象")
public class NewProductBatchCreateDTO implements Serializable {

    /**
     * Fixed at 1, so Java serialization matches on this declared id instead of one computed from
     * the class.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "提交申报商品集合")
    @Valid
    @NotEmpty(message = "不能为空")
    private List<NewProductCreateReq> applyProductList;

    public List<NewProductCreateReq> getApplyProductList() {
        return applyProductList;
    }

    public void setApplyProductList(List<NewProductCreateReq> applyProductList) {
        this.applyProductList = applyProductList;
    }
}
