/*
 * Declares one entry point that repairs order stock from a StockRepairDTO.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.dto.StockRepairDTO;

/**
 * 订单库存修复
 */
public interface StockRepairManage {

    void repairOrderStock(StockRepairDTO dto);
}
