/*
 * Carries one row of the price monitor rules sheet, with its row number kept through ISheetRow;
 * the five sheet columns are annotated with their titles and come with plain getters and setters.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.project.support.data.model.ISheetRow;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * A row of the price monitor rules sheet: the rule name, the merchant or store it covers, the kind of change watched (变动绝对值 or 变动百分比) and its limit.
 */
public class MonitorRuleImportDTO implements ISheetRow, Serializable {

    private static final long serialVersionUID = 1L;

    private int row;

    @ApiModelProperty("规则名称")
    private String name;

    @ApiModelProperty("商家编码")
    private String merchantCode;

    @ApiModelProperty("店铺编码")
    private String storeCode;

    /**
     * The monitor type is kept as the sheet's text, not as a code, so turning it into a kind of
     * rule is up to the reader of the row.
     */
    @ApiModelProperty("监控类型")
    private String type;

    /**
     * Integer, so only whole numbers fit; a limit such as 2.5 cannot be held, and an unset value
     * stays null.
     */
    @ApiModelProperty("监控值")
    private Integer value;

    @Override
    public int getRow() {
        return row;
    }

    @Override
    public void setRow(int row) {
        this.row = row;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
