/*
 * Shared base for the batch freeze, unfreeze and deduction handlers of store stock. Each handler
 * works on a list of StockVirtualBaseVO requests held in StoreStockFreezeContext, and each step
 * here reads and rewrites that shared list. When a step rejects a request, it removes the request
 * from the list, sets an OmsStockErrorEnum and message on it, and passes it to
 * StoreStockFreezeContext.setError. Later steps depend on context set by earlier ones.
 * paramValidate initialises the context. batchTryLock and batchCalculationCache read the
 * item-to-lock-key map that batchGetLockKeys stores, and getProductList and setVirtualCache read
 * its product map.
 */
package com.calvatro.product.business.manage.stock.store.batch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingDetailMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingMapper;
import com.calvatro.product.business.manage.stock.ImStoreStockBillLogManage;
import com.calvatro.product.business.manage.stock.store.freeze.StoreStockFreezeContext;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.newCache.common.ProductStockCacheUtils;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.ValidatorUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.common.StockCommonConstant;
import com.calvatro.product.model.constant.stock.StockTypeConstant;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.OmsStockSyncMqTagEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.RedisStoreStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.util.spring.SpringApplicationContext;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.response.ChannelQueryChannelResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description: 无仓库存基类
 **/
@Component
public abstract class StoreStockBatchOperateBase {

    private static final Logger logger = LoggerFactory.getLogger(StoreStockBatchOperateBase.class);
    /**
     * Used both for the cached channel map and for the JSON stock entries that setActualCache and
     * setVirtualCache write back.
     */
    @Autowired
    protected RedisCacheProxy redisProxy;

    @Autowired
    protected PageInfoManager pageInfoManager;
    /**
     * Item locks are taken through this in batchTryLock, which waits up to 3 seconds per key, and
     * released in batchReplaceLocks.
     */
    @Autowired
    protected IProjectLock projectLock;

    @Autowired
    protected ImVirtualChannelStockMapper imVirtualChannelStockMapper;



    @Autowired
    protected SkuThirdCodeMappingMapper skuThirdCodeMappingMapper;

    @Autowired
    protected SkuThirdCodeMappingDetailMapper skuThirdCodeMappingDetailMapper;
    @Autowired
    protected MerchantProductStockMapper merchantProductStockMapper;
    @Autowired
    protected ImStoreStockBillLogManage imStoreStockBillLogManage;
    @Autowired
    protected ImStoreStockBillLogMapper imStoreStockBillLogMapper;



    /**
     * tag
     */
    public abstract String getTag();

    /**
     * 业务处理
     */
    public abstract void handle(List<StockVirtualBaseVO> stockVirtualBaseVOList);

    /**
     * 根据配置的类型获取对应的处理类
     * @param type
     * @return
     */
    public static StoreStockBatchOperateBase getContext(Integer type,String optType){
        // Only warehouse type 1 is dispatched. Any other type only logs and returns null. Type 1
        // with a tag other than deduction, unfreeze or freeze also returns null, so callers must
        // handle a null handler.
        if(StockCommonConstant.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.equals(type)){
            if(OmsStockSyncMqTagEnum.VIRTUAL_STOCK_DEDUCTION.getTag().equals(optType)){
                // The handler is looked up by bean name and cast, so these names must match the
                // registered names of the concrete subclasses.
                return (StoreStockBatchOperateBase) SpringApplicationContext.getBean("singleStoreStockBatchDeduction");
            }
            if(OmsStockSyncMqTagEnum.VIRTUAL_STOCK_UNFREEZE.getTag().equals(optType)){
                return (StoreStockBatchOperateBase) SpringApplicationContext.getBean("singleStoreStockBatchUnFreeze");
            }
            if(OmsStockSyncMqTagEnum.VIRTUAL_STOCK_FREEZE.getTag().equals(optType)){
                return (StoreStockBatchOperateBase) SpringApplicationContext.getBean("singleStoreStockBatchFreeze");
            }
        }else {
            logger.info("【有仓逻辑暂不处理】");
        }
        return null;
    }



