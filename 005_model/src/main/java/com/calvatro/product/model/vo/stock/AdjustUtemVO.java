/*
 * Carries one line of a WMS stock-count adjustment as a plain bean: item, cargo owner, signed
 * difference quantity and inventory status. It also supplies constants for the two status values
 * and a zero to compare the difference against.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(description = "WMS盘点库存调整单据明细入参VO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdjustUtemVO {
    /**
     * These are the two accepted inventoryStatus values; compare with equals, since the field is a
     * free String.
     */
    public static final String INWENTORY_STATUS_NORMAL = "normal";
    public static final String INWENTORY_STATUS_DEFECT = "defect";
    /**
     * Zero for testing diffQty with compareTo, which treats 0 and 0.00 alike where
     * BigDecimal.equals would not.
     */
    public static final BigDecimal DIFFQTY_ZERO = BigDecimal.ZERO;

    @ApiModelProperty(value = "商品ID", required = true)
    private String itemCode;
    @ApiModelProperty(value = "货主编码", required = true)
    private String cargownerCode;
    @ApiModelProperty(value = "差异数量，正负数，不为0", required = true)
    private BigDecimal diffQty;
    @ApiModelProperty(value = "normal ：正常，defect：残次", required = true)
    private String inventoryStatus;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getCargownerCode() {
        return cargownerCode;
    }

    public void setCargownerCode(String cargownerCode) {
        this.cargownerCode = cargownerCode;
    }

    public BigDecimal getDiffQty() {
        return diffQty;
    }

    public void setDiffQty(BigDecimal diffQty) {
        this.diffQty = diffQty;
    }

    public String getInventoryStatus() {
        return inventoryStatus;
    }

    public void setInventoryStatus(String inventoryStatus) {
        this.inventoryStatus = inventoryStatus;
    }
}
