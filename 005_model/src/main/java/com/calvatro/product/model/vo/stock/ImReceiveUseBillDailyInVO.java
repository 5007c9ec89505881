/*
 * Holds a begin and end creation date as unparsed strings; no format, null or ordering check
 * happens when they are set.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;

public class ImReceiveUseBillDailyInVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String createBeginDate;
    private String createEndDate;

    public String getCreateBeginDate() {
        return createBeginDate;
    }

    public void setCreateBeginDate(String createBeginDate) {
        this.createBeginDate = createBeginDate;
    }

    public String getCreateEndDate() {
        return createEndDate;
    }

    public void setCreateEndDate(String createEndDate) {
        this.createEndDate = createEndDate;
    }
}
