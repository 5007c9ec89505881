package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.ErpWarehouseStockPO;

import java.util.List;

/**
 * 商品实例仓库库存相关
 *
 */
public interface WarehouseStockService {

    // 查询商品最上层可售卖仓库库存
    List<ErpWarehouseStockPO> listWarehouseAvailableStock(List<ErpWarehouseStockPO> warehouseStockPOS, Boolean isAvailable);
}
