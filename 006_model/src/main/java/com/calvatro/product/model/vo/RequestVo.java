/*
 * Bundles a begin Date, an end Date and a list of Long SKU ids; nothing here checks that begin
 * comes before end.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class RequestVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Date beginDateTime;
    private Date endDateTime;
    /**
     * The setter keeps the caller's list reference and the getter returns it. Later edits to that
     * list show through, and null stays null rather than becoming an empty list.
     */
    private List<Long> skuIds;

    public Date getBeginDateTime() {
        return beginDateTime;
    }

    public void setBeginDateTime(Date beginDateTime) {
        this.beginDateTime = beginDateTime;
    }

    public Date getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(Date endDateTime) {
        this.endDateTime = endDateTime;
    }

    public List<Long> getSkuIds() {
        return skuIds;
    }

    public void setSkuIds(List<Long> skuIds) {
        this.skuIds = skuIds;
    }
}
