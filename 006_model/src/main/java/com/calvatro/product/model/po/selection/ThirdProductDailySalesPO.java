/*
 * Mutable BasePO subclass holding one product's sale price and two cost prices for a channel and
 * code, with a combined spec string, two index values and a product type code. It only stores what
 * it is given.
 */
package com.calvatro.product.model.po.selection;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class ThirdProductDailySalesPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    /**
     * ckErpCostPrice and pfErpCostPrice are separate BigDecimal fields, and nothing here picks one
     * or falls back from one to the other when either is null.
     */
    private BigDecimal ckErpCostPrice;
    private String code;
    private String combineSpec;
    private BigDecimal pfErpCostPrice;
    private BigDecimal salePrice;
    /**
     * Both index fields are Strings here, while ThirdProductDailySalesStatisticsPO holds averages
     * with similar names as BigDecimal. Averaging them therefore needs parsing, which throws
     * NumberFormatException on non-numeric text such as "n/a".
     */
    private String transactionValueIndex;
    private String transactionVolumeIndex;
    /**
     * typeOfProduct is an Integer code and is null until set.
     */
    private Integer typeOfProduct;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public BigDecimal getCkErpCostPrice() {
        return ckErpCostPrice;
    }

    public void setCkErpCostPrice(BigDecimal ckErpCostPrice) {
        this.ckErpCostPrice = ckErpCostPrice;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCombineSpec() {
        return combineSpec;
    }

    public void setCombineSpec(String combineSpec) {
        this.combineSpec = combineSpec;
    }

    public BigDecimal getPfErpCostPrice() {
        return pfErpCostPrice;
    }

    public void setPfErpCostPrice(BigDecimal pfErpCostPrice) {
        this.pfErpCostPrice = pfErpCostPrice;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public String getTransactionValueIndex() {
        return transactionValueIndex;
    }

    public void setTransactionValueIndex(String transactionValueIndex) {
        this.transactionValueIndex = transactionValueIndex;
    }

    public String getTransactionVolumeIndex() {
        return transactionVolumeIndex;
    }

    public void setTransactionVolumeIndex(String transactionVolumeIndex) {
        this.transactionVolumeIndex = transactionVolumeIndex;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }
}
