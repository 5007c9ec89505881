/*
 * Declares one lookup that returns ImStoreWarehouseChannelVO rows.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.vo.stock.ImStoreWarehouseChannelVO;

import java.util.List;

/**
 * 虚拟仓商品库存同步规则
 */
public interface ImVirtualWarehouseMpSyncRuleManage {

    /**
     * It filters by merchant, virtual warehouse and merchant product.
     */
    List<ImStoreWarehouseChannelVO> listVirWarehouseMpSyncRuleByParam(Long merchantId, Long virWarehouseId, Long merchantProductId);
}
