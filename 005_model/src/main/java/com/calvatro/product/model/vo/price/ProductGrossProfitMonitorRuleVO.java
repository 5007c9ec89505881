/*
 * Serializable bean for one gross-profit monitor rule tied to a channel: an id, the channel code
 * and name, a status, a type and a value kept as a String.
 */
package com.calvatro.product.model.vo.price;

import java.io.Serializable;

public class ProductGrossProfitMonitorRuleVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private String channelName;
    private Long id;
    /**
     * status and type are Integer codes whose meanings this class does not define, and both may be
     * null.
     */
    private Integer status;
    private Integer type;
    /**
     * Because the value is a String rather than a number, parsing and range checks happen outside
     * this class.
     */
    private String value;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
