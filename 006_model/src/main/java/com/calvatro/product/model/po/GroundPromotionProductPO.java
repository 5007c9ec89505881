/*
 * Extends BasePO with a promotion window for a storeMpId: a start time, an end time and an Integer
 * isPermanent flag. Nothing here checks that the start comes before the end, or how isPermanent
 * relates to the two times.
 */
package com.calvatro.product.model.po;

import com.calvatro.project.support.base.model.BasePO;
import java.util.Date;

public class GroundPromotionProductPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Integer isPermanent;
    /**
     * Dates are stored and returned by reference, so changing a returned Date changes this object.
     */
    private Date promoteEndTime;
    private Date promoteStartTime;
    private Long storeMpId;

    public Integer getIsPermanent() {
        return isPermanent;
    }

    public void setIsPermanent(Integer isPermanent) {
        this.isPermanent = isPermanent;
    }

    public Date getPromoteEndTime() {
        return promoteEndTime;
    }

    public void setPromoteEndTime(Date promoteEndTime) {
        this.promoteEndTime = promoteEndTime;
    }

    public Date getPromoteStartTime() {
        return promoteStartTime;
    }

    public void setPromoteStartTime(Date promoteStartTime) {
        this.promoteStartTime = promoteStartTime;
    }

    public Long getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }
}
