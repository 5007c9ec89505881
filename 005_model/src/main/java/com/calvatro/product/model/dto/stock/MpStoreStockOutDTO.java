/*
 * Carries one product's stock figures for a target store and merchant. mpId, targetStoreId and
 * targetMerchantId identify the row, while availableStockNum and realStockNum hold two quantities.
 * It is a Serializable bean with plain accessors and no checks. JsonIgnoreProperties(ignoreUnknown
 * = true) lets Jackson read JSON that has extra fields without failing.
 */
package com.calvatro.product.model.dto.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel(desc = "MpStoreStockOutDTO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class MpStoreStockOutDTO implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable across builds as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 6688748816042470203L;

    @ApiModelProperty(desc = "商品ID")
    private Long mpId;

    @ApiModelProperty(desc = "门店ID")
    private Long targetStoreId;

    @ApiModelProperty(desc = "商家ID")
    private Long targetMerchantId;

    /**
     * The two quantities are independent fields, and nothing here ties availableStockNum to
     * realStockNum.
     */
    @ApiModelProperty(desc = "可用库存")
    private BigDecimal availableStockNum;

    @ApiModelProperty(desc = "总库存")
    private BigDecimal realStockNum;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getTargetStoreId() {
        return targetStoreId;
    }

    public void setTargetStoreId(Long targetStoreId) {
        this.targetStoreId = targetStoreId;
    }

    public Long getTargetMerchantId() {
        return targetMerchantId;
    }

    public void setTargetMerchantId(Long targetMerchantId) {
        this.targetMerchantId = targetMerchantId;
    }

    public BigDecimal getAvailableStockNum() {
        return availableStockNum;
    }

    public void setAvailableStockNum(BigDecimal availableStockNum) {
        this.availableStockNum = availableStockNum;
    }

    public BigDecimal getRealStockNum() {
        return realStockNum;
    }

    public void setRealStockNum(BigDecimal realStockNum) {
        this.realStockNum = realStockNum;
    }


}
