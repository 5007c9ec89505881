/*
 * Represents a stock-count bill header for one merchant and warehouse, carrying its bill code and
 * status. The Swagger annotations only feed API documentation, and with ignoreUnknown set, extra
 * JSON fields are dropped when deserializing.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 盘点单po
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImInventoryPO extends BasePO {

    private static final long serialVersionUID = -7877493149054770534L;

    @ApiModelProperty(value = "商家id")
    private Long merchantId;
    @ApiModelProperty(value = "盘点单号")
    private String inventoryCode;
    @ApiModelProperty(value = "仓库ID")
    private Long warehouseId;
    @ApiModelProperty(value = "盘点状态:0-创建;1-盘点中;2-关闭")
    private Integer inventorStatus;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getInventoryCode() {
        return inventoryCode;
    }

    /**
     * The code is stored as given, and uniqueness is not checked here.
     */
    public void setInventoryCode(String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Integer getInventorStatus() {
        return inventorStatus;
    }

    /**
     * Accepts any Integer, including null or values outside the three documented states; nothing
     * here enforces the order of states.
     */
    public void setInventorStatus(Integer inventorStatus) {
        this.inventorStatus = inventorStatus;
    }
}
