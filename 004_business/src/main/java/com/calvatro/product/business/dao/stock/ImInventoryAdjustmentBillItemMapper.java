package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillItemPO;

import java.util.Collection;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 库存调整单详情 Mapper 接口
 * </p>
 *
 */
public interface ImInventoryAdjustmentBillItemMapper  {
    /**
     * 批量插入
     * @param imInventoryAdjustmentBillItemPOList
     */
    void batchSave(@Param("imInventoryAdjustmentBillItemList") Collection<ImInventoryAdjustmentBillItemPO> imInventoryAdjustmentBillItemPOList);
}
