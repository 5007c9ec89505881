/*
 * Request body for saving a third-party product mapping: the mapping row id, the middle-platform
 * store id and that store's product id. All three fields are @NotNull, so a validated request
 * missing any of them is rejected with that field's message.
 */
package com.calvatro.product.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

@ApiModel("保存三方商品映射关系")
@Deprecated
public class UpdateThirdMappingReq {

    @ApiModelProperty("三方映射表主键")
    @NotNull(message = "id不能为空")
    private Long id;

    @ApiModelProperty("中台店铺id")
    @NotNull(message = "店铺id不能为空")
    private Long storeId;

    @ApiModelProperty("中台店铺商品id")
    @NotNull(message = "店铺商品id不能为空")
    private Long storeMpId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }
}
