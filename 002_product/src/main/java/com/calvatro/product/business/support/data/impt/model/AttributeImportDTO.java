/*
 * Holds one imported attribute row: AttributeDTO's fields plus a row number, a list of
 * AttributeItemDTO items and three value columns. setItems and addItem each rewrite the inherited
 * itemValues as the JSON of the whole list, which keeps the two in step.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calvatro.product.model.dto.AttributeDTO;
import com.calvatro.product.model.dto.AttributeItemDTO;
import com.calvatro.project.support.data.model.ISheetRow;

import java.util.List;

public class AttributeImportDTO extends AttributeDTO implements ISheetRow {

    private int row;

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
    
    List<AttributeItemDTO> items;
    

    /** 属性值Code*/
	private String valueCode;
    /** 属性值中文值*/
	private String valueValue;
    /** 属性值第二语言*/
	private String valueValueLan2;
	
	

	public List<AttributeItemDTO> getItems() {
		return items;
	}

	public void setItems(List<AttributeItemDTO> items) {
		this.items = items;
		setItemValues(JSON.toJSONString(items));
	}

	/**
	 * Creates the list on first use, so after two calls itemValues holds a JSON array of both
	 * items. Changes made through the list returned by getItems, or by assigning the
	 * package-visible field directly, skip this refresh.
	 */
	public void addItem(AttributeItemDTO item) {
		if(items == null){
			items = Lists.newArrayList();
		}
		items.add(item);
		setItemValues(JSON.toJSONString(items));
	}
	public String getValueCode() {
		return valueCode;
	}

	public void setValueCode(String valueCode) {
		this.valueCode = valueCode;
	}

	public String getValueValue() {
		return valueValue;
	}

	public void setValueValue(String valueValue) {
		this.valueValue = valueValue;
	}

	public String getValueValueLan2() {
		return valueValueLan2;
	}

	public void setValueValueLan2(String valueValueLan2) {
		this.valueValueLan2 = valueValueLan2;
	}
}
