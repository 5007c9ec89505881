/*
 * Carries one row of the product superscripts sheet, with its row number kept through ISheetRow:
 * three codes (merchant, product and superscript) held as plain strings under their annotated
 * titles, with plain getters and setters.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.project.support.data.model.ISheetRow;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * A row of the product superscripts sheet: the merchant, its product, and the superscript to put on it.
 */
public class SuperscriptMpImportDTO implements ISheetRow, Serializable {

    private static final long serialVersionUID = 1L;

    private int row;

    /**
     * Only codes are held, no ids, so turning each into a record is left to the code that reads
     * the row.
     */
    @ApiModelProperty("商家编码")
    private String merchantCode;

    @ApiModelProperty("商品编码")
    private String productCode;

    @ApiModelProperty("角标编码")
    private String superscriptCode;

    @Override
    public int getRow() {
        return row;
    }

    @Override
    public void setRow(int row) {
        this.row = row;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSuperscriptCode() {
        return superscriptCode;
    }

    public void setSuperscriptCode(String superscriptCode) {
        this.superscriptCode = superscriptCode;
    }
}
