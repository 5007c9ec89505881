/*
 * Mutable BasePO subclass holding counts, a point value, a decimal amount and a date window for
 * one merchant product id, plus a deleted flag. All of its logic is plain field access.
 */
package com.calvatro.product.model.po.price;

import com.calvatro.project.support.base.model.BasePO;

import java.math.BigDecimal;
import java.util.Date;

public class MerchantProductPricePointPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long merchantProductId;
    private Long totalNum;
    private Integer type;
    private Integer dateType;
    /**
     * Date is mutable and the setter keeps the caller's reference, so changing that Date
     * afterwards also changes this field. Nothing here checks that startDate comes before endDate.
     */
    private Date startDate;
    private Date endDate;
    private Long point;
    /**
     * BigDecimal.equals also compares scale, so 1.0 and 1.00 are unequal; compareTo returns 0 for
     * them and suits amount checks.
     */
    private BigDecimal amount;
    private Long exchangeNum;
    /**
     * Deletion is only an integer field here, and nothing in this class filters by it.
     */
    private Integer isDeleted;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getDateType() {
        return dateType;
    }

    public void setDateType(Integer dateType) {
        this.dateType = dateType;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Long getPoint() {
        return point;
    }

    public void setPoint(Long point) {
        this.point = point;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Long getExchangeNum() {
        return exchangeNum;
    }

    public void setExchangeNum(Long exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
