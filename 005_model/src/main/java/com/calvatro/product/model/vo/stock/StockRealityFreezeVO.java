/*
 * Carries a real-warehouse stock freeze request. It adds a flag for deducting store stock and a
 * virtual warehouse ID to the shared base fields, and declares Serializable explicitly.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;

/**
 * 商品实际仓库库存冻结VO
 */
@ApiModel(desc = "StockRealityFreezeVO")
public class StockRealityFreezeVO extends StockReilatyBaseVO implements Serializable {

    private static final long serialVersionUID = 2051083868023243734L;

    /**
     * Marked required in the API model, but nothing in this class enforces it; null is stored as
     * is.
     */
    @ApiModelProperty(desc = "是否扣减店铺库存", required = true)
    private Integer isDeductionStoreStock;

    /**
     * Virtual warehouse involved in the freeze, also marked required only in the annotation.
     */
    @ApiModelProperty(desc = "虚拟仓库ID", required = true)
    private Long virtualWarehouseId;

    public Integer getIsDeductionStoreStock() {
        return isDeductionStoreStock;
    }

    public void setIsDeductionStoreStock(Integer isDeductionStoreStock) {
        this.isDeductionStoreStock = isDeductionStoreStock;
    }

    public Long getVirtualWarehouseId() {
        return virtualWarehouseId;
    }

    public void setVirtualWarehouseId(Long virtualWarehouseId) {
        this.virtualWarehouseId = virtualWarehouseId;
    }
}
