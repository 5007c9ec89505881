/*
 * Declares listing stock mapping rule POs by merchant, warehouse and merchant product ids.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImWarehouseStockMappingRulePO;

import java.util.List;

/**
 * 实物仓商品库存同步规则
 */
public interface ImWarehouseMpSyncRuleManage {

    List<ImWarehouseStockMappingRulePO> listWarehouseMpSyncRuleByParam(Long merchantId, Long warehouseId, Long merchantProductId);
}
