/*
 * Holds one imported order-start-number row: MpOrderStartNumVO's fields, a row number, and a list
 * of ProductPO entries.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.mp.MpOrderStartNumVO;
import com.calvatro.project.support.data.model.ISheetRow;

import java.io.Serializable;
import java.util.List;

public class MpOrderStartNumImportDTO extends MpOrderStartNumVO implements ISheetRow,Serializable {
	private int row;
	/**
	 * Serializing this object also serializes each ProductPO in the list, and the setter stores
	 * the given list without copying it.
	 */
	private List<ProductPO> productList;


	public void setRow(int row) {
		this.row = row;
	}
	@Override
	public int getRow() {
		return row;
	}

	public List<ProductPO> getProductList() {
		return productList;
	}

	public void setProductList(List<ProductPO> productList) {
		this.productList = productList;
	}
}
