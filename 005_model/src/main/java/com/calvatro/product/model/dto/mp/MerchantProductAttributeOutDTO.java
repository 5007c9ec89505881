/*
 * Holds the result of an attribute query for one product: its merchant product id, an item id and
 * its list of attribute-name entries. Unknown JSON properties are ignored, and the class is
 * Serializable for transport.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
@io.swagger.annotations.ApiModel("商品属性出参")
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductAttributeOutDTO implements Serializable {
    private static final long serialVersionUID = -5550922750096205121L;

    /**
     * This field is named merchantProductId here, while the input DTO calls it mpId, so a mapping
     * between the two must copy it explicitly.
     */
    @ApiModelProperty(desc = "店铺商品id")
    @io.swagger.annotations.ApiModelProperty("店铺商品id")
    private Long merchantProductId;
    @io.swagger.annotations.ApiModelProperty("id")
    private Long itemId;
    /**
     * The list is null until it is set, so callers must handle null as well as an empty list.
     */
    @io.swagger.annotations.ApiModelProperty("属性信息集合")
    private List<MerchantProductAttNameOutDTO> merchantProductAttNameOutDTOS;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public List<MerchantProductAttNameOutDTO> getMerchantProductAttNameOutDTOS() {
        return merchantProductAttNameOutDTOS;
    }

    public void setMerchantProductAttNameOutDTOS(List<MerchantProductAttNameOutDTO> merchantProductAttNameOutDTOS) {
        this.merchantProductAttNameOutDTOS = merchantProductAttNameOutDTOS;
    }
}
