/*
 * Request for switching the on/off-shelf state of purchase-control entries, keyed by merchant
 * product id, for one product type. The constructor rejects missing arguments eagerly rather than
 * leaving that to annotation validation.
 */
package com.calvatro.product.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.apache.commons.collections.CollectionUtils;

@ApiModel(value = "批量修改管控表上下架状态")
public class UpdatePurchaseControlCanSaleReq implements Serializable {

    private static final long serialVersionUID = -5168328388944937025L;

    @ApiModelProperty(value = "PurchaseControl#merchantProductId")
    @NotEmpty(message = "不能为空")
    private List<Long> merchantProductIds;

    @ApiModelProperty(value = "上下架状态:0-下架;1-上架")
    @NotNull(message = "不能为空")
    private Integer canSale;

    @ApiModelProperty(value = "商品类型")
    @NotNull(message = "不能为空")
    private Integer dataType;

    /**
     * 批量上下架
     */
    public UpdatePurchaseControlCanSaleReq(@NotEmpty(message = "不能为空") List<Long> merchantProductIds, Integer canSale, Integer dataType) {
        // isEmpty covers null and size zero. Each failing check throws IllegalArgumentException
        // naming the argument, and the checks run in order, so only the first missing argument is
        // reported.
        if (CollectionUtils.isEmpty(merchantProductIds)) {
            throw new IllegalArgumentException("merchantProductIds 参数不能为空");
        }
        // Unlike UpdateProductCanSaleReq, this constructor also refuses a null canSale and
        // dataType, so a constructed instance has all three set.
        if (canSale == null) {
            throw new IllegalArgumentException("canSale 参数不能为空");
        }
        if (dataType == null) {
            throw new IllegalArgumentException("dataType 参数不能为空");
        }
        // Fields are assigned only after every check passes, so no partially filled object
        // escapes. The list reference is kept, not copied.
        this.merchantProductIds = merchantProductIds;
        this.canSale = canSale;
        this.dataType = dataType;
    }

    public List<Long> getMerchantProductIds() {
        return merchantProductIds;
    }

    /**
     * The setters bypass the constructor checks, so null can be set afterwards. Only a validation
     * pass against the field annotations would catch it.
     */
    public void setMerchantProductIds(List<Long> merchantProductIds) {
        this.merchantProductIds = merchantProductIds;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }
}
