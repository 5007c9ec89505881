/*
 * Holds one imported calculation-unit row: MpCalcUnitDTO's fields plus a row number, and the
 * product code and unit name as text.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;
import com.calvatro.project.support.data.model.ISheetRow;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID declared, so the JVM computes one, and adding or removing
 * fields changes it.
 */
public class MpCalcUnitImportDTO  extends MpCalcUnitDTO implements ISheetRow,Serializable {

	private int row;
	private String mpCode;
	private String unitName;

	/**
	 * getter for property row
	 */
	@Override
	public int getRow() {
		return row;
	}

	/**
	 * setter for property row value
	 */
	public void setRow(int row) {
		this.row = row;
	}
	public String getMpCode() {
		return mpCode;
	}

	public void setMpCode(String mpCode) {
		this.mpCode = mpCode;
	}

	public String getUnitName() {
		return unitName;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
}
