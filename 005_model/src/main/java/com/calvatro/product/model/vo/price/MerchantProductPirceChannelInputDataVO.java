/*
 * Describes one product in a channel price query. The product is identified by id and data type,
 * with unit and customer codes and, for contract pricing, currency, contract code and customer id.
 * Lists of these fill merchantProductList in MerchantProductPriceChannelInputVO, and the class
 * itself validates nothing.
 */
package com.calvatro.product.model.vo.price;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;

/**
 * Unknown JSON keys are ignored during Jackson deserialization. Each documented field carries both
 * the SOA annotation and the Swagger one with the same text, so a change to one description should
 * be matched in the other.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel(desc = "MerchantProductPirceChannelInputDataVO")
@io.swagger.annotations.ApiModel
public class MerchantProductPirceChannelInputDataVO implements Serializable {

    private static final long serialVersionUID = 1768321154145066455L;

    /**
     * unitCode and customerCode carry no annotations, so neither has a description.
     */
    private String unitCode;

    /**
     * As a boxed Integer, dataType is null when the caller leaves it out; the stated default is
     * not applied in this class, so the code reading it must handle null.
     */
    @ApiModelProperty(desc = "数据类型 2代表商家商品，3代表店铺商品，默认店铺商品")
    @io.swagger.annotations.ApiModelProperty(value = "数据类型 2代表商家商品，3代表店铺商品，默认店铺商品")
    private Integer dataType;

    @ApiModelProperty(desc = "商品id，是虚品id/子品/普通品id")
    @io.swagger.annotations.ApiModelProperty(value = "商品id，是虚品id/子品/普通品id")
    private Long merchantProductId;

    private String customerCode;

    //S2B合同价业务必传
    @ApiModelProperty(desc = "币种(S2B合同价业务必传)")
    @io.swagger.annotations.ApiModelProperty(value = "币种(S2B合同价业务必传)")
    private String currencyCode;

    //S2B合同价业务必传
    @ApiModelProperty(desc = "合同编码(S2B合同价业务必传)")
    @io.swagger.annotations.ApiModelProperty(value = "合同编码(S2B合同价业务必传)")
    private String contractCode;

    //S2B合同价业务必传
    @ApiModelProperty(desc = "客户Id(S2B合同价业务必传)")
    @io.swagger.annotations.ApiModelProperty(value = "客户Id(S2B合同价业务必传)")
    private Long customerId;

    /**
     * The three contract-pricing fields are documented as required for that business, yet any of
     * them may be null here; the checks belong to the code that consumes this object.
     */
    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }
}
