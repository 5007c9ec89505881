/*
 * Maintains store virtual stock rows keyed by product id and third-party product code. It also
 * lists them by page, with merchant and store names filled in from remote calls. The change path
 * looks up existing rows and splits the input into inserts and updates, then writes each group
 * through the mapper. It then updates Redis: new rows get a flag in a shared hash, and cached
 * entries for updated rows are adjusted under a per-product lock. Afterwards it checks third-party
 * codes for the updated products and sends stock, sync and channel events for every product in the
 * input, while freeze, unfreeze and deduction go straight to the mapper.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Maps;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImStoreVirtualStockMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.stock.ErpStockSyncManage;
import com.calvatro.product.business.manage.stock.ImStoreVirtualStockService;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductStockEvent;
import com.calvatro.product.business.support.event.StockChannelChangeEvent;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.ImStoreVirtualStockDTO;
import com.calvatro.product.model.enums.mp.StockCacheEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImStoreVirtualStockPO;
import com.calvatro.product.model.vo.stock.ImStoreVirtualStockVO;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * Spring singleton; all state lives in the injected collaborators, so calls share only the
 * database and Redis.
 */
@Service
public class ImStoreVirtualStockServiceImpl implements ImStoreVirtualStockService {

    private static final Logger log = LoggerFactory.getLogger(ImStoreVirtualStockServiceImpl.class);

    @Autowired
    private ImStoreVirtualStockMapper mapper;

    @Autowired
    private MerchantRpcService merchantRpcService;

    @Autowired
    private ApplicationEventPublisher publisher;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    /**
     * Distributed lock used only by changeVirtualStockCache to serialize cache edits per product
     * and code pair.
     */
    @Autowired
    IProjectLock projectLock;

    @Autowired
    private RedisCacheProxy redisProxy;

    @Autowired
    private ErpStockSyncManage erpStockSyncManage;

    @Autowired
    private ProductMapper productMapper;

    /**
     * 根据商品id和第三方商品编码查询虚拟库存
     * @param list
     * @return
     */
    @Override
    public List<ImStoreVirtualStockDTO> listStockByProductIdAndThirdProductCode(List<ImStoreVirtualStockDTO> list) {
        return mapper.listStockByProductIdAndThirdProductCode(list);
    }

    /**
     * 根据商品id查询虚拟库存
     * @param list
     * @return
     */
    @Override
    public List<ImStoreVirtualStockDTO> listStockByProductId(List<Long> list) {
        // A null or empty list yields null, not an empty list, so callers must null-check the
        // result.
        if (CollectionUtils.isNotEmpty(list)) {
            return mapper.listStockByProductId(list);
        }
        return null;
    }

    @Override
    public PageResult<ImStoreVirtualStockVO> listStoreVirtualStockByPage(ImStoreVirtualStockVO imVirtualChannelStock) {
        // Both paging values must be at least 1; a current page of 0 fails here before any query
        // runs.
        if (imVirtualChannelStock.getCurrentPage() <= 0) {
            throw OdyExceptionFactory.businessException("100187");
        }

        if (imVirtualChannelStock.getItemsPerPage() <= 0) {
            throw OdyExceptionFactory.businessException("100219");
        }

        List<ImStoreVirtualStockVO> imStoreVirtualStockList = mapper.listByPage(imVirtualChannelStock);
        if (CollectionUtils.isNotEmpty(imStoreVirtualStockList)) {
            // Ids are passed on as read, so repeats and nulls from the rows reach the remote
            // lookups unchanged.
            List<Long> merchantIdList = imStoreVirtualStockList.stream().map(ImStoreVirtualStockVO::getMerchantId).collect(Collectors.toList());
            List<Long> storeIdList = imStoreVirtualStockList.stream().map(ImStoreVirtualStockVO::getStoreId).collect(Collectors.toList());
            Map<Long, String> merchantMap = getMerchantMap(merchantIdList);
            Map<Long, String> storeMap = getStoreMap(storeIdList);

            for (ImStoreVirtualStockVO virtualChannelStockVO : imStoreVirtualStockList) {
                // Rows whose merchant or store is missing from the lookup keep their names unset
                // instead of failing the page.
                if (merchantMap.containsKey(virtualChannelStockVO.getMerchantId())) {
                    virtualChannelStockVO.setMerchantName(merchantMap.get(virtualChannelStockVO.getMerchantId()));
                }

                if (storeMap.containsKey(virtualChannelStockVO.getStoreId())) {
                    virtualChannelStockVO.setStoreName(storeMap.get(virtualChannelStockVO.getStoreId()));
                }
            }
        }

        // The total counts every row of the filters, through listByPage's count statement.
        return new PageResult<>(imStoreVirtualStockList, PageHelper.count(() -> mapper.listByPage(imVirtualChannelStock)));
    }

