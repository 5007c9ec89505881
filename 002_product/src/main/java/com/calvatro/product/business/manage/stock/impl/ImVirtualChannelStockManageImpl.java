/*
 * Keeps per-store channel virtual stock rows in step with the database and the stock caches. Reads
 * merge database rows with cached figures for combination products (typeOfProduct 4).
 * updateStockNotify takes changed component store products and recomputes the stock of every
 * combination group that contains them. It then inserts or updates the group rows, triggers the
 * third-party sync and sends a cache-refresh event. The batch add and update methods write rows by
 * item or id and then clear or invalidate the matching cache entries.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.google.common.collect.Lists;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.product.business.dao.mp.MpCombineMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductStockEvent;
import com.calvatro.product.business.support.event.StockChannelChangeEvent;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.constant.common.StockCommonConstant;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.mp.CombineGroupStoreMpStockVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.generalcache.loadingcache.LoadingProductCache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * 商品渠道虚拟库存
 *
 */
@Service("imVirtualChannelStockManage")
public class ImVirtualChannelStockManageImpl extends OdyEntityService<ImVirtualChannelStockPO,ImVirtualChannelStockVO,PageQueryArgs,QueryArgs,ImVirtualChannelStockMapper> implements ImVirtualChannelStockManage {

    private static final Logger logger = LoggerFactory.getLogger(ImVirtualChannelStockManageImpl.class);
    @Autowired
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;
    @Resource
    private ApplicationEventPublisher publisher;
    @Resource
    private ProductMapper productMapper;
    @Autowired
    private MpCombineMapper mpCombineMapper;
    @Autowired
    private SyncThirdProductManage syncThirdProductManage;
    
    @Resource
    private StockManage stockManage;
    @Autowired
    private RedisCacheProxy redisProxy;

    /**
     * Hands the injected mapper to the OdyEntityService base class, whose inherited helpers, such
     * as batchUpdateFieldsByIdWithTx used below, run against it.
     */
    @Override
    protected ImVirtualChannelStockMapper getMapper() {
        return imVirtualChannelStockMapper;
    }

    /**
     * With a null or empty id list no query runs and a new empty list is returned. Otherwise the
     * mapper's rows for the ids and warehouse type are returned, with combination-product rows
     * overwritten from the stock cache.
     */
    @Override
    public List<ImVirtualChannelStockVO> listStoreProductStockByItemId(List<Long> storeMpIds, Integer warehouseType) {
        List<ImVirtualChannelStockVO> imVirtualChannelStockVOList = Lists.newArrayList();
        if(CollectionUtils.isNotEmpty(storeMpIds)){
            imVirtualChannelStockVOList=imVirtualChannelStockMapper.listStoreProductStockByItemId(storeMpIds, warehouseType);
            this.fillCombineProductStockByCache(imVirtualChannelStockVOList);
        }
        return imVirtualChannelStockVOList;
    }

