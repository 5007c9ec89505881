/*
 * Extends the freeze journal record with fields used when freezing or unfreezing stock: a
 * sync-unfreeze flag, a channel code, the message ID of the unfreeze, and a calculation unit code.
 * Unknown JSON fields are ignored during deserialization, so payloads carrying extra data still
 * bind.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.stock.ImWarehouseFreezeJournalRecordPO;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StockFreezeVO extends ImWarehouseFreezeJournalRecordPO{

    private static final long serialVersionUID = 1914887174478043799L;
    /**
     * Flag for a synchronous unfreeze, held as an Integer; this class defines no allowed values
     * and accepts null.
     */
    private Integer isSyncUnFreeze;
    /**
     * Channel code attached to the freeze.
     */
    private String channelCode;
    /**
     * Message ID of the matching unfreeze, held as a Long.
     */
    private Long unFreezeMessageId;
    /**
     * Calculation unit code, held as a plain String.
     */
    private String calculationUnitCode;

    public Integer getIsSyncUnFreeze() {
        return isSyncUnFreeze;
    }

    public void setIsSyncUnFreeze(Integer isSyncUnFreeze) {
        this.isSyncUnFreeze = isSyncUnFreeze;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getUnFreezeMessageId() {
        return unFreezeMessageId;
    }

    public void setUnFreezeMessageId(Long unFreezeMessageId) {
        this.unFreezeMessageId = unFreezeMessageId;
    }

    public String getCalculationUnitCode() {
        return calculationUnitCode;
    }

    public void setCalculationUnitCode(String calculationUnitCode) {
        this.calculationUnitCode = calculationUnitCode;
    }
}
