/*
 * Bundles a warehouse record, inherited from the warehouse PO, with its physical warehouse record,
 * so both can be cached and passed around as one object.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.product.model.po.stock.ImPhysicalWarehousePO;
import com.calvatro.product.model.po.stock.ImWarehousePO;

import java.io.Serializable;

/**
 * <p>
 * 仓库缓存实体，包含仓库主信息和对应的物理仓信息
 */
public class ImPhysicalWarehouseCacheVO extends ImWarehousePO implements Serializable {

    private ImPhysicalWarehousePO physicalWarehouse;

    public ImPhysicalWarehousePO getPhysicalWarehouse() {
        return physicalWarehouse;
    }

    public void setPhysicalWarehouse(ImPhysicalWarehousePO physicalWarehouse) {
        this.physicalWarehouse = physicalWarehouse;
    }
}