    private Map<Long, String> getMerchantMap(List<Long> merchantIds) {
        // toMap has no merge function, so the response must not repeat a merchant id; a repeat
        // makes collect throw IllegalStateException. Null or empty results give an empty map.
        List<MerchantOrgOutDTO> merchantInfoList = merchantRpcService.queryStoreOrgById(merchantIds);
        Map<Long, String> merchantId2Name = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(merchantInfoList)) {
            merchantId2Name = merchantInfoList.stream().collect(Collectors.toMap(
                    MerchantOrgOutDTO::getMerchantId, MerchantOrgOutDTO::getMerchantName));
        }

        return merchantId2Name;
    }

    /**
     * Any failure of the remote call is logged and swallowed, returning an empty or partial map so
     * the listing still succeeds without store names.
     */
    protected Map<Long, String> getStoreMap(List<Long> storeIdList) {
        Map<Long, String> storeMap = new HashMap<>();
        try {
            StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
            request.setStoreIds(storeIdList);
            request.setPageNum(0);
            // Page size equals the number of ids passed, repeats included, so one page can cover
            // every requested store.
            request.setPageSize(storeIdList.size());
            PageResponse<StoreQueryStoreBasicInfoPageResponse> result = SoaSdk.invoke(request);
            if (result == null || result.getData() == null) {
                log.error("未获取到店铺信息，店铺ID:[{}]", storeIdList);
                return storeMap;
            }
            // When the response repeats a store id, the first name is kept.
            storeMap = result.getData().stream().collect(Collectors.toMap(StoreQueryStoreBasicInfoPageResponse::getStoreId, StoreQueryStoreBasicInfoPageResponse::getStoreName, (v1, v2) -> v1));
        } catch (Exception e) {
            log.error("获取店铺异常", e);
        }
        return storeMap;

    }

    @Override
    public void virtualStockNumChange(List<ImStoreVirtualStockDTO> stockChangeList) {
        if (CollUtil.isEmpty(stockChangeList)) {
            return;
        }
        log.info("虚拟库存配置变更 changeStock: {}", JSONObject.toJSONString(stockChangeList));
        // 查询库中是否存在
        List<ImStoreVirtualStockDTO> existStockList = mapper.listStockByProductIdAndThirdProductCode(stockChangeList);
        Map<String, ImStoreVirtualStockDTO> existStockMap = new HashMap<>();
        // Rows are matched on product id and third-party code only, so for product 1001 and code
        // A7 the key is "1001-A7"; store id plays no part in matching.
        Function<ImStoreVirtualStockDTO, String> key = item -> StrUtil.join("-", item.getProductId(), item.getThirdProductCode());
        if (CollUtil.isNotEmpty(existStockList)) {
            // If the database returns two rows with the same key, the first one wins and later
            // ones are ignored.
            existStockMap = existStockList.stream().collect(Collectors.toMap(key, Function.identity(), (v1, v2) -> v1));
        }
        List<ImStoreVirtualStockPO> addStockList = new ArrayList<>();
        List<ImStoreVirtualStockPO> updateStockList = new ArrayList<>();
        for (ImStoreVirtualStockDTO stockChange : stockChangeList) {
            ImStoreVirtualStockPO storeVirtualStock = new ImStoreVirtualStockPO();
            storeVirtualStock.setProductId(stockChange.getProductId());
            storeVirtualStock.setThirdProductCode(stockChange.getThirdProductCode());
            storeVirtualStock.setStoreId(stockChange.getStoreId());
            if (existStockMap.containsKey(key.apply(stockChange))) {
                ImStoreVirtualStockDTO imStoreVirtualStock = existStockMap.get(key.apply(stockChange));
                // An update carries the existing row id and the new virtual number only. Freeze
                // and available numbers are not set here, so they are left to the mapper's update.
                storeVirtualStock.setId(imStoreVirtualStock.getId());
                storeVirtualStock.setVirtualStockNum(stockChange.getVirtualStockNum());
                updateStockList.add(storeVirtualStock);
            } else {
                storeVirtualStock.setVirtualStockNum(stockChange.getVirtualStockNum());
                // A new row starts with nothing frozen, so available equals the configured number:
                // 50 configured gives 50 available.
                storeVirtualStock.setFreezeStockNum(BigDecimal.ZERO);
                storeVirtualStock.setVirtualAvailableStockNum(stockChange.getVirtualStockNum());
                addStockList.add(storeVirtualStock);
            }
        }
        if (CollUtil.isNotEmpty(addStockList)) {
            mapper.batchAdd(new BatchInsertParam(addStockList));
            // Flags are written only after the batch insert, so a failed insert leaves no flag
            // behind.
            addVirtualFlag(addStockList);
        }
        if (CollUtil.isNotEmpty(updateStockList)) {
            // Products are read with a fixed column list before the update. Their third-party
            // codes are checked only after the database and cache writes.
            List<ProductPO> productList = productMapper.list(new Q(
                    "id", "chainCode", "thirdMerchantProductCode", "storeId", "merchantId", "merchantProductId", "channelCode", "isLockThirdCode", "warehouseType", "code")
                    .in("id", updateStockList.stream().map(ImStoreVirtualStockPO::getProductId).collect(Collectors.toList())));
            mapper.virtualStockNumChange(updateStockList);
            //缓存变更
            changeVirtualStockCache(updateStockList);
            erpStockSyncManage.productThirdProductCodeCheckWithTx(productList);
        }
        // Ids come from the whole input, new and updated rows alike, so every product sent in gets
        // the events below.
        List<Long> storeMpIdList = stockChangeList.stream().map(ImStoreVirtualStockDTO::getProductId).collect(Collectors.toList());
        // 商品价格库存
        EventUtil.sendEvent(new StoreProductStockEvent().setStoreProductIdList(storeMpIdList));
        syncThirdProductManage.syncThirdMp(storeMpIdList, 3, 2);
        // Published with a null first argument; only the product id list is supplied.
        publisher.publishEvent(new StockChannelChangeEvent(null, storeMpIdList));
    }

    private void addVirtualFlag(List<ImStoreVirtualStockPO> addStockList) {
        for(ImStoreVirtualStockPO item : addStockList) {
            // Every new pair goes into one shared hash with a field like "1001_A7" set to true;
            // existing fields are overwritten.
            redisProxy.hSet(ThirdSyncTimeRedisEnum.STORE_PRODUCT_VIRTUAL_CACHE.getKey("all"), item.getProductId() + "_" + item.getThirdProductCode(), Boolean.TRUE);
        }
    }

    private void changeVirtualStockCache(List<ImStoreVirtualStockPO> updateStockList) {
        log.info("变更虚拟库存缓存  {} ", JSONObject.toJSONString(updateStockList));
        if(CollectionUtils.isEmpty(updateStockList)){
            return;
        }
        List<Long> list = updateStockList.stream().map(BaseEntity::getId).collect(Collectors.toList());
        //逐个商品加锁更新虚拟库存缓存
        for(ImStoreVirtualStockPO po : updateStockList){
            // The lock key uses the same productId_code form as the virtual flag field.
            String code = po.getProductId() + "_" + po.getThirdProductCode();
            String lockKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(code);
            Boolean lock = Boolean.FALSE;
            try {
                // An interrupt restores the thread's interrupt flag but leaves lock false, so it
                // ends in the same business exception as a failed acquire.
                lock = projectLock.tryLock(lockKey, 8L,
                        TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Failing to lock any pair aborts the loop. Pairs handled earlier in this call keep
            // their updated cache entries.
            if (!lock) {
                throw OdyExceptionFactory.businessException("150000", new Object[]{"更新缓存异常"});
            }
            try{
                String cacheKey = StockCacheEnum.STORE_PRODUCT_VIRTUAL_STOCK.getKey(String.valueOf(po.getProductId()), po.getThirdProductCode());
                if(redisProxy.exists(cacheKey)){
                    String cache = (String) redisProxy.get(cacheKey);
                    ImStoreVirtualStockVO redisStoreStockVO = JSONObject.parseObject(cache, ImStoreVirtualStockVO.class);
                    // The incoming number is added to the cached virtual number: cached 30 with 20
                    // gives 50.
                    redisStoreStockVO.setVirtualStockNum(redisStoreStockVO.getVirtualStockNum().add(po.getVirtualStockNum()));
                    // A negative sum is clamped to zero, e.g. 30 plus -40. intValue truncates, so
                    // a sum such as -0.5 counts as 0 and is kept.
                    if(redisStoreStockVO.getVirtualStockNum().intValue() < 0){
                        redisStoreStockVO.setVirtualStockNum(BigDecimal.ZERO);
                    }
                    // Available is recomputed from the cached freeze value: 50 virtual minus 5
                    // frozen leaves 45.
                    redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getVirtualStockNum().subtract(redisStoreStockVO.getFreezeStockNum()));
                    log.info("设置缓存 {} {}", cacheKey, JSONObject.toJSONString(redisStoreStockVO));
                    // The entry is rewritten as JSON with 24*60 as the expiry argument.
                    redisProxy.put(cacheKey, JSONObject.toJSONString(redisStoreStockVO), 24*60);

                }else{
                    log.info("没有缓存不设置 {}", cacheKey);
                    // When no entry exists, none is built from the database; only existing entries
                    // are adjusted.
                    redisProxy.remove(cacheKey);
                }
            }catch (Exception e){
                // Any failure inside the locked block, including a JSON parse error, becomes
                // business error 150000. The finally block still releases the lock.
                log.error("加载虚拟缓存异常 {}", JSONObject.toJSONString(po), e);
                throw OdyExceptionFactory.businessException("150000", new Object[]{"更新缓存异常"});
            }
            finally {
                projectLock.unlock(lockKey);
            }
        }


    }

    @Override
    public int virtualStockFreeze(Long id, BigDecimal stockNum) {
        // Passes the mapper's int result straight back; no cache or event work happens here,
        // unlike in virtualStockNumChange.
        return mapper.virtualStockFreeze(id, stockNum);
    }

    @Override
    public int virtualStockUnFreeze(Long id, BigDecimal stockNum) {
        // Same pass-through shape as freeze; any checks on the row and amount are left to the
        // mapper statement.
        return mapper.virtualStockUnFreeze(id, stockNum);
    }

    @Override
    public int virtualStockDeduction(Long id, BigDecimal stockNum) {
        // Deduction also leaves Redis untouched, so cached virtual entries change only through
        // virtualStockNumChange.
        return mapper.virtualStockDeduction(id, stockNum);
    }
}
