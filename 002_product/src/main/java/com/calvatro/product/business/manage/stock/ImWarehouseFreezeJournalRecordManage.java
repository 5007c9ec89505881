/*
 * Declares saving or updating a warehouse freeze journal record, fetching one by merchant,
 * warehouse and freeze message id, and updating a row by id with a target stock number.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImWarehouseFreezeJournalRecordPO;

import java.math.BigDecimal;

/**
 * 实物仓冻结流水
 */
public interface ImWarehouseFreezeJournalRecordManage {

    ImWarehouseFreezeJournalRecordPO saveOrUpdateImWarehouseFreeIzeJournalRecordWithTx(ImWarehouseFreezeJournalRecordPO imWarehouseFreezeJournalRecord);

    ImWarehouseFreezeJournalRecordPO getImWarehouseFreezeJournalRecordByParam(Long merchantId, Long targetWarehouseId, Long freezeMessageId);

    int updateImWarehouseFreeIzeJournalRecordWithTx(BigDecimal targetStockNum, Long id);
}
