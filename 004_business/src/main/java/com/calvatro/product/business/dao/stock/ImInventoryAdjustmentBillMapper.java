package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillPO;

/**
 * <p>
 * 库存调整主表 Mapper 接口
 * </p>
 *
 */
public interface ImInventoryAdjustmentBillMapper {

    /**
     * 插入
     * @param imInventoryAdjustmentBillPO
     */
    void insert(ImInventoryAdjustmentBillPO imInventoryAdjustmentBillPO);
}
