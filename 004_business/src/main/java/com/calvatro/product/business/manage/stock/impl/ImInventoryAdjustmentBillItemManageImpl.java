/*
 * Persists inventory adjustment bill line items by handing the whole list to the mapper's
 * batchSave in one call; no validation or empty-list check happens here, so whatever an empty or
 * null list does is decided by that mapper.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.product.business.dao.stock.ImInventoryAdjustmentBillItemMapper;
import com.calvatro.product.business.manage.stock.ImInventoryAdjustmentBillItemManage;
import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillItemPO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImInventoryAdjustmentBillItemManageImpl implements ImInventoryAdjustmentBillItemManage {

	@Autowired
	private ImInventoryAdjustmentBillItemMapper imInventoryAdjustmentBillItemMapper;

	@Override
	public void saveImInventoryAdjustmentBillItemWithTx(List<ImInventoryAdjustmentBillItemPO> imInventoryAdjustmentBillItemList) {
		imInventoryAdjustmentBillItemMapper.batchSave(imInventoryAdjustmentBillItemList);
	}

}
