/*
 * Carries one row of the store price sheet, with its row number kept through ISheetRow. The spu,
 * sku and price fields come from the sheet under their annotated titles, while mpId, priceId and
 * orgId have no title and are set on the object after reading.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.project.support.data.model.ISheetRow;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A row of the store price sheet: the product (SPU, or SKU under it) and its sale price; the handler adds the product, price row and store it found.
 */
public class PriceImportDTO implements ISheetRow, Serializable {

    private static final long serialVersionUID = 1L;

    private int row;

    @ApiModelProperty("商品编码")
    private String spu;

    @ApiModelProperty("SKU编码")
    private String sku;

    /**
     * BigDecimal keeps a price such as 19.99 exact, which a double would not.
     */
    @ApiModelProperty("销售价")
    private BigDecimal price;

    /**
     * These three ids start as null and are not read from the sheet.
     */
    private Long mpId;

    private Long priceId;

    private Long orgId;

    @Override
    public int getRow() {
        return row;
    }

    @Override
    public void setRow(int row) {
        this.row = row;
    }

    public String getSpu() {
        return spu;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getPriceId() {
        return priceId;
    }

    public void setPriceId(Long priceId) {
        this.priceId = priceId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
