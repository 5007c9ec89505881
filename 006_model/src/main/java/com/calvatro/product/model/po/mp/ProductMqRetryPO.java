/*
 * Carries a message topic, a payload string and a properties string, an item id, an Integer
 * status, a failure count and message, availability and deletion flags and a version number, all
 * behind plain getters and setters. The four Integer constants give status codes 0 to 3. No method
 * here reads or enforces those codes, so status accepts any value, including null.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

public class ProductMqRetryPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * These codes are boxed Integers, so compare them as FAIL.equals(status), which gives false
     * for a null status; status.equals(FAIL) would throw NullPointerException instead.
     */
    public static final Integer FAIL = 3;
    public static final Integer SUCCESS = 2;
    public static final Integer WAIT_CONSUMPTION = 1;
    public static final Integer WAIT_SEND = 0;

    private String data;
    private String failMsg;
    /**
     * failNum is boxed and starts null, not 0, so an increment written as failNum + 1 unboxes it
     * and throws until a value has been set.
     */
    private Integer failNum;
    private Integer isAvailable;
    private Integer isDeleted;
    private String itemId;
    private String properties;
    private Integer status;
    private String topic;
    private Integer versionNo;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFailMsg() {
        return failMsg;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public Integer getFailNum() {
        return failNum;
    }

    public void setFailNum(Integer failNum) {
        this.failNum = failNum;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }
}
