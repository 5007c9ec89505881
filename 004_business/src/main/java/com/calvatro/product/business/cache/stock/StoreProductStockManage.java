/*
 * Declares two lookups: one returns stock per Long key for a stock query DTO, and the other
 * returns warehouse relation lists grouped under each given store id.
 */
package com.calvatro.product.business.cache.stock;

import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.vo.stock.RedisImWarehouseRelationVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;

import java.util.List;
import java.util.Map;

public interface StoreProductStockManage {

    Map<Long, StoreProductStockVO> getStoreProductStock(StoreProductStockDTO storeProductStockDTO) throws IllegalArgumentException;

    Map<Long,List<RedisImWarehouseRelationVO>> getStoreWareHouseRelation(List<Long> storeIds);
}
