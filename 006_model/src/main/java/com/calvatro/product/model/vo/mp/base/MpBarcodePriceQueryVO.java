/*
 * Holds the query for barcode and price rows: the product id, which is null when adding a product,
 * and the current sale attribute group when the product has several specifications.
 */
package com.calvatro.product.model.vo.mp.base;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**查询价格条码时传的参数*/
public class MpBarcodePriceQueryVO {

    @ApiModelProperty("新增商品时null，否则编辑商品")
    private Long mpId;

    @ApiModelProperty("多规格商品时传当前属性组")
    private List<MpAttributeEditVO> saleAttributes;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public List<MpAttributeEditVO> getSaleAttributes() {
        return saleAttributes;
    }

    public void setSaleAttributes(List<MpAttributeEditVO> saleAttributes) {
        this.saleAttributes = saleAttributes;
    }
}
