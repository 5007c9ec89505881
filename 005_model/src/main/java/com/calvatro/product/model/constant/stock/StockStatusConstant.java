/*
 * One status code for virtual channel freeze journal records, held as the String "1", not an int.
 */
package com.calvatro.product.model.constant.stock;

public class StockStatusConstant {
    /**
     * ImVirtualChannelFreezeJournalRecord状态 '1—通过'
     */
    public static final String IM_VIRTUAL_CHANNEL_FREEZE_JOURNAL_RECORD_VIR_RECORD_STATUS_1 = "1";
}
