/*
 * Returns one advance price result: the price found for a product (mpId), the advance pricing
 * type, and the id and code of the price sheet the price came from. It is a serializable bean with
 * no logic.
 */
package com.calvatro.product.model.dto.price;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel
public class AdvancePriceOutDTO implements Serializable {
    /**
     * Pinned serial id; changing it breaks Java deserialization of instances written before the
     * change.
     */
    private static final long serialVersionUID = 5231475812563793754L;
    /**
     * BigDecimal keeps the amount exact, but equals also compares scale, so 2.0 and 2.00 differ;
     * compare prices with compareTo.
     */
    @ApiModelProperty(value = "价格")
    private BigDecimal price;

    private Long mpId;

    @ApiModelProperty(value = "高阶定价类型")
    private Integer type;

    @ApiModelProperty(value = "价目表id")
    private Long priceSheetId;

    @ApiModelProperty(value = "价目表编码")
    private String priceSheetCode;

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getPriceSheetId() {
        return priceSheetId;
    }

    public void setPriceSheetId(Long priceSheetId) {
        this.priceSheetId = priceSheetId;
    }

    public String getPriceSheetCode() {
        return priceSheetCode;
    }

    public void setPriceSheetCode(String priceSheetCode) {
        this.priceSheetCode = priceSheetCode;
    }
}
