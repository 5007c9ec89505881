/*
 * Pairs an Integer count with a time kept as plain text for one point. It is a serializable bean
 * whose getters and setters pass both values through unchanged, including null.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;

public class ProductSyncMonitorTimePointVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer num;
    private String time;

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
