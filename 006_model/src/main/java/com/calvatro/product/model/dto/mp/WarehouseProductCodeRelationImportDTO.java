/*
 * Holds one parsed spreadsheet row that ties a store to a shipping product code, along with
 * exclusivity, an allocation ratio and an enabled flag, and implements ISheetRow so the importer
 * can report the source row. All cells are kept as strings exactly as read, so conversion and
 * validation fall to the importing code.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 三方标品库导入模板
 */
@ApiModel("三方标品库导入模板")
public class WarehouseProductCodeRelationImportDTO implements ISheetRow {
    /**
     * getRow unboxes this Integer and throws NullPointerException if setRow was never called.
     */
    @ApiModelProperty("行号")
    private Integer row;

    @ApiModelProperty("店铺ID")
    private String storeId;

    @ApiModelProperty("发货码")
    private String thirdProductCode;

    /**
     * Per the annotation, this flag arrives as the text 是 or 否 (yes or no) rather than as a
     * boolean, and the status field works the same way.
     */
    @ApiModelProperty("是否专供  是、否")
    private String isExclusive;

    @ApiModelProperty("比例")
    private String assignValue;

    @ApiModelProperty("启用状态  是、否")
    private String status;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public String getIsExclusive() {
        return isExclusive;
    }

    public void setIsExclusive(String isExclusive) {
        this.isExclusive = isExclusive;
    }

    public String getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(String assignValue) {
        this.assignValue = assignValue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void setRow(int row) {
        this.row = row;
    }

    @Override
    public int getRow() {
        return this.row;
    }

}
