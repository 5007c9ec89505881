package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.po.stock.ImWarehouseStoreRelationPO;
import com.calvatro.product.model.vo.stock.RedisImWarehouseRelationVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.scheduling.annotation.Async;

public interface StoreProductStockManage {

    /**
     * 获取 店商品虚库存
     * @param storeProductStockDTO
     * @return
     */
    public Map<Long, StoreProductStockVO> getStoreProductStock(StoreProductStockDTO storeProductStockDTO) throws IllegalArgumentException;


    /**
     * 获取 物理门店仓库关联关系
     * @param storeIds
     * @return
     */
    Map<Long, List<RedisImWarehouseRelationVO>> getWareHouseStoreRelation(Collection<Long> storeIds);

    /**
     * 刷新 物理门店仓库关联关系redis
     * @param storeIds 门店id
     * @return
     */
    Map<Long, List<RedisImWarehouseRelationVO>> resetWareHouseStoreRelation(Collection<Long> storeIds);

    /**
     * 刷新 物理门店仓库关联关系redis(公用缓存, 需分布式锁进行控制)
     * @param storeIds
     * @return
     */
    Map<Long, List<RedisImWarehouseRelationVO>> resetStoreWareHouseRelation(Collection<Long> storeIds);

    /**
     * 获取 门店仓库关联关系
     * @param storeIds
     * @return
     */
    Map<Long, List<RedisImWarehouseRelationVO>> getStoreWareHouseRelation(Collection<Long> storeIds);


    /**
     * 清除 物理门店仓库关联产品，关系表数据
     * @param storeIds
     */
    void clearWareHouseStoreRelation(List<ImWarehouseStoreRelationPO> storeIds);

    /**
     * 异步刷新关联仓库库存、计算门店库存
     * @param addStoreRelatedWareHouseList
     * @param removeStoreRelatedWareHouseList
     */
    @Async
    void asyncThirdStockAndCalculationCombineStock(List<ImWarehouseStoreRelationPO> addStoreRelatedWareHouseList, List<ImWarehouseStoreRelationPO> removeStoreRelatedWareHouseList);

    /**
     * 清除门店库存缓存
     * @param storeIds
     */
    void clearStockCache(List<Long> storeIds);
}
