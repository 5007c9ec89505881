/*
 * Has the same shape as the stock-in bill item DTO: an inventory adjustment bill item plus an item
 * code and per-batch in or out records. It adds no logic beyond accessors.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.product.model.po.stock.BatchStockRealityStockVO;
import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillItemPO;

import java.util.List;

public class StockRealityStockOutBillItemDTO extends ImInventoryAdjustmentBillItemPO {
	/**
	 * 盘点编号商家由传商品编码
	 */
	private String  itemCode;
	/**
	 *批次入库出库集合
	 */
	private List<BatchStockRealityStockVO> batchStockInAndOutList;


	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	/**
	 * Returns the stored list reference itself, which is null until set.
	 */
	public List<BatchStockRealityStockVO> getBatchStockInAndOutList() {
		return batchStockInAndOutList;
	}

	public void setBatchStockInAndOutList(List<BatchStockRealityStockVO> batchStockInAndOutList) {
		this.batchStockInAndOutList = batchStockInAndOutList;
	}
}
