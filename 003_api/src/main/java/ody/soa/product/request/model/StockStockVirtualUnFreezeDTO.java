/*
 * Carries one request of four nullable values: warehouse type and id, item id and order code. It
 * is a separate class from the virtual freeze type even though the fields match, so values move
 * between the two only by copying each field, never by casting.
 */
package ody.soa.product.request.model;

import java.io.Serializable;

public class StockStockVirtualUnFreezeDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer warehouseType;
    private Long itemId;
    private String orderCode;
    private Long warehouseId;

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}
