/*
 * Holds one row of a sync monitor list as a serializable JavaBean: a log id, a SKU id, a creation
 * time and a remark text.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;
import java.util.Date;

public class ProductSyncMonitorListVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Date createTime;
    private Long logId;
    /**
     * The field and its accessors are spelled ramark, so the JavaBeans property name is ramark,
     * not remark.
     */
    private String ramark;
    private String skuId;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getLogId() {
        return logId;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public String getRamark() {
        return ramark;
    }

    public void setRamark(String ramark) {
        this.ramark = ramark;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