    /**
     * 批量获取锁
     *
     */
    public void batchTryLock() {
        logger.info("上锁类class {}",projectLock.getClass().getSimpleName());
        // The keys map comes from batchGetLockKeys, so that method must run before this one.
        Map<Long, String> keysMap = StoreStockFreezeContext.getKeysMap();
        List<StockVirtualBaseVO> stockVirtualFreezeList = StoreStockFreezeContext.getStockVirtualFreezeList();
        // The grouping is used only to test membership. Because the keys map is keyed by itemId,
        // several requests for one item share a single lock and it is taken once.
        Map<Long, List<StockVirtualBaseVO>> freezeMap = stockVirtualFreezeList.stream().collect(Collectors.groupingBy(StockVirtualBaseVO::getItemId));
        List<Long> delList = new ArrayList<>();
        List<String> successLockKeys = new ArrayList<>();
        keysMap.forEach((itemId,lockKey)->{
            // Keys whose item has already been removed from the working list are not locked.
            if(freezeMap.containsKey(itemId)){
                boolean flag = Boolean.FALSE;
                try {
                    // An exception from tryLock leaves flag false, so it counts as a failed lock
                    // just like a timeout.
                    flag = projectLock.tryLock(lockKey, 3L, TimeUnit.SECONDS);
                }catch (Exception e){
                    // treated as a failed lock below
                }
                if(!flag){
                    delList.add(itemId);
                }else {
                    // This list is only logged below; it is not stored in the context.
                    successLockKeys.add(lockKey);
                }
            }
        });
        logger.info("【批量上锁成功】 {}", JSONObject.toJSONString(successLockKeys));
        logger.info("【上锁失败的店铺商品】 {}", JSONObject.toJSONString(delList));
        logger.info("【上锁删除前数据】 {}",JSONObject.toJSONString(stockVirtualFreezeList));
        // Removal goes by itemId, so every request for an item whose lock failed is dropped. For
        // example, with requests A, A and B where A's lock failed, both A requests get
        // TRY_LOCK_STOCK_EXCEPTION and only B remains.
        if(CollectionUtils.isNotEmpty(delList)){
            Iterator<StockVirtualBaseVO> iterator = stockVirtualFreezeList.iterator();
            while (iterator.hasNext()) {
                StockVirtualBaseVO baseVO = iterator.next();
                if (delList.contains(baseVO.getItemId())) {
                    baseVO.setErrorEnum(OmsStockErrorEnum.TRY_LOCK_STOCK_EXCEPTION);
                    baseVO.setErrMsg("库存上锁异常");
                    StoreStockFreezeContext.setError(baseVO);
                    iterator.remove();
                }
            }
        }

        logger.info("【上锁删除后数据】 {}",JSONObject.toJSONString(stockVirtualFreezeList));
        StoreStockFreezeContext.setStockVirtualFreezeList(stockVirtualFreezeList);
        // The lock flag is set once the pass finishes, even if every lock attempt failed and the
        // list is now empty.
        StoreStockFreezeContext.setLock(Boolean.TRUE);
    }

    /**
     * 异常释放锁
     */
    protected void batchReplaceLocks(List<String> successLockKeys) {
        // Each key is released on its own, and a failure is logged and swallowed so one bad
        // release does not stop the remaining keys from being unlocked.
        for (String successLockKey : successLockKeys) {
            try {
                projectLock.unlock(successLockKey);
            }catch (Exception e){
                logger.info("【库存操作-释放锁】 失败 {} {}",successLockKey,e.getMessage());
            }
        }
    }


    /**
     * 获取B2C
     */
    protected Map<String, ChannelQueryChannelResponse> getB2CChannelMap(){
        String key="order:stock:lock:B2C";
        // On a hit the cached object is cast straight back to the map type, which relies on the
        // value having been stored by this same method below.
        Object cached = redisProxy.get(key);
        if (cached != null) {
            return (Map<String, ChannelQueryChannelResponse>) cached;
        }
        ChannelQueryChannelRequest request =new ChannelQueryChannelRequest();
        // On a cache miss, channels of mode B2C and BBC are fetched through the SOA SDK and cached
        // under the fixed key with an expiry of 60 in RedisCacheProxy's units.
        request.setChannelMode(Arrays.asList("B2C","BBC"));
        Map<String, ChannelQueryChannelResponse> responseMap = SoaSdk.invoke(request);
        redisProxy.put(key,responseMap,60);
        return responseMap;
    }

