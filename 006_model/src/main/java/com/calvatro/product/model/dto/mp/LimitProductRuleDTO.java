/*
 * Carries a purchase-limit rule to apply to a list of ids: a time range with a quantity for that
 * range, a day count with its own quantity, a type code and an order quantity. Jackson converts
 * the two range dates to and from JSON text in a fixed pattern and time zone. Every field is
 * nullable, so an unset limit arrives as null rather than zero.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

public class LimitProductRuleDTO {
    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show through getIds.
     */
    private List<Long> ids;

    /**
     * Jackson reads and writes this Date as text in the pattern below, with clock times in GMT+8.
     * For example, an instant at 00:00:00 UTC appears as 08:00:00 in the time part.
     */
    @ApiModelProperty("一段时间内单个会员限购，开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
    private Date limitRangeBegin;

    @ApiModelProperty("一段时间内单个会员限购，结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
    private Date limitRangeEnd;

    private Integer limitRangeQuantity;

    private Integer limitDay;

    private Integer limitDayQuantity;

    private Integer limitType;
    private Integer limitOrderQuantity;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Date getLimitRangeBegin() {
        return limitRangeBegin;
    }

    public void setLimitRangeBegin(Date limitRangeBegin) {
        this.limitRangeBegin = limitRangeBegin;
    }

    public Date getLimitRangeEnd() {
        return limitRangeEnd;
    }

    public void setLimitRangeEnd(Date limitRangeEnd) {
        this.limitRangeEnd = limitRangeEnd;
    }

    public Integer getLimitRangeQuantity() {
        return limitRangeQuantity;
    }

    public void setLimitRangeQuantity(Integer limitRangeQuantity) {
        this.limitRangeQuantity = limitRangeQuantity;
    }

    public Integer getLimitDay() {
        return limitDay;
    }

    public void setLimitDay(Integer limitDay) {
        this.limitDay = limitDay;
    }

    public Integer getLimitDayQuantity() {
        return limitDayQuantity;
    }

    public void setLimitDayQuantity(Integer limitDayQuantity) {
        this.limitDayQuantity = limitDayQuantity;
    }

    public Integer getLimitType() {
        return limitType;
    }

    public void setLimitType(Integer limitType) {
        this.limitType = limitType;
    }

    public Integer getLimitOrderQuantity() {
        return limitOrderQuantity;
    }

    public void setLimitOrderQuantity(Integer limitOrderQuantity) {
        this.limitOrderQuantity = limitOrderQuantity;
    }
}
