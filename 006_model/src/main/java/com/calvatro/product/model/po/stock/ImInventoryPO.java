/*
 * Header record of a stock count: the merchant and warehouse it belongs to, its count code, and
 * its status, as a bean extending BasePO with Swagger and Jackson annotations. Its field comment
 * gives the status values as 0 for created, 1 for counting and 2 for closed. The type is a plain
 * Integer, however, so any value or null is accepted.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImInventoryPO extends BasePO {

    private static final long serialVersionUID = -7877493149054770534L;

    /** 商家id */
    @ApiModelProperty("商家id")
    private Long merchantId;

    /** 盘点单号 */
    @ApiModelProperty("盘点单号")
    private String inventoryCode;

    /** 仓库ID */
    @ApiModelProperty("仓库ID")
    private Long warehouseId;

    /** 盘点状态:0-创建;1-盘点中;2-关闭 */
    @ApiModelProperty("盘点状态:0-创建;1-盘点中;2-关闭")
    private Integer inventoryStatus;

    /**
     * Static accessor for the serial constant, not a property of an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getInventoryCode() {
        return inventoryCode;
    }

    public void setInventoryCode(String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Integer getInventoryStatus() {
        return inventoryStatus;
    }

    /**
     * No transition order is checked, so a status can move from 2 (closed) back to 0 (created)
     * through this setter.
     */
    public void setInventoryStatus(Integer inventoryStatus) {
        this.inventoryStatus = inventoryStatus;
    }
}
