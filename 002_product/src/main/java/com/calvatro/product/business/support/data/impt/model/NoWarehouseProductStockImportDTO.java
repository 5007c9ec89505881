/*
 * Holds one imported sheet row as a mutable bean: SPU, name, sale attribute, SKU, a virtual stock
 * quantity and two ids. It has plain getters and setters and no validation. getRow is the
 * ISheetRow override and returns the stored row number, which is 0 until setRow runs.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.project.support.data.model.ISheetRow;

import java.math.BigDecimal;

/**
 * 无货管理导入DTO
 *
 */
public class NoWarehouseProductStockImportDTO implements ISheetRow {
	private int row;
	private String spu;
	private String name;
	private String saleAttribute;
	private String sku;
	/**
	 * BigDecimal allows fractional or negative quantities. No scale or sign check is applied, and
	 * the field stays null until set.
	 */
	private BigDecimal virtualStockNum;
	private Long virtualStockId;
	private Long mpId;



	public String getSpu() {
		return spu;
	}

	public void setSpu(String spu) {
		this.spu = spu;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSaleAttribute() {
		return saleAttribute;
	}

	public void setSaleAttribute(String saleAttribute) {
		this.saleAttribute = saleAttribute;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public BigDecimal getVirtualStockNum() {
		return virtualStockNum;
	}

	public void setVirtualStockNum(BigDecimal virtualStockNum) {
		this.virtualStockNum = virtualStockNum;
	}

	public Long getVirtualStockId() {
		return virtualStockId;
	}

	public void setVirtualStockId(Long virtualStockId) {
		this.virtualStockId = virtualStockId;
	}

	public Long getMpId() {
		return mpId;
	}

	public void setMpId(Long mpId) {
		this.mpId = mpId;
	}

	/**
	 * Not marked as an override. It stores the number that getRow returns, without a range check.
	 */
	public void setRow(int row) {
		this.row = row;
	}

	@Override
	public int getRow() {
		return row;
	}

}
