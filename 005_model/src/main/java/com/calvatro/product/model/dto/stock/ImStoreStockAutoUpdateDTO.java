/*
 * Extends the auto-update PO with one extra field, the id of a virtual channel stock record, so
 * both values travel together in one object.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.product.model.po.stock.ImStoreStockAutoUpdatePO;

import java.io.Serializable;

//库存更新规则对象
public class ImStoreStockAutoUpdateDTO extends ImStoreStockAutoUpdatePO implements Serializable {
    private Long imVirtualChannelStockId;

    public Long getImVirtualChannelStockId() {
        return imVirtualChannelStockId;
    }

    public void setImVirtualChannelStockId(Long imVirtualChannelStockId) {
        this.imVirtualChannelStockId = imVirtualChannelStockId;
    }
}
