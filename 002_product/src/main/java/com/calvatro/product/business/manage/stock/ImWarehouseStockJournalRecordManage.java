/*
 * Declares a check of whether a journal record exists for a message id and bill type, and a save
 * of a journal record that returns a Long.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImWarehouseStockJournalRecordPO;

/**
 * 实物仓库存流水
 */
public interface ImWarehouseStockJournalRecordManage {

    Boolean existImWarehouseStockJournalRecordByMessageId(String messageId, String billType);

    Long saveImWarehouseStockJournalRecordWithTx(ImWarehouseStockJournalRecordPO imWarehouseStockJournalRecord);
}