    /**
     *获取锁的key
     */
    public Map<Long,String> batchGetLockKeys() {
        // Builds one lock key per item, drops requests whose product is missing or lacks a
        // required third code, and stores the keys, stock types, product ids, products and
        // filtered list in the context.
        List<StockVirtualBaseVO> sortedStockVirtualFreezeList = StoreStockFreezeContext.getStockVirtualFreezeList();
        // An empty list returns a fresh empty map and leaves the context untouched.
        if(CollectionUtils.isEmpty(sortedStockVirtualFreezeList)){
            return Maps.newHashMap();
        }
        List<String> channelList =ProductStockCacheUtils.getB2CChannelMap();
        // Product ids are taken before any filtering, so the ids stored in the context at the end
        // still include requests removed below.
        List<Long> productIds = sortedStockVirtualFreezeList.stream().map(StockVirtualBaseVO::getItemId).collect(Collectors.toList());
        List<ProductPO> productList = new ArrayList<>(ProductCacheUtils.getStoreProductMultiCache(productIds).values());
        // Duplicate product ids keep the first product. Requests for the same item therefore
        // share, and mutate, one ProductPO instance.
        Map<Long, ProductPO> productMap = productList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (i1, i2) -> i1));
        Map<Long,String> keysMap = new HashMap<>();
        List<String> billCodes = sortedStockVirtualFreezeList.stream().map(StockVirtualBaseVO::getBillCode).collect(Collectors.toList());
        // All bill codes are looked up with the bill type of the first request only, so a code
        // logged under a different type is not found.
        List<ImStoreStockBillLogPO> billLogList = imStoreStockBillLogMapper.listStoreStockBillList(billCodes,sortedStockVirtualFreezeList.get(0).getBillType());
        Map<String, ImStoreStockBillLogPO> billLogMap = billLogList.stream().collect(Collectors.toMap(ImStoreStockBillLogPO::getBillCode, Function.identity(), (i1, i2) -> i1));
        Map<Long,Integer> stockTypeMap = new HashMap<>(16);
        Iterator<StockVirtualBaseVO> iterator = sortedStockVirtualFreezeList.iterator();
        while (iterator.hasNext()) {
            StockVirtualBaseVO freezeVO = iterator.next();
            if (!productMap.containsKey(freezeVO.getItemId())) {
                iterator.remove();
                freezeVO.setErrorEnum(OmsStockErrorEnum.PRODUCT_NOT_EXISTS_EXCEPTION);
                freezeVO.setErrMsg("店铺商品不存在");
                StoreStockFreezeContext.setError(freezeVO);
            }else {
                ProductPO product = productMap.get(freezeVO.getItemId());
                if (billLogMap.containsKey(freezeVO.getBillCode())){
                    // A bill log for the request's bill code overrides the product's third
                    // merchant product code in place. If two requests for one item carry bill
                    // codes with different codes, the last request processed decides the code used
                    // for the lock key and by setVirtualCache.
                    product.setThirdMerchantProductCode(billLogMap.get(freezeVO.getBillCode()).getThirdMerchantProductCode());
                    productMap.put(freezeVO.getItemId(), product);
                }
                // A product on one of the returned channels, belonging to merchant MERCHANT_ID_2
                // and still without a third merchant product code after the override, cannot be
                // handled and is rejected.
                if(channelList.contains(product.getChannelCode())
                        && ObjectUtils.equals(product.getMerchantId(),MpCommonConstant.MERCHANT_ID_2)
                        && StringUtils.isEmpty(product.getThirdMerchantProductCode())){
                    iterator.remove();
                    freezeVO.setErrorEnum(OmsStockErrorEnum.PRODUCT_NOT_EXISTS_EXCEPTION);
                    freezeVO.setErrMsg("店铺商品发货码不存在");
                    StoreStockFreezeContext.setError(freezeVO);
                } else {
                    // The pair gives the lock key on the left and the stock type on the right.
                    // Both are recorded per itemId, so repeated items overwrite with the last
                    // request's values.
                    Pair<String, Integer> lockKey = ProductStockCacheUtils.getLockKey(product,channelList);
                    keysMap.put(freezeVO.getItemId(), lockKey.getLeft());
                    stockTypeMap.put(freezeVO.getItemId(),lockKey.getRight());
                }
            }

        }
        logger.info("【无仓库存锁准备】 {} {} {}",StoreStockFreezeContext.getMessageId(),StoreStockFreezeContext.getBillCode(),keysMap);
        // The context is updated only after the loop, so later steps see the filtered list
        // together with the maps built here.
        StoreStockFreezeContext.setKeysMap(keysMap);
        StoreStockFreezeContext.setStockTypeMap(stockTypeMap);
        StoreStockFreezeContext.setProductIds(productIds);
        StoreStockFreezeContext.setProductMap(productMap);
        StoreStockFreezeContext.setStockVirtualFreezeList(sortedStockVirtualFreezeList);
        return keysMap;
    }

    /**
     * 缓存计算
     */
    public void batchCalculationCache(Map<Long,RedisStoreStockVO> actualStockMap) {
        // The actual-stock map is keyed by itemId, while the work below is keyed by lock key, so
        // convertMap rekeys it. Requests that share a lock key then share one RedisStoreStockVO,
        // and each request sees the availability already reduced by earlier ones.
        List<StockVirtualBaseVO> stockVirtualFreezeList = StoreStockFreezeContext.getStockVirtualFreezeList();
        Map<Long, String> keysMap = StoreStockFreezeContext.getKeysMap();
        Map<String, RedisStoreStockVO> actualStockLockMap = convertMap(keysMap, stockVirtualFreezeList, actualStockMap);
        logger.info("【下单冻结缓存读取】 {}", JSONObject.toJSONString(actualStockLockMap));

        // Virtual stock is loaded only for the products of requests that survived the earlier
        // steps.
        Map<Long, RedisStoreStockVO> virtualStockMap = ProductStockCacheUtils.getVirtualStockByPo(getProductList());
        Iterator<StockVirtualBaseVO> iterator = stockVirtualFreezeList.iterator();
        //可操作的key
        List<String> operationKeys = new ArrayList<>();
        List<Long> operationCombineIds = new ArrayList<>();
        while (iterator.hasNext()){
            StockVirtualBaseVO freezeVO = iterator.next();
            String lockKey = keysMap.getOrDefault(freezeVO.getItemId(),"");
            RedisStoreStockVO redisStoreStockVO = actualStockLockMap.getOrDefault(lockKey, null);
            if(redisStoreStockVO!=null){
                BigDecimal stockNum = freezeVO.getStockNum();
                BigDecimal actualStock = ObjectUtils.defaultIfNull( redisStoreStockVO.getVirtualAvailableStockNum(),BigDecimal.ZERO);
                // The comparison uses intValue, which drops fractions, so 2.9 available against a
                // request of 3 compares 2 with 3 and falls through. With enough actual stock, the
                // request is frozen entirely there. For example, stock 10 and freeze 4 leave 6
                // available; a request of 5 makes freeze 9 and availability 10 - 9 = 1.
                if(actualStock.intValue()>=stockNum.intValue()){
                    redisStoreStockVO.setFreezeStockNum(redisStoreStockVO.getFreezeStockNum().add(freezeVO.getStockNum()));
                    redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()));
                    operationKeys.add(lockKey);
                    actualStockLockMap.put(lockKey,redisStoreStockVO);
                    continue;
                }
                // Actual stock alone is short here, so the item's virtual stock, if any, is
                // combined with it.
                if(virtualStockMap.containsKey(freezeVO.getItemId())){
                    RedisStoreStockVO virtualStockVO =
                        virtualStockMap.get(freezeVO.getItemId());
                    // The virtual availability is captured before either stock object changes,
                    // because both branches below use the pre-change value.
                    BigDecimal virtualStock = virtualStockVO.getVirtualAvailableStockNum();
                    // Actual plus virtual is still below the request. Any business type other than
                    // "1" is rejected. Type "1" continues and may drive the actual availability
                    // negative.
                    if(actualStock.add(virtualStockVO.getVirtualAvailableStockNum()).intValue()<stockNum.intValue()){
                        if(!"1".equals(freezeVO.getBusinessType())){
                            logger.error("messageId:{} billCode:{} 缓存KEY {} 缓存库存数 {} 库存冻结 冻结店铺库存不足 itemId: {}",freezeVO.getMessageId(), freezeVO.getBillCode(), keysMap.get(freezeVO.getItemId()),freezeVO.getStockNum(),freezeVO.getItemId());
                            iterator.remove();
                            freezeVO.setErrorEnum(OmsStockErrorEnum.FREEZE_STOCK_INSUFFICIENT_EXCEPTION);
                            freezeVO.setErrMsg("冻结店铺库存不足");
                            StoreStockFreezeContext.setError(freezeVO);
                            continue;
                        }
                        // Type "1" with a shortfall: virtual stock freezes all of its availability
                        // and actual stock freezes the rest of the request. For example, actual
                        // stock 10 with freeze 8 (available 2), virtual available 1 and a request
                        // of 5 gives virtual freeze +1 and actual freeze +4, so actual becomes
                        // freeze 12 and available -2.
                        virtualStockVO.setFreezeStockNum(virtualStockVO.getFreezeStockNum().add(virtualStock));
                        virtualStockVO.setVirtualAvailableStockNum(virtualStockVO.getStockNum().subtract(virtualStockVO.getFreezeStockNum()));
                        redisStoreStockVO.setFreezeStockNum(redisStoreStockVO.getFreezeStockNum().add(freezeVO.getStockNum()).subtract(virtualStock));
                        redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()));
                    }else {
                        // The combined stock is enough. Actual stock gives up all its availability
                        // and virtual stock freezes only the remainder. For example, actual
                        // available 2, virtual available 5 and a request of 4 give actual freeze
                        // +2 (available 0) and virtual freeze +2 (available 3).
                        redisStoreStockVO.setFreezeStockNum(redisStoreStockVO.getFreezeStockNum().add(actualStock));
                        redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()));
                        virtualStockVO.setFreezeStockNum(virtualStockVO.getFreezeStockNum().add(freezeVO.getStockNum()).subtract(actualStock));
                        virtualStockVO.setVirtualAvailableStockNum(virtualStockVO.getStockNum().subtract(virtualStockVO.getFreezeStockNum()));
                    }
                    // Both stores changed, so the lock key marks the actual entry for writing and
                    // the itemId marks the virtual entry for setVirtualCache.
                    operationKeys.add(lockKey);
                    operationCombineIds.add(freezeVO.getItemId());
                }else {
                    // There is no virtual stock to fall back on. Business types other than "1" are
                    // rejected. Type "1" freezes the full request on actual stock even though that
                    // makes its availability negative.
                    if(!"1".equals(freezeVO.getBusinessType())){
                        logger.error("messageId:{} billCode:{} 缓存KEY {} 缓存库存数 {} 库存冻结 冻结店铺库存不足 itemId: {}",freezeVO.getMessageId(), freezeVO.getBillCode(), keysMap.get(freezeVO.getItemId()),freezeVO.getStockNum(),freezeVO.getItemId());
                        iterator.remove();
                        freezeVO.setErrorEnum(OmsStockErrorEnum.FREEZE_STOCK_INSUFFICIENT_EXCEPTION);
                        freezeVO.setErrMsg("冻结店铺库存不足");
                        StoreStockFreezeContext.setError(freezeVO);
                        continue;
                    }
                    redisStoreStockVO.setFreezeStockNum(redisStoreStockVO.getFreezeStockNum().add(freezeVO.getStockNum()));
                    redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()));
                    operationKeys.add(lockKey);
                    actualStockLockMap.put(lockKey,redisStoreStockVO);
                }

            }else {
                // No cached actual stock matched this request's lock key, either because the item
                // had no key or because nothing was loaded for it.
                iterator.remove();
                freezeVO.setErrorEnum(OmsStockErrorEnum.STOCK_NOT_EXISTS_EXCEPTION);
                freezeVO.setErrMsg("库存缓存不存在");
                StoreStockFreezeContext.setError(freezeVO);
            }
        }
        StoreStockFreezeContext.setStockVirtualFreezeList(stockVirtualFreezeList);
        // Only entries touched in the loop are written: the actual entries by lock key first, then
        // the virtual entries by item id.
        setActualCache(actualStockLockMap,operationKeys);
        setVirtualCache(virtualStockMap,operationCombineIds);
    }


    /**
     * 设置库存缓存
     * @param actualStockLockMap
     * @param operationKeys
     */
    protected void setActualCache( Map<String, RedisStoreStockVO> actualStockLockMap,List<String> operationKeys) {
        logger.info("【下单冻结缓存设置】 {}", JSONObject.toJSONString(actualStockLockMap));
        // Each touched entry is saved as JSON under the WARE_HOUSE_STOCK_REDIS_CACHE key built
        // from the text after the last colon of its lock key. For example, a lock key ending in
        // ":abc" is written to the cache key for "abc", with expiry 10080 in RedisCacheProxy's
        // units.
        for (Map.Entry<String, RedisStoreStockVO> entry : actualStockLockMap.entrySet()) {
            String key = entry.getKey();
            // operationKeys can hold the same key several times; contains only needs one match,
            // and each map entry is written once.
            if (operationKeys.contains(key)) {
                key = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(StringUtils.substringAfterLast(key,":"));
                redisProxy.put(key, JSONObject.toJSONString(entry.getValue()), 10080);
                logger.info("设置缓存 {} {}", key,JSONObject.toJSONString(entry.getValue()));
            }
        }
    }

    /**
     * 设置库存缓存
     * @param operationCombineIds
     */
    protected void setVirtualCache( Map<Long, RedisStoreStockVO> virtualStockMap,List<Long> operationCombineIds) {
        logger.info("【下单冻结虚拟缓存设置】 {}", JSONObject.toJSONString(virtualStockMap));
        // The product map is the one stored by batchGetLockKeys. An item is written only if it was
        // both touched in batchCalculationCache and is present there.
        Map<Long, ProductPO> productMap = StoreStockFreezeContext.getProductMap();
        for (Map.Entry<Long, RedisStoreStockVO> entry : virtualStockMap.entrySet()) {
            Long key = entry.getKey();
            if (operationCombineIds.contains(key) && productMap.containsKey(key)) {
                ProductPO productPO = productMap.get(key);
                RedisStoreStockVO storeStockVO = entry.getValue();
                // The virtual cache key joins the product id and the third merchant product code
                // with "_". For items with a bill log, that code is the override applied in
                // batchGetLockKeys.
                String keys = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(productPO.getId()+"_"+productPO.getThirdMerchantProductCode());
                redisProxy.put(keys, JSONObject.toJSONString(storeStockVO), 10080);
                logger.info("设置缓存 {} {}", keys,JSONObject.toJSONString(entry.getValue()));
            }
        }
    }

    /**
     * 校验无仓店铺库存是否充足
     */
    protected void verifyInventorySufficient() {
        // Checks and reserves against actual stock only, in memory. The adjusted numbers stay in
        // the loaded stock objects and no cache is written here; only the filtered list goes back
        // to the context.
        List<StockVirtualBaseVO> stockVirtualFreezeList = StoreStockFreezeContext.getStockVirtualFreezeList();
        List<Long> productIdList = stockVirtualFreezeList.stream().map(StockVirtualBaseVO::getItemId).distinct().collect(Collectors.toList());
        // Stock is loaded once per distinct item and then rekeyed by lock key through convertMap.
        Map<Long,RedisStoreStockVO> actualStock = ProductStockCacheUtils.getStoreStockList(productIdList);
        logger.info("校验库存是否充足加载缓存 {}",JSONObject.toJSONString(actualStock));
        Map<Long, String> keysMap = StoreStockFreezeContext.getKeysMap();
        Map<String, RedisStoreStockVO> redisStoreStockMap = convertMap(keysMap, stockVirtualFreezeList, actualStock);
        Iterator<StockVirtualBaseVO> iterator = stockVirtualFreezeList.iterator();
        while (iterator.hasNext()){
            StockVirtualBaseVO freezeVO = iterator.next();
            String lockKey = keysMap.getOrDefault(freezeVO.getItemId(),"");
            RedisStoreStockVO redisStoreStockVO = redisStoreStockMap.getOrDefault(lockKey, null);
            if(redisStoreStockVO!=null){
                BigDecimal stockNum = ObjectUtils.defaultIfNull( redisStoreStockVO.getVirtualAvailableStockNum(),BigDecimal.ZERO);
                // The new availability is truncated to a whole number toward zero. For example, 5
                // available minus a request of 2.5 gives 2.5, stored as 2.
                BigDecimal size = stockNum.subtract(freezeVO.getStockNum()).setScale(0, RoundingMode.DOWN);
                // Business type "1" skips the shortage check and can push availability below zero.
                if(!"1".equals(freezeVO.getBusinessType()) && size.intValue()<0){
                    logger.error("messageId:{} billCode:{} 缓存KEY {} 缓存库存数 {} 库存冻结 冻结店铺库存不足 itemId: {}",freezeVO.getMessageId(), freezeVO.getBillCode(), keysMap.get(freezeVO.getItemId()),stockNum,freezeVO.getItemId());
                    iterator.remove();
                    freezeVO.setErrorEnum(OmsStockErrorEnum.FREEZE_STOCK_INSUFFICIENT_EXCEPTION);
                    freezeVO.setErrMsg("冻结店铺库存不足");
                    StoreStockFreezeContext.setError(freezeVO);
                    continue;
                }
                // Requests that share a lock key share this object, so availability drops across
                // them. For example, with 5 available and two requests of 3, the first leaves 2
                // and the second gives -1 and is rejected.
                redisStoreStockVO.setVirtualAvailableStockNum(size);
                redisStoreStockVO.setFreezeStockNum(redisStoreStockVO.getFreezeStockNum().add(freezeVO.getStockNum()).setScale(0, RoundingMode.DOWN));
            }else {
                iterator.remove();
                freezeVO.setErrorEnum(OmsStockErrorEnum.STOCK_NOT_EXISTS_EXCEPTION);
                freezeVO.setErrMsg("库存缓存不存在");
                StoreStockFreezeContext.setError(freezeVO);
            }
        }
        logger.info("处理结束排除库存不充足库存 {}",JSONObject.toJSONString(stockVirtualFreezeList));
        StoreStockFreezeContext.setStockVirtualFreezeList(stockVirtualFreezeList);
    }

    /**
     * Rekeys per-item stock by each request's lock key. Requests lacking either a lock key or a
     * stock entry are left out. If two items share a lock key, the later item's stock object
     * replaces the earlier one.
     */
    protected Map<String,RedisStoreStockVO>  convertMap(Map<Long, String> keysMap,List<StockVirtualBaseVO> stockVirtualFreezeList,Map<Long,RedisStoreStockVO> storeStockVOMap){
        Map<String,RedisStoreStockVO>  result = Maps.newHashMap();
        for (StockVirtualBaseVO baseVO : stockVirtualFreezeList) {
            if(keysMap.containsKey(baseVO.getItemId()) && storeStockVOMap.containsKey(baseVO.getItemId())){
                String key =keysMap.get(baseVO.getItemId());
                RedisStoreStockVO stockVO = storeStockVOMap.get(baseVO.getItemId());
                result.put(key,stockVO);
            }
        }
        return result;
    }
    /**
     * Produces one product per surviving request, so an item requested twice appears twice. Items
     * missing from the context product map are skipped.
     */
    protected List<ProductPO>  getProductList(){
        List<StockVirtualBaseVO> stockVirtualFreezeList = StoreStockFreezeContext.getStockVirtualFreezeList();
        List<ProductPO>  productList = new ArrayList<>();
        Map<Long, ProductPO> productMap = StoreStockFreezeContext.getProductMap();
        for (StockVirtualBaseVO vo : stockVirtualFreezeList) {
            if(productMap.containsKey(vo.getItemId())){
                productList.add(productMap.get(vo.getItemId()));
            }
        }
        return productList;
    }




    /**
     * An empty or null list returns false before the context is initialised. Otherwise the context
     * is initialised with this same list, which is then filtered in place.
     */
    public boolean paramValidate(List<StockVirtualBaseVO> sortedStockVirtualFreezeList){
        if(CollectionUtil.isEmpty(sortedStockVirtualFreezeList)){
            logger.info("参数为空不处理");
            return false;
        }
        StoreStockFreezeContext.init(sortedStockVirtualFreezeList);
        Iterator<StockVirtualBaseVO> iterator = sortedStockVirtualFreezeList.iterator();
        while (iterator.hasNext()) {
            StockVirtualBaseVO stockVirtualBaseVO = iterator.next();
            String errMsg = ValidatorUtil.validator(stockVirtualBaseVO);
            // A bill type outside STORE_FREEZE_BILL_TYPE replaces any validator message, so that
            // reason is what gets recorded.
            if (!StockTypeConstant.STORE_FREEZE_BILL_TYPE.contains(stockVirtualBaseVO.getBillType())) {
                errMsg ="billType: 单据类型不正确";
            }
            if (StringUtils.isNotEmpty(errMsg)) {
                iterator.remove();
                stockVirtualBaseVO.setErrorEnum(OmsStockErrorEnum.PARAM_EXCEPTION);
                stockVirtualBaseVO.setErrMsg(errMsg);
                StoreStockFreezeContext.setError(stockVirtualBaseVO);
            }
        }
        StoreStockFreezeContext.setStockVirtualFreezeList(sortedStockVirtualFreezeList);
        // Returns true only if at least one request passed validation.
        return CollectionUtils.isNotEmpty(sortedStockVirtualFreezeList);
    }

    public Map<Long, ImVirtualChannelStockVO>  getWareHouseStockVo(List<StockVirtualBaseVO> sortedStockVirtualFreezeList){
        if(CollectionUtils.isEmpty(sortedStockVirtualFreezeList)){
            return Maps.newHashMap();
        }
        // The lookup passes the requests together with the fixed id 2915L. Duplicate item ids keep
        // the first row.
        List<ImVirtualChannelStockVO> virtualChannelStockList = imVirtualChannelStockMapper.getImVirtualChannelStocks(sortedStockVirtualFreezeList, 2915L);
        return virtualChannelStockList.stream().collect(Collectors.toMap(ImVirtualChannelStockPO::getItemId, Function.identity(), (i1, i2) -> i1));
    }

    /**
     * Builds a bill-log row from the request. A type of 1 records the quantity as unfrozen; any
     * other type, including null, records it as deducted. The store stock id is taken from the
     * request, so getImVirtualChannelStockInfo must have filled it in first.
     */
    protected ImStoreStockBillLogPO getStoreStockBillLog(StockVirtualBaseVO stockVirtualBaseVO,Integer type){
        ImStoreStockBillLogPO imStoreStockBillLog = new ImStoreStockBillLogPO();
        imStoreStockBillLog.setStoreStockId(stockVirtualBaseVO.getStoreStockId());
        imStoreStockBillLog.setBillCode(stockVirtualBaseVO.getBillCode());
        imStoreStockBillLog.setBillType(stockVirtualBaseVO.getBillType());
        imStoreStockBillLog.setCompanyId(stockVirtualBaseVO.getCompanyId());
        if(Objects.equals( type,1)){
            imStoreStockBillLog.setUnFreezeStockNum(stockVirtualBaseVO.getStockNum());
        }else {
            imStoreStockBillLog.setDeductionStockNum(stockVirtualBaseVO.getStockNum());
        }
        return imStoreStockBillLog;
    }

    /**
     * 获取商品信息
     * @return
     */
    protected Map<Long,ImVirtualChannelStockVO> getImVirtualChannelStockInfo(List<StockVirtualBaseVO> stockVirtualFreezeList){
        // Distinct item ids are used for the product lookup; an empty request list returns an
        // empty map without touching the context.
        List<Long> productIds = stockVirtualFreezeList.stream().map(StockVirtualBaseVO::getItemId).distinct().collect(Collectors.toList());
        if(CollectionUtils.isEmpty(productIds)){
            return Maps.newHashMap();
        }
         Map<Long, ProductPO> productMap = ProductCacheUtils.getStoreProductMultiCache(productIds);
         // The stock rows are queried with the context's current list, not with the parameter, so
         // the two lists should be the same before calling.
         Map<Long, ImVirtualChannelStockVO> channelStockMap = getWareHouseStockVo(StoreStockFreezeContext.getStockVirtualFreezeList());
         Iterator<StockVirtualBaseVO> iterator = stockVirtualFreezeList.iterator();
         while (iterator.hasNext()) {
             StockVirtualBaseVO freezeVO = iterator.next();
             // A request is kept only if both its product and its store stock row exist; otherwise
             // it is rejected with the matching error.
             if (!productMap.containsKey(freezeVO.getItemId())) {
                 iterator.remove();
                 freezeVO.setErrorEnum(OmsStockErrorEnum.PRODUCT_NOT_EXISTS_EXCEPTION);
                 freezeVO.setErrMsg("店铺商品不存在");
                 StoreStockFreezeContext.setError(freezeVO);
                 continue;
             }
             if (!channelStockMap.containsKey(freezeVO.getItemId())) {
                 iterator.remove();
                 freezeVO.setErrorEnum(OmsStockErrorEnum.STOCK_NOT_EXISTS_EXCEPTION);
                 freezeVO.setErrMsg("店铺库存不存在");
                 StoreStockFreezeContext.setError(freezeVO);
                 continue;
             }
             ImVirtualChannelStockVO stock = channelStockMap.get(freezeVO.getItemId());
             ProductPO product = productMap.get(freezeVO.getItemId());
             // The request is enriched with the product's stock level, merchant, merchant product
             // and company ids, plus the stock row id that getStoreStockBillLog later copies.
             freezeVO.setStockLevel(product.getStockLevel());
             freezeVO.setMerchantId(product.getMerchantId());
             freezeVO.setMerchantProductId(product.getMerchantProductId());
             freezeVO.setCompanyId(product.getCompanyId());
             freezeVO.setStoreStockId(stock.getId());
         }
        StoreStockFreezeContext.setStockVirtualFreezeList(stockVirtualFreezeList);
         return channelStockMap;
    }

   protected void     sendStoreStockMq(List<StockVirtualBaseVO> stockVirtualBaseVOList, StoreStockSyncMqTagEnum tag) {
        // An empty list sends nothing.
        if (CollectionUtils.isNotEmpty(stockVirtualBaseVOList)) {
            Map<String, String> properties = new HashMap<>();
            properties.put("TAGS", tag.getTag());
            // Batch runs go to the retry topic; all other runs go to the normal store-stock topic,
            // both tagged with the given tag.
            MqProduceTopicEnum topicEnum = StoreStockFreezeContext.getIsBatch() ?
                MqProduceTopicEnum.STORE_STOCK_OPERATE_RETRY : MqProduceTopicEnum.STORE_STOCK_OPERATE;
            logger.info("topic {} tag:{} msg  {}", topicEnum, tag, JSON.toJSONString(stockVirtualBaseVOList));
            // This send is not wrapped in a try, so its exceptions reach the caller. The second
            // send to STORE_STOCK_THIRD carries no tag properties, and its failures are only
            // logged.
            String msgId = ProduceUtil.sendMqTransactionCommitted(topicEnum, properties, stockVirtualBaseVOList, tag.getTag());
            logger.info("topic {} tag:{} mqMessageId  {}", topicEnum, tag, msgId);
            try {
                msgId = ProduceUtil.sendMq(MqProduceTopicEnum.STORE_STOCK_THIRD, stockVirtualBaseVOList);
                logger.info("STORE_STOCK_THIRD topic {} tag:{} mqMessageId  {}", topicEnum, tag, msgId);
            } catch (Exception e) {
                logger.info("推送3方 异常 {}", e.getMessage());
            }
        }
    }

}
