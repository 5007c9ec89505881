/*
 * Carries one row of the store product points sheet, with its row number kept through ISheetRow.
 * Eight columns come from the sheet under their annotated titles; mpId and storeId have no title
 * and are set on the object after reading. It implements Serializable with a fixed version id.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.project.support.data.model.ISheetRow;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the store product points sheet: the product (SPU, or SKU under it), the exchange period, the points and the money asked, the stock of exchanges; the handler adds the product and store it found.
 */
public class PointImportDTO implements ISheetRow, Serializable {

    private static final long serialVersionUID = 1L;

    private int row;

    @ApiModelProperty("商品编码")
    private String spu;

    /**
     * SKU code column beside the SPU code; both are kept as plain strings and neither is checked
     * here.
     */
    @ApiModelProperty("SKU编码")
    private String sku;

    /**
     * Dates are held as java.util.Date, so each carries a time of day as well; how the sheet cell
     * becomes a Date is up to the reader.
     */
    @ApiModelProperty("积分兑换起始时间")
    private Date startDate;

    @ApiModelProperty("积分兑换结束时间")
    private Date endDate;

    @ApiModelProperty("兑换所需积分")
    private Long point;

    /**
     * Money is a BigDecimal, so an amount such as 9.90 keeps its exact decimal digits, unlike a
     * double.
     */
    @ApiModelProperty("兑换所需金额")
    private BigDecimal amount;

    /**
     * Counts and points are Long, so an unset column stays null rather than 0.
     */
    @ApiModelProperty("可兑换总数")
    private Long totalNum;

    @ApiModelProperty("每人限兑数量")
    private Long exchangeNum;

    private Long mpId;

    private Long storeId;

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

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Long getPoint() {
        return point;
    }

    public void setPoint(Long point) {
        this.point = point;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

    public Long getExchangeNum() {
        return exchangeNum;
    }

    public void setExchangeNum(Long exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
