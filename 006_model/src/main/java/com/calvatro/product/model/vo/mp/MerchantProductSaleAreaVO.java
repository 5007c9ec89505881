/*
 * Holds one merchant product sale-area record from MerchantProductSaleAreaPO plus three display
 * fields: the sale-area name, the platform merchant ID and the merchant code. It is a plain bean
 * with no logic, and every getter returns the field exactly as it was set, nulls included.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.mp.MerchantProductSaleAreaPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * Jackson skips JSON properties this class does not declare instead of throwing, so a request body
 * with extra fields still binds.
 */
@ApiModel
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class MerchantProductSaleAreaVO extends MerchantProductSaleAreaPO implements Serializable {

    private static final long serialVersionUID = -6420961006790723463L;

    @ApiModelProperty("销售区域名称")
    private String saleAreaName;

    @ApiModelProperty("平台商家ID")
    private Long platformMerchantId;

    @ApiModelProperty("商家编码")
    private String merchantCode;

    public Long getPlatformMerchantId() {
        return platformMerchantId;
    }

    public void setPlatformMerchantId(Long platformMerchantId) {
        this.platformMerchantId = platformMerchantId;
    }

    public String getSaleAreaName() {
        return this.saleAreaName;
    }

    public void setSaleAreaName(String saleAreaName) {
        this.saleAreaName = saleAreaName;
    }

    public String getMerchantCode() {
        return this.merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }
}
