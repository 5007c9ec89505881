/*
 * Mutable BasePO subclass holding one store product's sales count and sale amount for a statistics
 * date, tagged with a channel code, a product code, a delivery code and store ids. It derives
 * nothing. sales and saleAmount are stored independently, and nothing keeps them consistent.
 */
package com.calvatro.product.model.po.selection;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;
import java.util.Date;

public class SelfProductDailySalesPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private String code;
    private String deliveryCode;
    /**
     * saleAmount is BigDecimal, so sums stay exact: adding 0.10 three times gives 0.30, where
     * double arithmetic would give 0.30000000000000004.
     */
    private BigDecimal saleAmount;
    /**
     * sales is Integer, so once unboxed it is capped at 2147483647, and a larger total overflows
     * silently in int addition.
     */
    private Integer sales;
    private Date statisticsDate;
    private Long storeId;
    private Long storeProductId;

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

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public BigDecimal getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(BigDecimal saleAmount) {
        this.saleAmount = saleAmount;
    }

    public Integer getSales() {
        return sales;
    }

    public void setSales(Integer sales) {
        this.sales = sales;
    }

    public Date getStatisticsDate() {
        return statisticsDate;
    }

    public void setStatisticsDate(Date statisticsDate) {
        this.statisticsDate = statisticsDate;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }
}
