/*
 * Inserts one inventory adjustment bill header and returns its id.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.product.business.dao.stock.ImInventoryAdjustmentBillMapper;
import com.calvatro.product.business.manage.stock.ImInventoryAdjustmentBillManage;
import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillPO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImInventoryAdjustmentBillManageImpl implements ImInventoryAdjustmentBillManage {

	@Autowired
	private ImInventoryAdjustmentBillMapper imInventoryAdjustmentBillMapper;

	@Override
	public Long saveImInventoryAdjustmentBillWithTx(ImInventoryAdjustmentBillPO imInventoryAdjustmentBill) {
		// The id is read back from the same object after the insert, so the returned value is only
		// non-null if the mapper's insert writes the generated key onto the passed PO.
		imInventoryAdjustmentBillMapper.insert(imInventoryAdjustmentBill);
		return imInventoryAdjustmentBill.getId();
	}

}
