/*
 * Describes one import job for a merchant: an import type and a platform type, a status, a content
 * string and a message string, and start and end Dates. The class only stores these values. No
 * status change or time stamping is done here, and no field gets a default.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;
import java.util.Date;

public class ImportTaskPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * No length limit is applied here, and an empty string stays distinct from null.
     */
    private String content;
    private Integer importType;
    private Long merchantId;
    private String message;
    private Integer platformType;
    private Integer status;
    /**
     * timeEnd and timeStart are independent Dates; timeEnd may be null, or earlier than timeStart,
     * without error.
     */
    private Date timeEnd;
    private Date timeStart;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getImportType() {
        return importType;
    }

    public void setImportType(Integer importType) {
        this.importType = importType;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getPlatformType() {
        return platformType;
    }

    public void setPlatformType(Integer platformType) {
        this.platformType = platformType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(Date timeEnd) {
        this.timeEnd = timeEnd;
    }

    public Date getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(Date timeStart) {
        this.timeStart = timeStart;
    }
}
