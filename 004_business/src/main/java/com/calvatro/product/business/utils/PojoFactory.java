/*
 * Converts a warehouse real-stock VO into a stock journal record. It copies audit users, the
 * warehouse and source warehouse, product, merchant, message and bill fields one to one. The
 * constructor is private, so only the static method can be used.
 */
package com.calvatro.product.business.utils;

import com.calvatro.product.model.po.stock.ImWarehouseStockJournalRecordPO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;

public class PojoFactory {
	private PojoFactory() {
	}

	/**
	 * wrsVO must be non-null; no field is validated or defaulted, so any null in the VO is copied
	 * as null.
	 */
	public static ImWarehouseStockJournalRecordPO getWsjr(
			ImWarehouseRealStockVO wrsVO) {
		ImWarehouseStockJournalRecordPO imWarehouseStockJournalRecord = new ImWarehouseStockJournalRecordPO();
        imWarehouseStockJournalRecord.setCreateUsername(wrsVO.getCreateUsername());
        imWarehouseStockJournalRecord.setUpdateUsername(wrsVO.getUpdateUsername());
        imWarehouseStockJournalRecord.setUpdateUserid(wrsVO.getUpdateUserid());
        imWarehouseStockJournalRecord.setCreateUserid(wrsVO.getCreateUserid());
		imWarehouseStockJournalRecord.setWarehouseId(wrsVO.getWarehouseId());
		imWarehouseStockJournalRecord.setWarehouseName(wrsVO.getWarehouseName());
		imWarehouseStockJournalRecord.setWarehouseCode(wrsVO.getWarehouseCode());
		imWarehouseStockJournalRecord.setProductId(wrsVO.getProductId());
		// The journal stores the VO's changed quantity as its stock number.
		imWarehouseStockJournalRecord.setStockNum(wrsVO.getChangedStockNum());
		imWarehouseStockJournalRecord.setMerchantId(wrsVO.getMerchantId());
		imWarehouseStockJournalRecord.setMerchantProductId(wrsVO.getMerchantProductId());
		imWarehouseStockJournalRecord.setMessageId(wrsVO.getMessageId());
		imWarehouseStockJournalRecord.setBillType(wrsVO.getBillType());
		imWarehouseStockJournalRecord.setBillCode(wrsVO.getBillCode());
		imWarehouseStockJournalRecord.setSourceWarehouseId(wrsVO.getSourceWarehouseId());
		imWarehouseStockJournalRecord.setSourceWarehouseName(wrsVO.getSourceWarehouseName());
		imWarehouseStockJournalRecord.setSourceWarehouseCode(wrsVO.getSourceWarehouseCode());

		imWarehouseStockJournalRecord.setProcessType(wrsVO.getStockProcessType());
		// Links the journal entry to the real-stock row through the VO's own id, next to the
		// process type above.
		imWarehouseStockJournalRecord.setImWarehouseRealStockId(wrsVO.getId());

		return imWarehouseStockJournalRecord;
	}
}
