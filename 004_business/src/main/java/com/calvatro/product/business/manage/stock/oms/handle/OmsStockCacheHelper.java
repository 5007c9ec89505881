/*
 * Applies order stock events (freeze, unfreeze, deduct) to cached stock figures and answers stock
 * lookups. The ERP-code path sends each batch through updateStockCache. There, calculateStock
 * folds the bill lines into per-key totals, then four update steps read current values, adjust
 * them and write them back with CACHE_EXPIRATION_TIME. An exception removes every touched key and
 * flags each line. The O2O methods read product stock once, merge lines sharing a cache key,
 * record per-line errors on the input objects and write the merged values. WarehouseThirdCode is
 * the composite key of the ERP-code maps.
 */
package com.calvatro.product.business.manage.stock.oms.handle;

import com.alibaba.fastjson.JSON;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.product.business.cache.stock.StoreProductStockManage;
import com.calvatro.product.business.dao.stock.ChannelStockAssignTaskMapper;
import com.calvatro.product.business.manage.stock.WarehouseStockService;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.enums.stock.ChannelStockAssignTaskStatusEnum;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.StockCacheEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.stock.assign.fixed.ChannelStockAssignTaskPO;
import com.calvatro.product.model.vo.stock.ImStoreVirtualStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.product.model.vo.stock.assign.ManualAssignStoreProductStockVO;
import com.calvatro.product.model.vo.stock.assign.TaskFreezeStockVO;
import com.calvatro.project.support.base.db.Q;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang3.ObjectUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OmsStockCacheHelper {

    private static final Logger log = LoggerFactory.getLogger(OmsStockCacheHelper.class);

    @Autowired
    private RedisCacheProxy redisCacheProxy;

    /**
     * Source of product-level cache reads; every call passes a StoreProductStockResultSwitch whose
     * flags choose which figures the returned VOs carry.
     */
    @Autowired
    private StoreProductStockManage storeProductStockManage;

    /**
     * Reads the per-warehouse ERP-code stock rows that updateThirdCodeStockCache adjusts.
     */
    @Autowired
    private WarehouseStockService warehouseStockService;

    /**
     * Used only by isEnableStockAsignTask to look for an in-progress assignment task.
     */
    @Autowired
    private ChannelStockAssignTaskMapper channelStockAssignTaskMapper;

    /**
     * 缓存过期时间
     */
    public final static int CACHE_EXPIRATION_TIME = 1440;

    /**
     * 预占发货码库存
     *
     * @param billLogList
     */
    public Map<WarehouseThirdCode, OmsStockErrorEnum> freezeCkErpStock(List<StockVirtualFreezeVO> billLogList) {
        // Process type 1 selects the freeze arithmetic in each update step: frozen quantity rises
        // and available falls by the summed line quantities.
        return updateStockCache(billLogList, 1);
    }

    /**
     * 解锁发货码库存
     *
     * @param billLogList
     */
    public Map<WarehouseThirdCode, OmsStockErrorEnum> unFreezeCKErpStock(List<StockVirtualUnFreezeVO> billLogList) {
        // Process type 2 mirrors freezing, except that for the in-transit warehouse without an
        // in-progress task the stock is zeroed instead of availability being restored.
        return updateStockCache(billLogList, 2);
    }

    /**
     * 扣减发货码库存
     *
     * @param billLogList
     */
    public Map<WarehouseThirdCode, OmsStockErrorEnum> deductionCKErpStock(List<StockVirtualDeductionVO> billLogList) {
        // Process type 3 removes the quantity from frozen and on-hand stock, and may replace
        // on-hand with a newer ERP snapshot carried on the lines.
        return updateStockCache(billLogList, 3);
    }

    /**
     * 批量更新库存（发货码库存、虚拟库存、商品冻结库存、人工分配任务库存）
     *
     * @param billLogList
     * @param processType 1:冻结 2:解冻 3:扣减
     * @param <T>
     */
    private <T extends StockVirtualBaseVO> Map<WarehouseThirdCode, OmsStockErrorEnum> updateStockCache(List<T> billLogList, Integer processType) {
        //需要增加缓存校验的数据
        Map<WarehouseThirdCode, OmsStockErrorEnum> cacheCheckErrorMap = new HashMap<>();
        //第三方总可用库存  key:thirdCode, value: stock
        Map<WarehouseThirdCode, StockVirtualBaseVO.ErpStock> thirdTotalStockMap = new HashMap<>();
        //第三方需要更新的冻结库存 key:thirdCode, value：需要增减的库存数量
        Map<WarehouseThirdCode, BigDecimal> thirdStockMap = new HashMap<>();
        //商品需要更新的虚拟库存 key:(itemId,warehouseId,thirdCode), value：需要增减的库存数量
        Map<WarehouseThirdCode, BigDecimal> virtualStockMap = new HashMap<>();
        //商品需要更新的冻结库存 key:itemId, value：需要增减的库存数量
        Map<Long, BigDecimal> storeStockMap = new HashMap<>();
        //人工分配任务商品冻结库存  key:(taskId,productId), value：需要增减的库存数量
        Map<TaskFreezeStockVO.Key, BigDecimal> taskStoreStockMap = new HashMap<>();

        // The in-transit warehouse id is read once so calculateStock and the ERP-code update treat
        // it alike: its lines contribute no ERP snapshot and its unfreeze and deduct rules differ.
        // A processType outside 1 to 3 changes no figure, yet each update step still rewrites the
        // values it read.
        Long inTransitWarehouseId = ProductStockUtil.getInTransitWarehouseId();

        //计算各类库存
        calculateStock(billLogList, thirdTotalStockMap, thirdStockMap, virtualStockMap, storeStockMap, taskStoreStockMap, inTransitWarehouseId);

        // Bill codes serve only the log lines of the update steps.
        List<String> billCodeList = billLogList.stream().map(StockVirtualBaseVO::getBillCode).collect(Collectors.toList());

        //批量更新各类库存缓存
        try {
            // 更新发货码库存
            updateThirdCodeStockCache(processType, thirdTotalStockMap, thirdStockMap, cacheCheckErrorMap, billCodeList, inTransitWarehouseId);
            // 更新虚拟库存
            updateVirtualStockCache(processType, virtualStockMap, billCodeList);
            //更新商品冻结库存
            updateStoreStockCache(processType, storeStockMap, billCodeList);
            // 更新人工分配任务商品冻结库存
            updateTaskStoreStockCache(processType, taskStoreStockMap, billCodeList);
        } catch (Exception e) {
            // A failure at any step, even after some keys were written, ends here; all keys named
            // by the four maps are removed, including those not yet updated, so no cached entry is
            // left holding part of the batch.
            log.error("操作缓存异常", e);
            //移除所有相关的key
            clearAllCache(thirdStockMap, virtualStockMap, storeStockMap, taskStoreStockMap);
            // Every line is flagged whether or not its key took part in the failure; the
            // two-argument key leaves productId null, even for warehouse-0 lines, and overwrites
            // any earlier entry.
            for (T t : billLogList) {
                cacheCheckErrorMap.put(new WarehouseThirdCode(t.getThirdMerchantProductCode(), t.getWarehouseId()), OmsStockErrorEnum.CACHE_STOCK_OPERATIONS_EXCEPTION);
            }
        }
        // In the shown code only the catch block writes to this map; getWarehouseStockCache
        // receives it but adds nothing, so a batch that completes returns an empty map.
        return cacheCheckErrorMap;
    }

    /**
     * Key formats must match those the update steps write: warehouse id plus code, product id plus
     * code, product id alone, and task id plus product id. Only the keys are used; the quantities
     * are ignored.
     */
    private void clearAllCache(Map<WarehouseThirdCode, BigDecimal> thirdStockMap,
                               Map<WarehouseThirdCode, BigDecimal> virtualStockMap,
                               Map<Long, BigDecimal> storeStockMap,
                               Map<TaskFreezeStockVO.Key, BigDecimal> taskStoreStockMap) {
        //第三方库存
        thirdStockMap.forEach((k, cache) -> redisCacheProxy.remove(StockCacheEnum.WARE_HOUSE_STOCK.getKey(Long.toString(k.getWarehouseId()), k.getThirdMerchantProductCode())));
        //虚拟库存
        virtualStockMap.forEach((k, cache) -> redisCacheProxy.remove(StockCacheEnum.STORE_PRODUCT_VIRTUAL_STOCK.getKey(Long.toString(k.getProductId()), k.getThirdMerchantProductCode())));
        //商品冻结库存 key:itemId, value：需要增减的库存数量
        storeStockMap.forEach((k, cache) -> redisCacheProxy.remove(StockCacheEnum.STORE_PRODUCT_FREEZE_STOCK.getKey(Long.toString(k))));
        //作业任务商品冻结库存 key:(taskId,productId), value：需要增减的库存数量
        taskStoreStockMap.forEach((k, cache) -> redisCacheProxy.remove(StockCacheEnum.MANUAL_ASSIGN_STORE_PRODUCT_STOCK.getKey(Long.toString(k.getTaskId()), Long.toString(k.getProductId()))));
    }

    //更新人工分配任务商品冻结库存
    private void updateTaskStoreStockCache(Integer processType, Map<TaskFreezeStockVO.Key, BigDecimal> taskStoreStockMap, List<String> billCodeList) {
        // Keys exist only for lines with a task id other than null and -1. Entries the cache read
        // does not return are skipped, so a missing product is left unadjusted apart from the
        // reader's warning.
        if (MapUtils.isNotEmpty(taskStoreStockMap)) {
            //人工分配任务商品冻结库存从缓存取值
            Map<TaskFreezeStockVO.Key, ManualAssignStoreProductStockVO> storeStockCacheMap = getManualAssignStoreStockCache(taskStoreStockMap.keySet());

            storeStockCacheMap.forEach((k, cache) -> {
                // Freeze moves quantity from available to frozen: stock 10, frozen 2, available 8,
                // freezing 3 gives frozen 5, available 5.
                if (processType == 1) {
                    cache.setFreezeStockNum(cache.getFreezeStockNum().add(taskStoreStockMap.get(k)));
                    cache.setAvailableStockNum(cache.getAvailableStockNum().subtract(taskStoreStockMap.get(k)));
                } else if (processType == 2) {
                    // Unfreeze reverses the freeze arithmetic.
                    cache.setFreezeStockNum(cache.getFreezeStockNum().subtract(taskStoreStockMap.get(k)));
                    cache.setAvailableStockNum(cache.getAvailableStockNum().add(taskStoreStockMap.get(k)));
                } else if (processType == 3) {
                    // Deduction takes the quantity from both frozen and total, leaving available
                    // unchanged: stock 10, frozen 5, available 5, deducting 5 gives stock 5,
                    // frozen 0, available 5.
                    cache.setFreezeStockNum(cache.getFreezeStockNum().subtract(taskStoreStockMap.get(k)));
                    cache.setStockNum(cache.getStockNum().subtract(taskStoreStockMap.get(k)));
                }
                //更新缓存
                storeStockCacheMap.put(k, cache);
                // Written as JSON under the task-and-product key; storeStockCacheMap holds the
                // same objects, so the log below prints the updated values.
                redisCacheProxy.put(StockCacheEnum.MANUAL_ASSIGN_STORE_PRODUCT_STOCK.getKey(Long.toString(k.getTaskId()), Long.toString(k.getProductId())), JSON.toJSONString(cache), CACHE_EXPIRATION_TIME);
            });
            log.info("订单更新人工分配任务店铺库存缓存 更新后:{} count:{} billCode:{}", JSON.toJSONString(storeStockCacheMap), CollectionUtils.size(billCodeList), billCodeList);
        }
    }

    //更新商品冻结库存
    private void updateStoreStockCache(Integer processType, Map<Long, BigDecimal> storeStockMap, List<String> billCodeList) {
        // Store frozen figures are keyed by product id alone, so the ids are wrapped in
        // TaskFreezeStockVO.Key with null task id and code to reuse getStoreStockCache; the null
        // task id also makes each request's task flag false.
        if (MapUtils.isNotEmpty(storeStockMap)) {
            //商品冻结库存从缓存取值
            Map<TaskFreezeStockVO.Key, BigDecimal> storeStockCacheMap = getStoreStockCache(storeStockMap.keySet().stream().map(item -> new TaskFreezeStockVO.Key(null, item, null)).collect(Collectors.toSet()));

            storeStockCacheMap.forEach((k, cache) -> {
                // Only the frozen quantity is tracked here: freeze adds, unfreeze and deduct both
                // subtract. Example: cached 4 with lines summing 3 gives 7 on freeze and 1 on
                // deduct.
                if (processType == 1) {
                    cache = cache.add(storeStockMap.get(k.getProductId()));
                } else if (processType == 2) {
                    cache = cache.subtract(storeStockMap.get(k.getProductId()));
                } else if (processType == 3) {
                    cache = cache.subtract(storeStockMap.get(k.getProductId()));
                }
                //更新缓存
                storeStockCacheMap.put(k, cache);
                // Unlike the other caches this value is stored as a plain number, not JSON;
                // longValue() drops any fraction, so 2.5 is written as 2.
                redisCacheProxy.put(StockCacheEnum.STORE_PRODUCT_FREEZE_STOCK.getKey(Long.toString(k.getProductId())), cache.longValue(), CACHE_EXPIRATION_TIME);
            });
            log.info("订单更新店铺库存缓存 更新后:{} count:{} billCode:{}", JSON.toJSONString(storeStockCacheMap), CollectionUtils.size(billCodeList), billCodeList);
        }
    }

    //更新虚拟库存
    private void updateVirtualStockCache(Integer processType, Map<WarehouseThirdCode, BigDecimal> virtualStockMap, List<String> billCodeList) {
        // Only warehouse-0 lines feed virtualStockMap, so these keys carry product id, warehouse 0
        // and code.
        if (MapUtils.isNotEmpty(virtualStockMap)) {
            //虚拟库存从缓存取值
            Map<WarehouseThirdCode, ImStoreVirtualStockVO> virtualStockCacheMap = getVirtualStockCache(virtualStockMap);
            virtualStockCacheMap.forEach((k, cache) -> {
                // Freeze moves quantity from virtual available to frozen; unfreeze below moves it
                // back.
                if (processType == 1) {
                    cache.setFreezeStockNum(cache.getFreezeStockNum().add(virtualStockMap.get(k)));
                    cache.setVirtualAvailableStockNum(cache.getVirtualAvailableStockNum().subtract(virtualStockMap.get(k)));
                } else if (processType == 2) {
                    cache.setFreezeStockNum(cache.getFreezeStockNum().subtract(virtualStockMap.get(k)));
                    cache.setVirtualAvailableStockNum(cache.getVirtualAvailableStockNum().add(virtualStockMap.get(k)));
                } else if (processType == 3) {
                    // Deduction lowers frozen and the virtual total; available is left alone
                    // unless the clamp below fires.
                    cache.setFreezeStockNum(cache.getFreezeStockNum().subtract(virtualStockMap.get(k)));
                    cache.setVirtualStockNum(cache.getVirtualStockNum().subtract(virtualStockMap.get(k)));
                    //扣减后虚拟库存为负时置零，并重算可用库存
                    if (cache.getVirtualStockNum().compareTo(BigDecimal.ZERO) < 0) {
                        // Example: virtual 3, frozen 5, deducting 5 gives frozen 0 and virtual -2,
                        // which becomes virtual 0 and available 0 minus 0, that is 0.
                        cache.setVirtualStockNum(BigDecimal.ZERO);
                        cache.setVirtualAvailableStockNum(cache.getVirtualStockNum().subtract(cache.getFreezeStockNum()));
                    }
                }
                // Keyed by product id and code, the same pair clearAllCache removes.
                redisCacheProxy.put(StockCacheEnum.STORE_PRODUCT_VIRTUAL_STOCK.getKey(Long.toString(k.getProductId()), k.getThirdMerchantProductCode()), JSON.toJSONString(cache), CACHE_EXPIRATION_TIME);
            });
            log.info("订单更新店铺虚拟库存缓存 更新后:{} count:{} billCode:{}", JSON.toJSONString(virtualStockCacheMap), CollectionUtils.size(billCodeList), billCodeList);
        }
    }

    //更新第三方标识码库存
    private void updateThirdCodeStockCache(Integer processType, Map<WarehouseThirdCode, StockVirtualBaseVO.ErpStock> thirdTotalStockMap, Map<WarehouseThirdCode, BigDecimal> thirdStockMap, Map<WarehouseThirdCode, OmsStockErrorEnum> cacheCheckErrorMap, List<String> billCodeList, Long inTransitWarehouseId) {
        // thirdStockMap keys are (code, warehouse) pairs from non-zero warehouses; only pairs
        // returned by getWarehouseStockCache are adjusted. thirdTotalStockMap supplies ERP
        // snapshots for deduction, and updateTotalStockCacheMap collects snapshots whose own
        // warehouse differs from the key they came under, for a second pass after the main loop.
        if (MapUtils.isNotEmpty(thirdStockMap)) {
            //发货码冻结库存从缓存取值 冻结、可用库存
            Map<WarehouseThirdCode, ErpWarehouseStockPO> warehouseStockCacheMap = getWarehouseStockCache(thirdStockMap.keySet(), cacheCheckErrorMap);

            Map<WarehouseThirdCode, StockVirtualBaseVO.ErpStock> updateTotalStockCacheMap = new HashMap<>();

            warehouseStockCacheMap.forEach((k, cache) -> {
                // Freeze: stock 10, frozen 2, available 8, freezing 3 gives frozen 5, available 5;
                // total is untouched.
                if (processType == 1) {
                    cache.setFreezeStockNum(cache.getFreezeStockNum().add(thirdStockMap.get(k)));
                    cache.setAvailableStockNum(cache.getAvailableStockNum().subtract(thirdStockMap.get(k)));
                } else if (processType == 2) {
                    // Unfreeze always lowers frozen first; what happens to available depends on
                    // the warehouse.
                    cache.setFreezeStockNum(cache.getFreezeStockNum().subtract(thirdStockMap.get(k)));
                    // Because of the short-circuit, the task query runs only for in-transit keys,
                    // once per such key.
                    if (Objects.equals(k.getWarehouseId(), inTransitWarehouseId) && !isEnableStockAsignTask(k)) {
                        // 在途库且没有进行中的分配任务时，库存置零，不回补可用库存
                        cache.setStockNum(BigDecimal.ZERO);
                        // Available becomes minus the remaining frozen: stock 4, frozen 3,
                        // unfreezing 3 gives frozen 0, stock 0, available 0; unfreezing 1 instead
                        // gives frozen 2, stock 0, available -2.
                        cache.setAvailableStockNum(cache.getStockNum().subtract(cache.getFreezeStockNum()));
                    } else {
                        // Elsewhere availability is restored: frozen 3, available 1, unfreezing 3
                        // gives frozen 0, available 4.
                        cache.setAvailableStockNum(cache.getAvailableStockNum().add(thirdStockMap.get(k)));
                    }
                } else if (processType == 3) {
                    // The snapshot calculateStock kept as the latest for this key; absent for
                    // in-transit lines and lines without one.
                    StockVirtualBaseVO.ErpStock erpStock = thirdTotalStockMap.get(k);
                    // The snapshot path needs a snapshot, a snapshot warehouse other than
                    // in-transit, a cached modify time, a snapshot no older than the cache, and a
                    // snapshot stock figure; otherwise the quantity is simply subtracted below.
                    if (erpStock != null && !Objects.equals(inTransitWarehouseId, erpStock.getWarehouseId()) && Objects.nonNull(cache.getLastModifyTime()) && erpStock.getLastModifyTime().compareTo(cache.getLastModifyTime()) >= 0 && Objects.nonNull(erpStock.getStockNum())) {
                        //同一个逻辑仓，保持最新的变更记录
                        if (Objects.equals(erpStock.getWarehouseId(), k.getWarehouseId())) {
                            // Same warehouse: the ERP total replaces the cached one and available
                            // is recomputed. Example: stock 10, frozen 4, deducting 4 with
                            // snapshot stock 7 gives frozen 0, stock 7, available 7, and the cache
                            // takes the snapshot time.
                            cache.setFreezeStockNum(cache.getFreezeStockNum().subtract(thirdStockMap.get(k)));
                            cache.setStockNum(thirdTotalStockMap.get(k).getStockNum());
                            cache.setAvailableStockNum(cache.getStockNum().subtract(cache.getFreezeStockNum()));
                            cache.setLastModifyTime(erpStock.getLastModifyTime());
                        } else {
                            // Snapshot for another warehouse: this key only releases its frozen
                            // quantity into available, leaving the total, and the snapshot is
                            // queued under its own code and warehouse for the second pass.
                            cache.setFreezeStockNum(cache.getFreezeStockNum().subtract(thirdStockMap.get(k)));
                            cache.setAvailableStockNum(cache.getAvailableStockNum().add(thirdStockMap.get(k)));
                            updateTotalStockCacheMap.put(new WarehouseThirdCode(erpStock.getThirdMerchantCode(), erpStock.getWarehouseId()), erpStock);
                        }
                    } else {
                        // No usable snapshot: the quantity is subtracted from the cached total.
                        BigDecimal stockNum = cache.getStockNum().subtract(thirdStockMap.get(k));
                        if (stockNum.compareTo(BigDecimal.ZERO) < 0) {
                            // A negative total is clamped: stock 2, frozen 5, deducting 3 gives
                            // stock 0, frozen 2, available -2.
                            cache.setStockNum(BigDecimal.ZERO);
                            cache.setFreezeStockNum(cache.getFreezeStockNum().subtract(thirdStockMap.get(k)));
                            cache.setAvailableStockNum(cache.getStockNum().subtract(cache.getFreezeStockNum()));
                        } else {
                            // Otherwise total and frozen both fall and available stays: stock 10,
                            // frozen 4, available 6, deducting 4 gives stock 6, frozen 0,
                            // available 6.
                            cache.setStockNum(stockNum);
                            cache.setFreezeStockNum(cache.getFreezeStockNum().subtract(thirdStockMap.get(k)));
                        }
                    }
                    // 在途库库存为负时置零
                    if (Objects.equals(k.getWarehouseId(), inTransitWarehouseId) && cache.getStockNum().compareTo(BigDecimal.ZERO) < 0) {
                        cache.setStockNum(BigDecimal.ZERO);
                        cache.setAvailableStockNum(cache.getStockNum().subtract(cache.getFreezeStockNum()));
                    }
                }
                //更新缓存
                redisCacheProxy.put(StockCacheEnum.WARE_HOUSE_STOCK.getKey(Long.toString(k.getWarehouseId()), k.getThirdMerchantProductCode()), JSON.toJSONString(cache), CACHE_EXPIRATION_TIME);
            });
            log.info("setWarehouseTotalStock 更新后:{} count:{} billCode:{}", JSON.toJSONString(warehouseStockCacheMap), CollectionUtils.size(billCodeList), billCodeList);
            // Second pass for the queued snapshots; keys that getWarehouseStockCache does not
            // return are skipped.
            if (MapUtils.isNotEmpty(updateTotalStockCacheMap)) {
                Map<WarehouseThirdCode, ErpWarehouseStockPO> warehouseStockCache = getWarehouseStockCache(updateTotalStockCacheMap.keySet(), cacheCheckErrorMap);
                warehouseStockCache.forEach((k, cache) -> {
                    StockVirtualBaseVO.ErpStock erpStock = updateTotalStockCacheMap.get(k);
                    // A snapshot is applied only when both modify times exist and it is not older;
                    // then the total is replaced and available recomputed. Every fetched entry is
                    // written back whether or not it was applied.
                    if (erpStock != null && cache != null && erpStock.getLastModifyTime() != null && cache.getLastModifyTime() != null && erpStock.getLastModifyTime().compareTo(cache.getLastModifyTime()) >= 0) {
                        cache.setStockNum(erpStock.getStockNum());
                        cache.setAvailableStockNum(cache.getStockNum().subtract(cache.getFreezeStockNum()));
                        cache.setLastModifyTime(erpStock.getLastModifyTime());
                    }
                    redisCacheProxy.put(StockCacheEnum.WARE_HOUSE_STOCK.getKey(Long.toString(k.getWarehouseId()), k.getThirdMerchantProductCode()), JSON.toJSONString(cache), CACHE_EXPIRATION_TIME);
                });
                log.info("setWarehouseTotalStock 更新后:{} count:{} billCode:{}", JSON.toJSONString(warehouseStockCache), CollectionUtils.size(billCodeList), billCodeList);
            }
        }
    }

    /**
     * True when the mapper returns a row for this key's product code whose task status is in
     * progress; the key's warehouse id is not part of the query, and only id is selected since
     * only existence is checked.
     */
    private boolean isEnableStockAsignTask(WarehouseThirdCode k) {
        ChannelStockAssignTaskPO existTask = channelStockAssignTaskMapper.get(new Q().selects("id")
                .eq("thirdProductCode", k.getThirdMerchantProductCode())
                .eq("taskStatus", ChannelStockAssignTaskStatusEnum.IN_PROGRESS.getStatus())
        );
        return existTask != null;
    }

    //虚拟库存从缓存取值
    private Map<WarehouseThirdCode, ImStoreVirtualStockVO> getVirtualStockCache(Map<WarehouseThirdCode, BigDecimal> virtualStockMap) {
        // One request entry per (product id, code) key with only the virtual-stock switch on; the
        // result is keyed by product id, so each key looks up its product's VO.
        Map<WarehouseThirdCode, ImStoreVirtualStockVO> virtualStockCacheMap = new HashMap<>();

        StoreProductStockDTO storeProductStock = new StoreProductStockDTO();
        storeProductStock.setStoreProductStockList(
                virtualStockMap.keySet().stream().map(item ->
                        new StoreProductStockDTO.StoreProductStock(item.getProductId(),
                                item.getThirdMerchantProductCode())
                ).collect(Collectors.toList())
        );
        StoreProductStockResultSwitch storeProductStockResultSwitch = new StoreProductStockResultSwitch();
        storeProductStockResultSwitch.setQueryStoreProductVirtualStock(Boolean.TRUE);
        storeProductStock.setStoreProductStockResultSwitch(storeProductStockResultSwitch);
        Map<Long, StoreProductStockVO> stockMap = storeProductStockManage.getStoreProductStock(storeProductStock);
        for (WarehouseThirdCode warehouseThirdCode : virtualStockMap.keySet()) {
            StoreProductStockVO storeProductStockVO = stockMap.get(warehouseThirdCode.getProductId());
            // Keys whose product or virtual stock is absent are left out, so
            // updateVirtualStockCache leaves them unchanged.
            if (storeProductStockVO != null) {
                ImStoreVirtualStockVO virtualStock = storeProductStockVO.getImStoreVirtualStockVO();
                if (virtualStock != null) {
                    virtualStockCacheMap.put(warehouseThirdCode, virtualStock);
                }
            }
        }
        log.info("订单更新店铺虚拟库存缓存 更新前:{}", JSON.toJSONString(virtualStockCacheMap));
        return virtualStockCacheMap;
    }

    //从缓存取值
    private Map<TaskFreezeStockVO.Key, ManualAssignStoreProductStockVO> getManualAssignStoreStockCache(Set<TaskFreezeStockVO.Key> storeStockKey) {
        // Each request entry carries the task id, a flag that is true only for a task id other
        // than null and -1, the product id and the code; distinct() drops entries equal under
        // StoreProductStock's equals.
        Map<TaskFreezeStockVO.Key, ManualAssignStoreProductStockVO> storeStockCacheMap = new HashMap<>();
        StoreProductStockDTO storeProductStock = new StoreProductStockDTO();
        //构建入参
        storeProductStock.setStoreProductStockList(storeStockKey.stream().map(item ->
                new StoreProductStockDTO.StoreProductStock(item.getTaskId(), !Objects.isNull(item.getTaskId()) && !Objects.equals(item.getTaskId(), -1L) ? true : false, item.getProductId(), item.getThirdProductCode())
        ).distinct().collect(Collectors.toList()));

        StoreProductStockResultSwitch storeProductStockResultSwitch = new StoreProductStockResultSwitch();
        storeProductStockResultSwitch.setQueryStoreProductFreezeStock(Boolean.TRUE);
        storeProductStock.setStoreProductStockResultSwitch(storeProductStockResultSwitch);
        //从缓存中获取冻结库存
        Map<Long, StoreProductStockVO> stockMap = storeProductStockManage.getStoreProductStock(storeProductStock);
        for (TaskFreezeStockVO.Key key : storeStockKey) {
            Long productId = key.getProductId();
            // Lookup is by product id alone, so keys for different tasks on the same product are
            // built from the same VO.
            StoreProductStockVO storeProductStockVO = stockMap.get(productId);
            if (storeProductStockVO != null) {
                // Combines the key's task and code with the product's total and frozen figures;
                // the product's virtual available figure becomes availableStockNum.
                ManualAssignStoreProductStockVO stock = new ManualAssignStoreProductStockVO();
                stock.setTaskId(key.getTaskId());
                stock.setThirdProductCode(key.getThirdProductCode());
                stock.setProductId(productId);
                stock.setStockNum(storeProductStockVO.getStockNum());
                stock.setFreezeStockNum(storeProductStockVO.getFreezeStockNum());
                stock.setAvailableStockNum(storeProductStockVO.getVirtualAvailableStockNum());
                storeStockCacheMap.put(key, stock);
            } else {
                // Missing products only warn and are skipped.
                log.warn("人工分配店铺商品库存缓存不存在 {}", productId);
            }
        }
        log.info("订单更新人工分配店铺库存缓存 更新前:{}", JSON.toJSONString(storeStockCacheMap));
        return storeStockCacheMap;
    }

    //从缓存取值
    private Map<TaskFreezeStockVO.Key, BigDecimal> getStoreStockCache(Set<TaskFreezeStockVO.Key> storeStockKey) {
        // Same request building as getManualAssignStoreStockCache; callers pass keys with a null
        // task id, so every entry's flag is false.
        Map<TaskFreezeStockVO.Key, BigDecimal> storeStockCacheMap = new HashMap<>();
        StoreProductStockDTO storeProductStock = new StoreProductStockDTO();
        //构建入参
        storeProductStock.setStoreProductStockList(storeStockKey.stream().map(item ->
                new StoreProductStockDTO.StoreProductStock(item.getTaskId(), !Objects.isNull(item.getTaskId()) && !Objects.equals(item.getTaskId(), -1L) ? true : false, item.getProductId(), item.getThirdProductCode())
        ).distinct().collect(Collectors.toList()));

        StoreProductStockResultSwitch storeProductStockResultSwitch = new StoreProductStockResultSwitch();
        storeProductStockResultSwitch.setQueryStoreProductFreezeStock(Boolean.TRUE);
        storeProductStock.setStoreProductStockResultSwitch(storeProductStockResultSwitch);
        //从缓存中获取冻结库存
        Map<Long, StoreProductStockVO> stockMap = storeProductStockManage.getStoreProductStock(storeProductStock);
        for (TaskFreezeStockVO.Key key : storeStockKey) {
            Long productId = key.getProductId();
            StoreProductStockVO storeProductStockVO = stockMap.get(productId);
            if (storeProductStockVO != null) {
                BigDecimal freezeStockNum = storeProductStockVO.getFreezeStockNum();
                // A null frozen figure becomes zero so the later add or subtract has a value to
                // work on.
                storeStockCacheMap.put(key, ObjectUtils.defaultIfNull(freezeStockNum, BigDecimal.ZERO));
            } else {
                // Missing products are logged and skipped, and updateStoreStockCache leaves them
                // unadjusted.
                log.error("店铺商品库存缓存不存在 {}", productId);
            }
        }
        log.info("订单更新店铺库存缓存 更新前:{}", JSON.toJSONString(storeStockCacheMap));
        return storeStockCacheMap;
    }

    //发货码库存从缓存取值 冻结、可用库存
    private Map<WarehouseThirdCode, ErpWarehouseStockPO> getWarehouseStockCache(Set<WarehouseThirdCode> thirdStockSet, Map<WarehouseThirdCode, OmsStockErrorEnum> cacheCheckErrorMap) {
        // Builds one ErpWarehouseStockPO per key with only warehouse id and goods code set, as the
        // query list for listWarehouseAvailableStock.
        Map<WarehouseThirdCode, ErpWarehouseStockPO> warehouseStockCacheMap = new HashMap<>();
        List<ErpWarehouseStockPO> needWarehouseStockList = thirdStockSet.stream().map(item -> {
            ErpWarehouseStockPO erpWarehouseStock = new ErpWarehouseStockPO();
            erpWarehouseStock.setWarehouseId(item.getWarehouseId());
            erpWarehouseStock.setErpGoodsCode(item.getThirdMerchantProductCode());
            return erpWarehouseStock;
        }).collect(Collectors.toList());
        List<ErpWarehouseStockPO> erpWarehouseStockList = warehouseStockService.listWarehouseAvailableStock(needWarehouseStockList, false);
        // Rows are rekeyed with the two-argument WarehouseThirdCode to match the callers' keys; if
        // two rows share code and warehouse, the first is kept.
        Map<WarehouseThirdCode, ErpWarehouseStockPO> erpWarehouseStockMap = erpWarehouseStockList.stream().collect(Collectors.toMap(item -> new WarehouseThirdCode(item.getErpGoodsCode(),item.getWarehouseId()), Function.identity(), (v1, v2) -> v1));
        for (WarehouseThirdCode warehouseThirdCode : thirdStockSet) {
            // Keys without a row are logged and left out; cacheCheckErrorMap is not written here.
            if (erpWarehouseStockMap.containsKey(warehouseThirdCode)) {
                warehouseStockCacheMap.put(warehouseThirdCode, erpWarehouseStockMap.get(warehouseThirdCode));
            } else {
                log.error("发货码不存在 {}", JSON.toJSONString(warehouseThirdCode));
            }
        }
        log.info("订单更新发货码库存缓存 更新前:{}", JSON.toJSONString(warehouseStockCacheMap));
        return warehouseStockCacheMap;
    }

    /**
     * Folds bill lines into the per-key sums the update steps apply. Example: lines (code A,
     * warehouse 5, qty 2) and (A, 5, qty 3) for item 9 give thirdStockMap (A,5)=5 and
     * storeStockMap 9=5; a further line (A, warehouse 0, qty 1) for item 9 adds (9,0,A)=1 to
     * virtualStockMap and brings item 9 to 6.
     */
    private <T extends StockVirtualBaseVO> void calculateStock(List<T> billLogList, Map<WarehouseThirdCode, StockVirtualBaseVO.ErpStock> thirdTotalStockMap, Map<WarehouseThirdCode, BigDecimal> thirdStockMap, Map<WarehouseThirdCode, BigDecimal> virtualStockMap, Map<Long, BigDecimal> storeStockMap, Map<TaskFreezeStockVO.Key, BigDecimal> taskStoreStockMap, Long inTransitWarehouseId) {
        for (T stock : billLogList) {
            WarehouseThirdCode thirdCodeWarehouseId = new WarehouseThirdCode(stock.getThirdMerchantProductCode(), stock.getWarehouseId());
            // This key carries the item id and is used only for warehouse-0 lines.
            WarehouseThirdCode productIdThirdCode = new WarehouseThirdCode(stock.getItemId(), stock.getWarehouseId(), stock.getThirdMerchantProductCode());
            // ERP snapshots are kept per (code, warehouse) and skipped for the in-transit
            // warehouse.
            if (stock.getErpStock() != null && !Objects.equals(inTransitWarehouseId, stock.getWarehouseId())) {
                if (thirdTotalStockMap.containsKey(thirdCodeWarehouseId)) {
                    StockVirtualBaseVO.ErpStock erpStock = thirdTotalStockMap.get(thirdCodeWarehouseId);
                    // The newest modify time wins; on a tie the later line replaces the earlier
                    // one.
                    if (stock.getErpStock().getLastModifyTime().compareTo(erpStock.getLastModifyTime()) >= 0) {
                        thirdTotalStockMap.put(thirdCodeWarehouseId, stock.getErpStock());
                    }
                } else {
                    thirdTotalStockMap.put(thirdCodeWarehouseId, stock.getErpStock());
                }
            }
            // Warehouse 0 sends the quantity to virtual stock; every other warehouse, in-transit
            // included, goes to the ERP-code totals.
            if (Objects.equals(stock.getWarehouseId(), 0L)) {
                if (virtualStockMap.containsKey(productIdThirdCode)) {
                    virtualStockMap.put(productIdThirdCode, virtualStockMap.get(productIdThirdCode).add(stock.getStockNum()));
                } else {
                    virtualStockMap.put(productIdThirdCode, stock.getStockNum());
                }
            } else {
                if (thirdStockMap.containsKey(thirdCodeWarehouseId)) {
                    thirdStockMap.put(thirdCodeWarehouseId, thirdStockMap.get(thirdCodeWarehouseId).add(stock.getStockNum()));
                } else {
                    thirdStockMap.put(thirdCodeWarehouseId, stock.getStockNum());
                }
            }
            // Every line adds to its item's store frozen total, whatever its warehouse.
            if (storeStockMap.containsKey(stock.getItemId())) {
                storeStockMap.put(stock.getItemId(), storeStockMap.get(stock.getItemId()).add(stock.getStockNum()));
            } else {
                storeStockMap.put(stock.getItemId(), stock.getStockNum());
            }
            // Only lines with a task id other than null and -1 feed the assignment-task totals,
            // keyed by task, item and code.
            if (Objects.nonNull(stock.getAssignStockTaskId()) && !Objects.equals(stock.getAssignStockTaskId(), -1L)) {
                TaskFreezeStockVO.Key key = new TaskFreezeStockVO.Key(stock.getAssignStockTaskId(), stock.getItemId(), stock.getThirdMerchantProductCode());
                if (taskStoreStockMap.containsKey(key)) {
                    taskStoreStockMap.put(key, taskStoreStockMap.get(key).add(stock.getStockNum()));
                } else {
                    taskStoreStockMap.put(key, stock.getStockNum());
                }
            }
        }
    }

    /**
     * 批量更新O2O库存缓存 - 冻结库存
     *
     * @param billLogList
     */
    public void freezeStock(List<StockVirtualFreezeVO> billLogList) {
        // Works on one snapshot per item read before the loop; failing lines get an error set on
        // themselves and are skipped, while the rest accumulate into cacheUpdateMap under the key
        // from getO2OCacheKey. Unlike unfreeze and deduction there is no sufficiency check.
        Map<Long, StoreProductStockVO> storeStockMap = this.getO2OCache(billLogList);
        Map<String, StoreProductStockVO> cacheUpdateMap = new HashMap<>();
        for (StockVirtualFreezeVO stock : billLogList) {
            // An item missing from the snapshot and one present with a null value both get
            // STOCK_CACHE_NOT_EXIST.
            if (!storeStockMap.containsKey(stock.getItemId())) {
                setErrMsg(stock, OmsStockErrorEnum.STOCK_CACHE_NOT_EXIST);
                continue;
            }
            StoreProductStockVO redisStoreStock = storeStockMap.get(stock.getItemId());
            if (redisStoreStock == null) {
                setErrMsg(stock, OmsStockErrorEnum.STOCK_CACHE_NOT_EXIST);
                continue;
            }
            String cacheKey = getO2OCacheKey(stock);
            // Later lines with the same cache key add onto the pending value, not the snapshot, so
            // quantities sum: available 10 with lines of 2 and 3 ends at 5.
            if (cacheUpdateMap.containsKey(cacheKey)) {
                StoreProductStockVO updateCache = cacheUpdateMap.get(cacheKey);
                updateCache.setFreezeStockNum(updateCache.getFreezeStockNum().add(stock.getStockNum()));
                updateCache.setVirtualAvailableStockNum(updateCache.getVirtualAvailableStockNum().subtract(stock.getStockNum()));
            } else {
                StoreProductStockVO updateCache = new StoreProductStockVO();
                // At stock level 2 the entry belongs to the merchant product, matching
                // getO2OCacheKey; the base values still come from the first line's item snapshot.
                if (Objects.equals(stock.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
                    updateCache.setProductId(stock.getMerchantProductId());
                } else {
                    updateCache.setProductId(stock.getItemId());
                }
                // Total stock is copied unchanged; only frozen and available move.
                updateCache.setStockNum(redisStoreStock.getStockNum());
                updateCache.setFreezeStockNum(redisStoreStock.getFreezeStockNum().add(stock.getStockNum()));
                updateCache.setVirtualAvailableStockNum(redisStoreStock.getVirtualAvailableStockNum().subtract(stock.getStockNum()));
                cacheUpdateMap.put(getO2OCacheKey(stock), updateCache);
            }
        }
        this.setO2OCache(cacheUpdateMap);
    }

    /**
     * 批量更新O2O库存缓存 - 解锁冻结库存
     *
     * @param billLogList
     */
    public void unFreezeStock(List<StockVirtualUnFreezeVO> billLogList) {
        // Same flow as freezeStock, moving quantity from frozen back to available.
        Map<Long, StoreProductStockVO> storeStockMap = this.getO2OCache(billLogList);
        Map<String, StoreProductStockVO> cacheUpdateMap = new HashMap<>();
        for (StockVirtualUnFreezeVO stock : billLogList) {
            if (!storeStockMap.containsKey(stock.getItemId())) {
                setErrMsg(stock, OmsStockErrorEnum.STOCK_CACHE_NOT_EXIST);
                continue;
            }
            StoreProductStockVO redisStoreStock = storeStockMap.get(stock.getItemId());
            // Fails the line when the snapshot is null or its frozen figure, read before the loop,
            // is below the line's quantity.
            if (redisStoreStock == null || redisStoreStock.getFreezeStockNum().compareTo(stock.getStockNum()) < 0) {
                setErrMsg(stock, OmsStockErrorEnum.UN_FREEZE_STOCK_INSUFFICIENT_EXCEPTION);
                continue;
            }
            String cacheKey = getO2OCacheKey(stock);
            if (cacheUpdateMap.containsKey(cacheKey)) {
                StoreProductStockVO updateCache = cacheUpdateMap.get(cacheKey);
                updateCache.setFreezeStockNum(updateCache.getFreezeStockNum().subtract(stock.getStockNum()));
                updateCache.setVirtualAvailableStockNum(updateCache.getVirtualAvailableStockNum().add(stock.getStockNum()));
            } else {
                // The first line for a key starts from the snapshot; total stock is copied
                // unchanged.
                StoreProductStockVO updateCache = new StoreProductStockVO();
                updateCache.setFreezeStockNum(redisStoreStock.getFreezeStockNum().subtract(stock.getStockNum()));
                updateCache.setVirtualAvailableStockNum(redisStoreStock.getVirtualAvailableStockNum().add(stock.getStockNum()));
                updateCache.setStockNum(redisStoreStock.getStockNum());
                if (Objects.equals(stock.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
                    updateCache.setProductId(stock.getMerchantProductId());
                } else {
                    updateCache.setProductId(stock.getItemId());
                }
                cacheUpdateMap.put(cacheKey, updateCache);
            }
        }
        this.setO2OCache(cacheUpdateMap);
    }

    /**
     * 批量更新O2O库存缓存 - 扣减商品库存
     *
     * @param billLogList
     */
    public void deductionStock(List<StockVirtualDeductionVO> billLogList) {
        // Same flow as unFreezeStock; deduction lowers frozen and total together and copies
        // available unchanged.
        Map<Long, StoreProductStockVO> storeStockMap = this.getO2OCache(billLogList);
        Map<String, StoreProductStockVO> cacheUpdateMap = new HashMap<>();
        for (StockVirtualDeductionVO stock : billLogList) {
            if (!storeStockMap.containsKey(stock.getItemId())) {
                setErrMsg(stock, OmsStockErrorEnum.STOCK_CACHE_NOT_EXIST);
                continue;
            }
            StoreProductStockVO redisStoreStock = storeStockMap.get(stock.getItemId());
            // Same sufficiency rule as unfreezing, checked against the snapshot's frozen figure,
            // with its own error.
            if (redisStoreStock == null || redisStoreStock.getFreezeStockNum().compareTo(stock.getStockNum()) < 0) {
                setErrMsg(stock, OmsStockErrorEnum.DEDUCTION_STOCK_INSUFFICIENT_EXCEPTION);
                continue;
            }
            String cacheKey = getO2OCacheKey(stock);
            if (cacheUpdateMap.containsKey(cacheKey)) {
                // Merging example: frozen 5, stock 10, lines of 2 and 3 end at frozen 0, stock 5.
                StoreProductStockVO updateCache = cacheUpdateMap.get(cacheKey);
                updateCache.setFreezeStockNum(updateCache.getFreezeStockNum().subtract(stock.getStockNum()));
                updateCache.setStockNum(updateCache.getStockNum().subtract(stock.getStockNum()));
            } else {
                StoreProductStockVO updateCache = new StoreProductStockVO();
                updateCache.setFreezeStockNum(redisStoreStock.getFreezeStockNum().subtract(stock.getStockNum()));
                updateCache.setStockNum(redisStoreStock.getStockNum().subtract(stock.getStockNum()));
                updateCache.setVirtualAvailableStockNum(redisStoreStock.getVirtualAvailableStockNum());
                if (Objects.equals(stock.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
                    updateCache.setProductId(stock.getMerchantProductId());
                } else {
                    updateCache.setProductId(stock.getItemId());
                }
                cacheUpdateMap.put(cacheKey, updateCache);
            }
        }
        this.setO2OCache(cacheUpdateMap);
    }

    /**
     * One request entry per distinct item id, asking for frozen and available figures; the result
     * is keyed by item id, which the three O2O methods check with containsKey.
     */
    private <T extends StockVirtualBaseVO> Map<Long, StoreProductStockVO> getO2OCache(List<T> billLogList) {
        //批量库存入参
        StoreProductStockDTO storeProductStock = new StoreProductStockDTO();
        storeProductStock.setStoreProductStockList(billLogList.stream().map(item ->
                new StoreProductStockDTO.StoreProductStock(item.getItemId())
        ).distinct().collect(Collectors.toList()));

        StoreProductStockResultSwitch storeProductStockResultSwitch = new StoreProductStockResultSwitch();
        storeProductStockResultSwitch.setQueryStoreProductFreezeStock(Boolean.TRUE);
        storeProductStockResultSwitch.setQueryStoreProductAvailableStock(Boolean.TRUE);
        storeProductStock.setStoreProductStockResultSwitch(storeProductStockResultSwitch);
        Map<Long, StoreProductStockVO> stockMap = storeProductStockManage.getStoreProductStock(storeProductStock);
        log.info("订单更新O2O库存缓存 更新前的值：{}", JSON.toJSONString(stockMap));
        return stockMap;
    }

    /**
     * Each pending value is written as JSON under its key with the shared expiry; it runs once
     * after the loop, so nothing of a batch is written until all lines are processed.
     */
    private void setO2OCache(Map<String, StoreProductStockVO> cacheUpdateMap) {
        cacheUpdateMap.forEach((cacheKey, cache) -> {
            redisCacheProxy.put(cacheKey, JSON.toJSONString(cache), CACHE_EXPIRATION_TIME);
        });
        log.info("订单更新O2O库存缓存 更新后的值: {}", JSON.toJSONString(cacheUpdateMap));
    }

    /**
     * Stock level 2 keys the entry by merchant product id, any other level by item id; all three
     * O2O methods use this, so lines with the same key merge.
     */
    private <T extends StockVirtualBaseVO> String getO2OCacheKey(T stock) {
        String cacheKey;
        if (Objects.equals(stock.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
            cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(stock.getMerchantProductId().toString());
        } else {
            cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(stock.getItemId().toString());
        }
        return cacheKey;
    }

    /**
     * 获取店铺商品对应发货仓的可用库存，并回填人工分配任务ID
     *
     * @param billLogList
     * @return
     */
    public Map<Long, List<ErpWarehouseStockPO>> getWareHouseAvailableStock(List<StockVirtualFreezeVO> billLogList) {
        //批量库存入参
        StoreProductStockDTO storeProductStock = new StoreProductStockDTO();
        // Requests each (item, code) pair with only the warehouse-store allocation switch on.
        storeProductStock.setStoreProductStockList(billLogList.stream().map(item ->
                new StoreProductStockDTO.StoreProductStock(item.getItemId(), item.getThirdMerchantProductCode())
        ).distinct().collect(Collectors.toList()));

        StoreProductStockResultSwitch storeProductStockResultSwitch = new StoreProductStockResultSwitch();
        storeProductStockResultSwitch.setQueryWarehouseStoreAllocationAvailableStock(Boolean.TRUE);
        storeProductStock.setStoreProductStockResultSwitch(storeProductStockResultSwitch);
        Map<Long, StoreProductStockVO> stockMap = storeProductStockManage.getStoreProductStock(storeProductStock);
        // key:itemId
        for (StockVirtualFreezeVO stock : billLogList) {
            // Copies each found item's assignment task id onto the input line, the field
            // calculateStock reads to build task keys; lines whose item is not found keep their
            // current value.
            StoreProductStockVO productStock = stockMap.get(stock.getItemId());
            if (productStock != null) {
                stock.setAssignStockTaskId(productStock.getAssignTaskId());
            }
        }
        // Maps each product id to the warehouse stock list exactly as its VO gives it.
        HashMap<Long, List<ErpWarehouseStockPO>> result = new HashMap<>(stockMap.size());
        stockMap.forEach((productId, stock) -> {
            List<ErpWarehouseStockPO> list = result.put(productId, stock.getErpWarehouseStockPOList());
        });
        // The guard avoids serializing the result when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("仓库可用库存 {}", JSON.toJSONString(result));
        }
        return result;
    }

    /**
     * 获取店铺商品库存
     *
     * @param itemId
     * @return
     */
    public StoreProductStockVO getStoreVirtualStock(Long itemId, String thirdMerchantProductCode) {
        //批量库存入参
        StoreProductStockDTO storeProductStock = new StoreProductStockDTO();
        // Single-entry request with only the virtual-stock switch on; the result is null when the
        // map has no entry for itemId.
        storeProductStock.setStoreProductStockList(Lists.newArrayList(new StoreProductStockDTO.StoreProductStock(itemId, thirdMerchantProductCode)));

        StoreProductStockResultSwitch storeProductStockResultSwitch = new StoreProductStockResultSwitch();
        storeProductStockResultSwitch.setQueryStoreProductVirtualStock(Boolean.TRUE);

        storeProductStock.setStoreProductStockResultSwitch(storeProductStockResultSwitch);
        Map<Long, StoreProductStockVO> stockMap = storeProductStockManage.getStoreProductStock(storeProductStock);

        return stockMap.get(itemId);
    }

    /**
     * The error is recorded on the line itself; the O2O methods report failures only this way, not
     * through a return value.
     */
    protected <T extends StockVirtualBaseVO> void setErrMsg(T stockVirtualBase, OmsStockErrorEnum errorEnum) {
        stockVirtualBase.setErrorEnum(errorEnum);
        stockVirtualBase.setErrMsg(errorEnum.getErrMsg());
    }

    /**
     * Composite key for the ERP-code and virtual-stock maps. equals and hashCode cover all three
     * fields, so a key from the two-argument constructor, with productId null, never equals one
     * holding a product id. The setters must not change a key while it sits in a HashMap, or
     * lookups miss it.
     */
    public static class WarehouseThirdCode {
        private Long productId;
        private Long warehouseId;
        private String thirdMerchantProductCode;

        public WarehouseThirdCode(Long productId, Long warehouseId, String thirdMerchantProductCode) {
            this.productId = productId;
            this.warehouseId = warehouseId;
            this.thirdMerchantProductCode = thirdMerchantProductCode;
        }

        /**
         * Used for (code, warehouse) keys: bill lines, warehouse cache reads, the error map and
         * second-pass snapshots.
         */
        public WarehouseThirdCode(String thirdMerchantProductCode, Long warehouseId) {
            this.warehouseId = warehouseId;
            this.thirdMerchantProductCode = thirdMerchantProductCode;
        }

        public Long getProductId() {
            return productId;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public Long getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(Long warehouseId) {
            this.warehouseId = warehouseId;
        }

        public String getThirdMerchantProductCode() {
            return thirdMerchantProductCode;
        }

        public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
            this.thirdMerchantProductCode = thirdMerchantProductCode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing getClass means an instance of a subclass never equals a
            // WarehouseThirdCode.
            if (o == null || getClass() != o.getClass()) return false;
            WarehouseThirdCode that = (WarehouseThirdCode) o;
            return new EqualsBuilder()
                    .append(productId, that.productId)
                    .append(warehouseId, that.warehouseId)
                    .append(thirdMerchantProductCode, that.thirdMerchantProductCode)
                    .isEquals();
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields as equals, so equal keys hash alike.
            return new HashCodeBuilder(17, 37)
                    .append(productId)
                    .append(warehouseId)
                    .append(thirdMerchantProductCode)
                    .toHashCode();
        }
    }
}
