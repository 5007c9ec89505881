/*
 * Holds one stock adjustment line received as input: item, warehouse and owner codes, a quantity
 * difference, and the inventory status it moves from and to. The constants give the status strings
 * and a zero quantity, but the fields are plain and never checked against them.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(description = "WMS库存调整单据入参VO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class OdyWmsStockAdjustmentBillInVO {

    /**
     * Each FROM_ constant has the same text as the matching TO_ constant, so comparing a status
     * against either one gives the same result. String.equals makes the match case-sensitive.
     */
    public static final String FROM_INVENTORY_STATUS_NORMAL = "normal";

    public static final String FROM_INVENTORY_STATUS_DEFECT = "defect";

    public static final String TO_INVENTORY_STATUS_NORMAL = "normal";

    public static final String TO_INVENTORY_STATUS_DEFECT = "defect";

    /**
     * Compare diffQty with compareTo, not equals. BigDecimal.equals also checks scale, so new
     * BigDecimal("0.00").equals(DIFFQTY_ZERO) is false, while compareTo returns 0.
     */
    public static final BigDecimal DIFFQTY_ZERO = BigDecimal.ZERO;

    @ApiModelProperty(value = "wms id", required = true)
    private Long id;

    @ApiModelProperty(value = "商品编码", required = true)
    private String itemCode;

    @ApiModelProperty(value = "仓库编码", required = true)
    private String warehouseCode;

    @ApiModelProperty(value = "货主编码", required = true)
    private String cargownerCode;

    @ApiModelProperty("差异数量")
    private BigDecimal diffQty;

    /**
     * Any string, including null, is stored as given. For a move from normal to defect stock, this
     * holds "normal" and toInventoryStatus holds "defect".
     */
    @ApiModelProperty(value = "库存状态normal正常/defect残次", required = true)
    private String fromInventoryStatus;

    @ApiModelProperty(value = "库存状态normal正常/defect残次", required = true)
    private String toInventoryStatus;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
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

    public String getFromInventoryStatus() {
        return fromInventoryStatus;
    }

    public void setFromInventoryStatus(String fromInventoryStatus) {
        this.fromInventoryStatus = fromInventoryStatus;
    }

    public String getToInventoryStatus() {
        return toInventoryStatus;
    }

    public void setToInventoryStatus(String toInventoryStatus) {
        this.toInventoryStatus = toInventoryStatus;
    }
}
