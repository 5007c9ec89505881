/*
 * Holds one imported sheet row: its row number, exposed through the ISheetRow getRow override,
 * plus a store product id and a days-of-medication value, both kept as unparsed text.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("用药天数导入模板")
public class DaysOfMedicationImportDTO implements ISheetRow {

    @ApiModelProperty("行号")
    private Integer row;
    @ApiModelProperty("店铺商品ID")
    private String storeProductId;
    @ApiModelProperty("用药天数")
    private String daysOfMedication;

    /**
     * Takes an int and boxes it. Until this runs, row is null, so getRow would throw
     * NullPointerException when it unboxes the value.
     */
    public void setRow(int row) {
        this.row = row;
    }

    @Override
    public int getRow() {
        return row;
    }

    public String getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(String storeProductId) {
        this.storeProductId = storeProductId;
    }

    public String getDaysOfMedication() {
        return daysOfMedication;
    }

    public void setDaysOfMedication(String daysOfMedication) {
        this.daysOfMedication = daysOfMedication;
    }
}