    /**
     * Only rows whose typeOfProduct equals 4 are changed; ObjectUtils.equals treats a null type as
     * not equal, so those rows are skipped. Their itemIds are sent as product ids in one
     * StoreProductStockDTO, and the map that comes back is keyed by product id. A row with no
     * entry in that map keeps its database values.
     */
    private void fillCombineProductStockByCache(List<ImVirtualChannelStockVO> storeStockList) {
        if(CollectionUtils.isEmpty(storeStockList)) {
            return;
        }
        List<ImVirtualChannelStockVO> combineProductList = storeStockList.stream().filter(item -> ObjectUtils.equals(item.getTypeOfProduct(), 4)).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(combineProductList)) {
            List<Long> combineProducts = combineProductList.stream().map(ImVirtualChannelStockVO::getItemId).collect(Collectors.toList());
            List<StoreProductStockDTO.StoreProductStock> stocks = combineProducts.stream().map(productId -> {
                StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
                stock.setProductId(productId);
                return stock;
            }).collect(Collectors.toList());
            StoreProductStockDTO dto = new StoreProductStockDTO();
            dto.setStoreProductStockList(stocks);

            Map<Long, StoreProductStockVO> stockStockCache = ProductStockUtil.getStoreProductStock(dto);
            for (ImVirtualChannelStockVO virtualChannelStock : combineProductList) {
                StoreProductStockVO redisStoreStock = stockStockCache.get(virtualChannelStock.getItemId());
                if(redisStoreStock != null) {
                    // Both virtualStockNum and virtualAvailableStockNum take the cached available
                    // figure. warehouseId becomes -1, the same value updateStockNotify writes for
                    // combination rows.
                    virtualChannelStock.setFreezeStockNum(redisStoreStock.getFreezeStockNum());
                    virtualChannelStock.setVirtualStockNum(redisStoreStock.getVirtualAvailableStockNum());
                    virtualChannelStock.setVirtualAvailableStockNum(redisStoreStock.getVirtualAvailableStockNum());
                    virtualChannelStock.setWarehouseId(-1L);
                }
            }
        }
    }

    /**
     * The ids are component store products. For each combination group that holds any of them, the
     * group's stock is the smallest count of whole sets the components can fill. That figure is
     * written to the group's own store product row. The write is an update when the row exists and
     * an insert when it does not.
     */
    @Override
    public void updateStockNotify(List<Long> storeMpIdList) {
        // Start time for the elapsed-time log at the end.
        Long start = System.currentTimeMillis();
        if (CollectionUtils.isEmpty(storeMpIdList)) {
            return;
        }
        logger.info("处理组合品计算 {}", storeMpIdList);
        // The store ids limit the later group query to the stores that own the changed products.
        List<Long> storeIdList = productMapper.list(new Q().in("id", storeMpIdList)).stream().map(ProductPO::getStoreId).distinct().collect(Collectors.toList());
        List<Long> combineGroupIdList = mpCombineMapper.listStoreMPCombineGroup(storeMpIdList);
        logger.info("组合品信息 {}", combineGroupIdList);
        // With no store or no group found, the method returns before any write, sync or event.
        if (CollectionUtils.isEmpty(storeIdList) || CollectionUtils.isEmpty(combineGroupIdList)) {

            return;
        }
        List<CombineGroupStoreMpStockVO> combineGroupStoreMpStockVOS = mpCombineMapper.listCombineGroupStoreMpStock(combineGroupIdList, storeIdList);
        // Each key is one combination store product, and its list holds one row per component.
        // Each row also carries the group's own fields, such as the existing stock row id and the
        // merchant data.
        Map<Long, List<CombineGroupStoreMpStockVO>> groupStoreMpMap = combineGroupStoreMpStockVOS.stream().collect(Collectors.groupingBy(CombineGroupStoreMpStockVO::getGroupStoreMpId));
        Set<Map.Entry<Long, List<CombineGroupStoreMpStockVO>>> entries = groupStoreMpMap.entrySet();
        logger.info("组合品子品信息 {}", groupStoreMpMap);
        Iterator<Map.Entry<Long, List<CombineGroupStoreMpStockVO>>> iterator = entries.iterator();
        List<ImVirtualChannelStockPO> addStockList = new ArrayList<>();
        List<ImVirtualChannelStockPO> updateStockList = new ArrayList<>();
        List<Long> productId = new ArrayList<>();
        List<Long> subStoreMpId = combineGroupStoreMpStockVOS.stream().map(CombineGroupStoreMpStockVO::getStoreMpId).collect(Collectors.toList());
        // Live available stock for every component in the affected groups. Null or negative values
        // are set to zero in place so that they cannot drive a group's stock below zero.
        Map<Long, BigDecimal> stockMap = stockManage.getStoreVirtualAvailableStockMap(subStoreMpId);
        for (Map.Entry<Long, BigDecimal> entry : stockMap.entrySet()) {
        	BigDecimal stock = entry.getValue();
        	if(stock == null ||stock.compareTo(BigDecimal.ZERO) < 0){
        		entry.setValue(BigDecimal.ZERO);
			}
		}
        while (iterator.hasNext()) {
            Map.Entry<Long, List<CombineGroupStoreMpStockVO>> next = iterator.next();
            List<CombineGroupStoreMpStockVO> storeMpStockList = next.getValue();
            if (CollectionUtils.isEmpty(storeMpStockList)) {
                continue;
            }
            BigDecimal stock = storeMpStockList.stream().map(item -> {
            	// The live figure is used first, then the row's stockNum, then zero, and the
            	// result is clamped at zero. A null subNum counts as 1. The division rounds down.
            	// For example, component A has 7 in stock with subNum 2, giving 3, and B has 5
            	// with subNum 1, giving 5. The group stock is the minimum, which is 3.
            	BigDecimal stockNum = Optional.ofNullable((stockMap.get(item.getStoreMpId()) != null?stockMap.get(item.getStoreMpId()):item.getStockNum())).orElse(BigDecimal.ZERO).max(BigDecimal.ZERO);
                BigDecimal subNum = BigDecimal.valueOf(Optional.ofNullable(item.getSubNum()).orElse(1));
				return 	stockNum.divide(subNum, 0, BigDecimal.ROUND_DOWN);
            }).min(BigDecimal::compareTo).orElse(BigDecimal.ZERO);
            // The first component row says whether the group already has a stock row. If it does,
            // only the three quantity fields are updated by id, and the frozen stock is reset to
            // zero.
            if (storeMpStockList.get(0).getGroupStoreMpStockId() != null) {
                //update
                ImVirtualChannelStockPO groupStoreProduct = new ImVirtualChannelStockPO();
                groupStoreProduct.setFreezeStockNum(BigDecimal.ZERO);
                groupStoreProduct.setVirtualAvailableStockNum(stock);
                groupStoreProduct.setVirtualStockNum(stock);
                groupStoreProduct.setId(storeMpStockList.get(0).getGroupStoreMpStockId());
                updateStockList.add(groupStoreProduct);
                productId.add(storeMpStockList.get(0).getGroupStoreMpId());
                continue;
            }
            // There is no stock row yet, so a new one is built from the first component's group
            // fields. productId and itemId both take the group store product id. warehouseId is
            // -1, and id stays null because this branch is only reached when it is null.
            CombineGroupStoreMpStockVO combineGroupStoreMpStockVO = storeMpStockList.get(0);
            ImVirtualChannelStockPO groupStoreProduct = new ImVirtualChannelStockPO();
            groupStoreProduct.setFreezeStockNum(BigDecimal.ZERO);
            groupStoreProduct.setVirtualAvailableStockNum(stock);
            groupStoreProduct.setVirtualStockNum(stock);
            groupStoreProduct.setMerchantId(combineGroupStoreMpStockVO.getMerchantId());
            groupStoreProduct.setMerchantProductId(combineGroupStoreMpStockVO.getGroupMpId());
            groupStoreProduct.setChannelCode(combineGroupStoreMpStockVO.getChannelCode());
            groupStoreProduct.setStoreId(combineGroupStoreMpStockVO.getStoreId());
            groupStoreProduct.setWarehouseId(-1L);
            groupStoreProduct.setProductId(combineGroupStoreMpStockVO.getGroupStoreMpId());
            groupStoreProduct.setItemId(combineGroupStoreMpStockVO.getGroupStoreMpId());
            groupStoreProduct.setId(storeMpStockList.get(0).getGroupStoreMpStockId());
            groupStoreProduct.setCompanyId(CommonConstant.COMPANY_ID);
            addStockList.add(groupStoreProduct);
            productId.add(storeMpStockList.get(0).getGroupStoreMpId());
        }
        // Inserts and updates are both written before the sync and the event, so the work they
        // trigger reads the new figures.
        if(CollectionUtils.isNotEmpty(addStockList)) {
            logger.info("新增库存 {}", addStockList);
            imVirtualChannelStockMapper.batchAddByJdbc(new BatchInsertParam(addStockList));
        }
        if (CollectionUtils.isNotEmpty(updateStockList)) {
            logger.info("更新库存 {}", updateStockList);
            imVirtualChannelStockMapper.batchUpdate(new BatchUpdateParam(updateStockList).withUpdateFields("virtualStockNum", "freezeStockNum","virtualAvailableStockNum").eqField("id"));
        }
        // productId holds every group store product handled in the loop, whether it was inserted
        // or updated.
        syncThirdProductManage.syncThirdMp(productId, 3, 2);
        //发送库存事件 刷新缓存
        EventUtil.sendEvent(new StoreProductStockEvent().setStoreProductIdList(productId));
        logger.info("【组合品库存计算耗时】  {}个商品  {}毫秒", storeMpIdList.size(), System.currentTimeMillis() - start);
    }
    /**
     * Inserts only the rows whose itemId has no existing row under the single-store warehouse id,
     * so existing rows are left as they are. The loading stock cache is cleared only for the
     * inserted items.
     */
    @Override
    public void batchAddSingleStoreStockWithTx(List<ImVirtualChannelStockPO> imVirtualChannelStockList) {
        if (CollectionUtils.isNotEmpty(imVirtualChannelStockList)) {
            List<Long> itemIdList = imVirtualChannelStockList.stream().map(ImVirtualChannelStockPO::getItemId).collect(Collectors.toList());
            // Only itemId and id are selected, because the result is used only to test whether a
            // row exists.
            List<ImVirtualChannelStockPO> existsChannelStockList = this.imVirtualChannelStockMapper.list(new Q().selects("itemId", "id").in("itemId", itemIdList).eq("warehouseId", StockCommonConstant.SINGLE_STORE_STOCK_WAREHOUSE_ID));
            Set<Long> existsItemIdSet = new HashSet<>();
            if (CollectionUtils.isNotEmpty(existsChannelStockList)) {
                existsItemIdSet = existsChannelStockList.stream().map(ImVirtualChannelStockPO::getItemId).collect(Collectors.toSet());
            }
            List<ImVirtualChannelStockPO> addList = Lists.newArrayList();
            for (ImVirtualChannelStockPO imVirtualChannelStockPO : imVirtualChannelStockList) {
                if (!existsItemIdSet.contains(imVirtualChannelStockPO.getItemId())) {
                    addList.add(imVirtualChannelStockPO);
                }
            }
            if (CollectionUtils.isNotEmpty(addList)) {
                this.imVirtualChannelStockMapper.batchAddByJdbc(new BatchInsertParam(addList));
                LoadingProductCache.newLoadingCache().getStock().clear(addList.stream().map(ImVirtualChannelStockPO::getItemId).collect(Collectors.toList()));
            }
            // The ids come from addList, so when every item already exists the event is still
            // published, but with an empty list.
            List<Long> ids = addList.stream().map(ImVirtualChannelStockPO::getItemId).distinct().collect(Collectors.toList());
            publisher.publishEvent(new StockChannelChangeEvent(null, ids));
        }
    }

    /**
     * Updates only the two virtual quantity fields, matching rows by id. It then removes the Redis
     * warehouse stock entry for each item, so every row must carry both an id and a non-null
     * itemId.
     */
    @Override
    public void batchUpdateSingleStoreStockWithTx(List<ImVirtualChannelStockPO> imVirtualChannelStockList) {
        if (CollectionUtils.isNotEmpty(imVirtualChannelStockList)) {
            this.imVirtualChannelStockMapper.batchUpdateByJdbc(new BU(imVirtualChannelStockList, "virtualStockNum", "virtualAvailableStockNum").eqField("id"));
        	for (ImVirtualChannelStockPO stock : imVirtualChannelStockList) {
        		// 删除缓存
        		String lockKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(
                        stock.getItemId().toString());
                redisProxy.remove(lockKey);
        	}
        	
        }
    }

    /**
     * Inserts new rows and updates existing rows by id in one call. Updates change only the two
     * quantity fields and updateTime. Unlike the single-store methods, this one clears no cache
     * and publishes no event.
     */
    @Override
    public void saveBatchImVirtualChannelStockPOWithTx(List<ImVirtualChannelStockPO> addStoreStockList,
                                                       List<ImVirtualChannelStockPO> updateStoreStockList) {
        if(CollectionUtils.isNotEmpty(addStoreStockList)){
            this.imVirtualChannelStockMapper.batchAdd(new BatchInsertParam(addStoreStockList));
        }
        if(CollectionUtils.isNotEmpty(updateStoreStockList)){
            this.batchUpdateFieldsByIdWithTx(updateStoreStockList,
                    "virtualStockNum",  "updateTime","virtualAvailableStockNum");
        }

    }



}
