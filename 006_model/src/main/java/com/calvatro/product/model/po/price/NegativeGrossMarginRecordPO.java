/*
 * Mutable BasePO subclass holding one margin record: cost and sale prices, a gross profit amount
 * and rate, a status, and the product, store, rule and channel it belongs to. The class computes
 * nothing. grossProfitAmount and grossProfitRate are stored as given and are not kept in step with
 * the two prices.
 */
package com.calvatro.product.model.po.price;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class NegativeGrossMarginRecordPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private String code;
    /**
     * Prices are BigDecimal, so arithmetic such as salePrice.subtract(costPrice) stays exact: 9.90
     * minus 10.00 gives -0.10, with no binary rounding.
     */
    private BigDecimal costPrice;
    private BigDecimal grossProfitAmount;
    /**
     * The rate is a String while the prices are BigDecimal, so comparing or sorting rates
     * numerically needs parsing first; as text, "9.5" sorts after "10.2".
     */
    private String grossProfitRate;
    private Integer isAvailable;
    private Long productId;
    private Long ruleId;
    private BigDecimal salePrice;
    private Integer status;
    private Long storeId;
    /**
     * thirdProductCode and code are separate strings, and no link between them is enforced here.
     */
    private String thirdProductCode;
    /**
     * versionNo is only stored, and nothing here increments or checks it.
     */
    private Integer versionNo;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public BigDecimal getGrossProfitAmount() {
        return grossProfitAmount;
    }

    public void setGrossProfitAmount(BigDecimal grossProfitAmount) {
        this.grossProfitAmount = grossProfitAmount;
    }

    public String getGrossProfitRate() {
        return grossProfitRate;
    }

    public void setGrossProfitRate(String grossProfitRate) {
        this.grossProfitRate = grossProfitRate;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getRuleId() {
        return ruleId;
    }

    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }
}
