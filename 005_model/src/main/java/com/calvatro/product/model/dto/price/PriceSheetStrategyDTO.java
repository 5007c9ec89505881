/*
 * Carries one merchant product's price-sheet pricing rule for JSON and Swagger-described APIs. The
 * product is named by id and code, and a unit code qualifies it. calcType picks the pricing
 * method, and the value comes either from the single price or from a list of quantity-range steps.
 * Nothing in the class ties calcType to which of price or the step list is filled. The list is
 * stored and handed back by reference, so changes made through a returned list show up here.
 */
package com.calvatro.product.model.dto.price;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * ignoreUnknown makes Jackson skip JSON keys that match no field instead of throwing, so extra
 * keys sent by callers are dropped silently.
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class PriceSheetStrategyDTO implements Serializable {


    /**
     * Changing this fixed id makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 8469183497435601788L;

    @ApiModelProperty(value = "商家商品id")
    private Long merchantProductId;
    @ApiModelProperty(value = "商家商品编码")
    private String merchantProductCode;

    @ApiModelProperty(value = "辅助计量单位编码")
    private String unit;

    /**
     * 定价方式（1-固定，2-阶梯，3-百分比）
     */
    @ApiModelProperty(value = "定价方式（1-固定，2-阶梯，3-百分比）")
    private Integer calcType;

    /**
     * 定价值
     */
    @ApiModelProperty(value = "定价值")
    private BigDecimal price;


    /**
     * 价格范围集合
     */
    @ApiModelProperty(value = "价格范围集合")
    private List<PriceSheetStrategyStepDTO> priceSheetStrategyStepList;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getMerchantProductCode() {
        return merchantProductCode;
    }

    public void setMerchantProductCode(String merchantProductCode) {
        this.merchantProductCode = merchantProductCode;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getCalcType() {
        return calcType;
    }

    public void setCalcType(Integer calcType) {
        this.calcType = calcType;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public List<PriceSheetStrategyStepDTO> getPriceSheetStrategyStepList() {
        return priceSheetStrategyStepList;
    }

    public void setPriceSheetStrategyStepList(List<PriceSheetStrategyStepDTO> priceSheetStrategyStepList) {
        this.priceSheetStrategyStepList = priceSheetStrategyStepList;
    }
}
