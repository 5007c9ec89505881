/*
 * Carries the filters and paging of a sync monitor query as a serializable JavaBean; each value is
 * stored as given, and any field left unset is null.
 */
package com.calvatro.product.model.vo;

import java.io.Serializable;

public class ProductSyncMonitorReqVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Start and end times are plain Strings: no parsing or ordering check happens here, so their
     * format is whatever the caller sends.
     */
    private String endTime;
    private Long logId;
    /**
     * Page and size are boxed Integer with no defaults or bounds, so a reader must handle null,
     * zero and negative values.
     */
    private Integer page;
    private Integer size;
    private Long skuId;
    private String source;
    private String startTime;
    private Integer synDataType;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Long getLogId() {
        return logId;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Integer getSynDataType() {
        return synDataType;
    }

    public void setSynDataType(Integer synDataType) {
        this.synDataType = synDataType;
    }
}
