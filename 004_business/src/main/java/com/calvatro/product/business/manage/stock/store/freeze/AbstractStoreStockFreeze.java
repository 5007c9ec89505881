/*
 * Freezes store stock for an order by sharing steps that each subclass's handle is expected to
 * call in sequence. paramValidate checks the items and seeds StoreStockFreezeContext,
 * billCodeValidate rejects a bill already logged, and getLockKeys derives one lock key and one
 * stock calculation rule per item. tryLockStock then takes those locks, and checkRedisStock or
 * replaceLockStock subtract the requested quantities from cached stock, rebuilding it from the
 * database when missing, and write it back. addStoreStockBillLogBath records the freeze,
 * sendStoreStockMq publishes the list, and replaceLock releases the keys. StoreStockFreezeContext
 * carries the item list, keys, rule types, products and lock flag between these calls, so their
 * order matters, and failures set an OmsStockErrorEnum on the items and/or throw a business
 * exception that the class comment expects to roll back a transaction.
 */
package com.calvatro.product.business.manage.stock.store.freeze;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingDetailMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingMapper;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.manage.stock.ImStoreStockBillLogManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.ValidatorUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.stock.StockTypeConstant;
import com.calvatro.product.model.dto.stock.StockOrderFreeDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.SkuThirdCodeMappingPO;
import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.RedisStoreStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.config.page.PageInfoManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;

/**	
 * @description 店铺库存冻结公共方法
 * <p>
 *     需要加上@Transactional事务注解
 * </p>
 */
public abstract class AbstractStoreStockFreeze {

    private static final Logger logger = LoggerFactory.getLogger(AbstractStoreStockFreeze.class);

    @Autowired
    private StoreMpInfoManage storeMpInfoManage;

    @Autowired
    private ImVirtualChannelStockManage vcsManage;

    @Autowired
    private ImStoreStockBillLogManage imStoreStockBillLogManage;

    @Autowired
    private StockManage stockManage;

    /**
     * Holds both the cached channel map and the per-key stock snapshots that getLockKeyStock and
     * replaceLockStock read and write.
     */
    @Autowired
    private RedisCacheProxy redisProxy;

    @Autowired
    private PageInfoManager pageInfoManager;

    /**
     * Distributed lock used by tryLockStock and replaceLock, keyed by the lock keys that
     * getLockKeys builds.
     */
    @Autowired
    private IProjectLock projectUtilLock;

    @Autowired
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    @Autowired
    private SkuThirdCodeMappingMapper skuThirdCodeMappingMapper;

    @Autowired
    private SkuThirdCodeMappingDetailMapper skuThirdCodeMappingDetailMapper;

    @Autowired
    private MerchantProductStockMapper merchantProductStockMapper;


    /**
     * 减少或冻结库存 抽象方法
     * @param sortedStockVirtualFreezeList 排序后的 实体传参
     */
    abstract public void handle(List<StockVirtualBaseVO> sortedStockVirtualFreezeList);

    /**
     * 参数校验
     * @param sortedStockVirtualFreezeList 实体传参
     */
    public boolean paramValidate(List<StockVirtualBaseVO> sortedStockVirtualFreezeList) {
        // 参数校验
        if (CollectionUtil.isEmpty(sortedStockVirtualFreezeList)) {
            // An empty or null list is rejected outright with 105000, before any item is stamped,
            // so callers see only the exception.
            throw OdyExceptionFactory.businessException("105000");
        }

        // Items are checked in order and the first invalid one stops the loop: only that item gets
        // PARAM_EXCEPTION, later items stay unchecked, and the context is not initialised.
        for (StockVirtualBaseVO stockVirtualFreezeVO : sortedStockVirtualFreezeList) {
            String errMsg = ValidatorUtil.validator(stockVirtualFreezeVO);

            // 校验 单据类型是否在定义的单据范围内
            if (!StockTypeConstant.STORE_FREEZE_BILL_TYPE.contains(stockVirtualFreezeVO.getBillType())) {
                // An unknown bill type replaces any message from the field validator, so only this
                // message is reported for such an item.
                errMsg = "billType: 单据类型不正确";
            }

            if (StringUtils.isNotEmpty(errMsg)) {
                stockVirtualFreezeVO.setErrorEnum(OmsStockErrorEnum.PARAM_EXCEPTION);
                stockVirtualFreezeVO.setErrMsg(errMsg);
                return false;
            }
        }

        // 上下文保存排序后的集合 并初始化
        StoreStockFreezeContext.init(sortedStockVirtualFreezeList);
        // Only reached when every item passed, so getLockKeys and later steps can rely on
        // StoreStockFreezeContext holding this list.
        return true;
    }

    /**
     * 幂等校验
     * 相同的事务 比如相同订单号 + 单据类型 只处理一次
     * 若是重复事务 请忽略此次操作，防止重复处理生成脏数据
     * 注意: 若是未获取锁定 注意失败时是否释放锁，与流程处理result结果相印证
     @param sortedStockVirtualFreezeList 实体传参
     */
    protected void billCodeValidate(List<StockVirtualBaseVO> sortedStockVirtualFreezeList) {
        // 相同口径单号只需要处理一次，所以只取第一个校验
        StockVirtualBaseVO stockVirtualFreezeVO = sortedStockVirtualFreezeList.get(0);

        // 查询库存事务单据是否已经存在
        Integer count = imStoreStockBillLogManage.countStoreStockBillLog(stockVirtualFreezeVO.getBillCode(), stockVirtualFreezeVO.getBillType());
        // Only the first item's billCode and billType are looked up, which assumes every item
        // carries the same pair; an empty list already fails on get(0). A count of one or more
        // means this bill was logged before.
        if (count > 0) {
            // 已存在 说明事务已经处理过 无需再二次处理

            logger.info("messageId:{} billCode:{} 库存冻结 幂等校验失败", stockVirtualFreezeVO.getMessageId(), stockVirtualFreezeVO.getBillCode());
            StoreStockFreezeContext.replace();

            // Every item, not only the first, is stamped with STOCK_BILL_LOG_EXISTS_EXCEPTION so
            // the caller can report the duplicate per line before the exception stops processing.
            setErrMsg(sortedStockVirtualFreezeList, OmsStockErrorEnum.STOCK_BILL_LOG_EXISTS_EXCEPTION);

            // 抛出异常以防止事务往下走
            // 不需要重复处理
            throw OdyExceptionFactory.businessException("105194");
        }
    }

    /**
     * 批量新增库存事务单据 记录冻结库存数
     *
     * @param sortedStockVirtualFreezeList 排序后的冻结数据List  必传
     * @param imVirtualChannelStockVOMap 库存表数据 key为itemId  必传
     */
    public void addStoreStockBillLogBath(List<StockVirtualBaseVO> sortedStockVirtualFreezeList,
                                         Map<Long, ImVirtualChannelStockVO> imVirtualChannelStockVOMap) {

        // One log row per item is built in list order and all rows are handed to a single batch
        // save call.
        ArrayList<ImStoreStockBillLogPO> imStoreStockBillLogPOS = new ArrayList<>();

        for (StockVirtualBaseVO stockVirtualFreezeVO : sortedStockVirtualFreezeList) {
            ImStoreStockBillLogPO imStoreStockBillLog = new ImStoreStockBillLogPO();
            // The stock map must hold an entry for every itemId; a missing one leaves the VO null
            // and setImStoreStockBillLog fails on its first getter.
            ImVirtualChannelStockVO imVirtualChannelStockVO = imVirtualChannelStockVOMap.get(stockVirtualFreezeVO.getItemId());
            setImStoreStockBillLog(stockVirtualFreezeVO, imStoreStockBillLog, imVirtualChannelStockVO);

            imStoreStockBillLogPOS.add(imStoreStockBillLog);
        }

        try {
            imStoreStockBillLogManage.saveStoreStockBillLogBathWithTx(imStoreStockBillLogPOS);
        }
        // 捕获重复入库异常 说明当前事务已被处理过 不需要再次进行处理
        catch (DuplicateKeyException e) {
            e.printStackTrace();
            // The insert hit an existing key, meaning this bill was already recorded; this
            // catches, at write time, a concurrent call that the count check in billCodeValidate
            // did not see.
            StockVirtualBaseVO stockVirtualFreezeVO = sortedStockVirtualFreezeList.get(0);


            logger.error("messageId:{} billCode:{} 库存冻结 冻结异常 库存事务单据已存在 errMsg:{}",
                    stockVirtualFreezeVO.getMessageId(),
                    stockVirtualFreezeVO.getBillCode(),
                    e.getMessage());

            // 重复插入事务单据号 说明当前事务已经有了
            // 直接抛出错误
            for (StockVirtualBaseVO stockVirtualFreeze : sortedStockVirtualFreezeList) {
                stockVirtualFreeze.setErrorEnum(OmsStockErrorEnum.IDEMPOTENT_CHECK_EXCEPTION);
                stockVirtualFreeze.setErrMsg(OmsStockErrorEnum.IDEMPOTENT_CHECK_EXCEPTION.getErrMsg());
            }
            setErrMsg(sortedStockVirtualFreezeList, OmsStockErrorEnum.IDEMPOTENT_CHECK_EXCEPTION);
            // The original exception is passed as cause so the duplicate-key detail survives
            // inside the business exception.
            throw OdyExceptionFactory.businessException(e, "105221");
        }
    }

    /**
     * 设置库存事务单据 (冻结库存)
     * @param stockVirtualFreezeVO 冻结参数
     * @param imStoreStockBillLog 需要入库的库存事务单据
     * @param imVirtualChannelStockVO 虚拟库存
     */
    private void setImStoreStockBillLog(StockVirtualBaseVO stockVirtualFreezeVO, ImStoreStockBillLogPO imStoreStockBillLog, ImVirtualChannelStockVO imVirtualChannelStockVO) {
        imStoreStockBillLog.setOrderCode(stockVirtualFreezeVO.getOrderCode());
        // Location, merchant and product identity come from the stock row, while order, bill and
        // quantities come from the request item.
        imStoreStockBillLog.setStoreStockId(imVirtualChannelStockVO.getId());
        imStoreStockBillLog.setStoreId(imVirtualChannelStockVO.getStoreId());
        imStoreStockBillLog.setStoreCode(imVirtualChannelStockVO.getStoreCode());
        imStoreStockBillLog.setStoreName(imVirtualChannelStockVO.getStoreName());
        imStoreStockBillLog.setWarehouseId(imVirtualChannelStockVO.getWarehouseId());
        imStoreStockBillLog.setWarehouseCode(imVirtualChannelStockVO.getWarehouseCode());
        imStoreStockBillLog.setWarehouseName(imVirtualChannelStockVO.getWarehouseName());
        imStoreStockBillLog.setChannelCode(imVirtualChannelStockVO.getChannelCode());
        imStoreStockBillLog.setMerchantId(imVirtualChannelStockVO.getMerchantId());
        imStoreStockBillLog.setProductId(imVirtualChannelStockVO.getProductId());
        imStoreStockBillLog.setItemId(imVirtualChannelStockVO.getItemId());
        imStoreStockBillLog.setMerchantProductId(imVirtualChannelStockVO.getMerchantProductId());
        imStoreStockBillLog.setBillType(stockVirtualFreezeVO.getBillType());
        imStoreStockBillLog.setBillCode(stockVirtualFreezeVO.getBillCode());
        // The requested quantity is recorded as frozen, and the deducted and unfrozen counts start
        // at zero for a new freeze.
        imStoreStockBillLog.setFreezeStockNum(stockVirtualFreezeVO.getStockNum());
        imStoreStockBillLog.setThirdMerchantProductCode(stockVirtualFreezeVO.getThirdMerchantProductCode());
        imStoreStockBillLog.setDeductionStockNum(BigDecimal.ZERO);
        imStoreStockBillLog.setUnFreezeStockNum(BigDecimal.ZERO);
        imStoreStockBillLog.setCreateTime(new Timestamp(System.currentTimeMillis()));
        imStoreStockBillLog.setUpdateTime(new Timestamp(System.currentTimeMillis()));
    }

    /**
     * 准备锁Key 及库存计算类型
     */
    public void getLockKeys() {
        // Reads the list stored by paramValidate, so this must run after a successful
        // paramValidate call.
        List<StockVirtualBaseVO> sortedStockVirtualFreezeList = StoreStockFreezeContext.getStockVirtualFreezeList();

        Map<String, ChannelQueryChannelResponse> channelMap = getB2CChannelMap();

        List<Long> productIds = sortedStockVirtualFreezeList.stream().map(StockVirtualBaseVO::getItemId).collect(Collectors.toList());
        // Products are read from the store product cache by itemId; duplicate ids collapse to the
        // first product.
        List<ProductPO> productList = new ArrayList<>(ProductCacheUtils.getStoreProductMultiCache(productIds).values());

        Map<Long, ProductPO> productMap = productList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (k1, k2) -> k1));

        Map<Long, String> keysMap = new HashMap<>();
        Map<Long, Integer> stockTypeMap = new HashMap<>(16);

        for (StockVirtualBaseVO freezeVO : sortedStockVirtualFreezeList) {
            // Every item must resolve to a cached product; one missing item aborts with 105012
            // after the context is replaced, and no keys are stored.
            if (!productMap.containsKey(freezeVO.getItemId())) {
                StoreStockFreezeContext.replace();
                throw OdyExceptionFactory.businessException("105012");
            }

            ProductPO product = productMap.get(freezeVO.getItemId());
            // 需要判断全渠道是否使用无仓库存模式
            if (channelMap.containsKey(product.getChannelCode()) && ObjectUtils.equals(product.getMerchantId(), MpCommonConstant.MERCHANT_ID_2)) {
                if (Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode(), product.getWarehouseType())) {
                    stockTypeMap.put(freezeVO.getItemId(), MpTypeEnum.STOCK_CALC_RULE_HAS.getCode());
                    keysMap.put(freezeVO.getItemId(), ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode() + "_" + freezeVO.getThirdMerchantProductCode()));
                } else {
                    stockTypeMap.put(freezeVO.getItemId(), MpTypeEnum.STOCK_CALC_RULE_NO.getCode());
                    keysMap.put(freezeVO.getItemId(), ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode() + "_" + freezeVO.getThirdMerchantProductCode()));
                }
                // Skips the stock-level and store checks below so they never override the channel
                // decision.
                continue;
            }

            //商家库存模式
            if (Objects.equals(product.getStockLevel(),MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
                // 根据MerchantProductId 锁定
                keysMap.put(freezeVO.getItemId(), ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(product.getMerchantProductId().toString()));

                // Merchant-level stock is locked per merchantProductId, so several items of one
                // merchant product contend for the same key.
                stockTypeMap.put(freezeVO.getItemId(), MpTypeEnum.STOCK_CALC_RULE_MERCHANT.getCode());
                continue;
            }

            // Default case: store-level stock locked per product id.
            keysMap.put(freezeVO.getItemId(), ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(product.getId().toString()));
            stockTypeMap.put(freezeVO.getItemId(), MpTypeEnum.STOCK_CALC_RULE_STORE.getCode());
        }

        logger.info("【无仓库存锁准备】 {} {} {}", StoreStockFreezeContext.getMessageId(), StoreStockFreezeContext.getBillCode(), keysMap);
        // Keys, rule types, product ids and products are stored together; getLockKeyStock and
        // checkRedisStock read keysMap and stockTypeMap by itemId.
        StoreStockFreezeContext.setKeysMap(keysMap);
        StoreStockFreezeContext.setStockTypeMap(stockTypeMap);
        StoreStockFreezeContext.setProductIds(productIds);
        StoreStockFreezeContext.setProductMap(productMap);
    }

    public Map<String, ChannelQueryChannelResponse> getB2CChannelMap() {
        // The channel list is cached under a fixed key with expiry argument 60, so only a cache
        // miss reaches the remote merchant service.
        String key = "order:stock:lock:B2C";
        Object cached = redisProxy.get(key);
        if (cached != null) {
            return (Map<String, ChannelQueryChannelResponse>) cached;
        }

        ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
        // Asks for channels in B2C and BBC mode; getLockKeys then looks up each product's channel
        // code among the keys of the returned map.
        request.setChannelMode(Arrays.asList("B2C", "BBC"));
        Map<String, ChannelQueryChannelResponse> responseMap = SoaSdk.invoke(request);
        redisProxy.put(key, responseMap, 60);
        return responseMap;
    }

    /**
     * 尝试上锁
     * @param lockList 锁Key列表
     */
    public void tryLockStock(List<String> lockList) {
        // 逐个获取锁 等待5秒
        for (String lock : lockList) {
            // Each key is tried in list order, waiting up to five seconds for it.
            boolean flag = Boolean.FALSE;
            try {
                flag = projectUtilLock.tryLock(lock, 5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Interruption restores the thread's interrupt flag and counts as a failed
                // acquisition, since flag stays false.
                Thread.currentThread().interrupt();
            }

            // On the first failure the loop stops: keys taken in earlier iterations remain held
            // and the context lock flag stays unset, so the caller still has to release them
            // through replaceLock.
            if (!flag) {
                // 如果获取失败 无需后续操作 直接终止
                setErrMsg(StoreStockFreezeContext.getStockVirtualFreezeList(), OmsStockErrorEnum.FREEZE_STOCK_INSUFFICIENT_EXCEPTION);
                throw OdyExceptionFactory.businessException("150000", "库存上锁异常");
            }
        }
        // Set only after every key was acquired; getLockKeyStock reads this flag to decide whether
        // rebuilt stock may be written to the cache.
        StoreStockFreezeContext.setLock(Boolean.TRUE);
    }

    public void replaceLock(List<String> lockList) {
        // Every key is attempted even if one unlock throws, so a single failure cannot leave the
        // remaining keys held.
        for (String lock : lockList) {
            try {
                projectUtilLock.unlock(lock);
            } catch (Exception e) {
                // 释放失败只记录日志 便于后续排查
                logger.info("【库存操作-释放锁】 失败 {} {}", lock, e.getMessage());
            }
        }
    }

    /**
     * 锁住库存后 校验redis库存并将计算后的库存写回缓存
     */
    public void replaceLockStock() {

        // Runs the sufficiency check first; if it throws, nothing below writes to the cache.
        Map<String, RedisStoreStockVO> lockKeyStock = checkRedisStock();

        for (Map.Entry<String, RedisStoreStockVO> entry : lockKeyStock.entrySet()) {
            String key = entry.getKey();
            // Each lock key becomes its cache key by keeping the part after the last ':' and
            // rebuilding it with the cache enum, the same conversion getLockKeyStock uses.
            key = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(StringUtils.substringAfterLast(key, ":"));
            // Written with expiry argument 0, as getLockKeyStock does, so the cached figure now
            // carries the freeze just applied.
            redisProxy.put(key, JSONObject.toJSONString(entry.getValue()), 0);
        }
    }

    /**
     * 锁住库存后 判断redis库存
     *
     * @return 锁住的库存
     */
    public Map<String, RedisStoreStockVO> checkRedisStock() {

        // Snapshots come back keyed by lock key, so items sharing a key share and mutate one VO.
        Map<String, RedisStoreStockVO> lockKeyStock = getLockKeyStock();
        logger.info("【下单冻结缓存读取】 {}", JSONObject.toJSONString(lockKeyStock));

        // 将其冻结库存加上去
        List<StockVirtualBaseVO> stockVirtualFreezeList = StoreStockFreezeContext.getStockVirtualFreezeList();
        // 在redis库存上对数据进行处理
        Map<Long, String> keysMap = StoreStockFreezeContext.getKeysMap();
        for (StockVirtualBaseVO freezeVO : stockVirtualFreezeList) {
            // 根据 itemId 获取锁key
            String lockKey = keysMap.getOrDefault(freezeVO.getItemId(), "");
            if (lockKeyStock.get(lockKey) != null) {
                RedisStoreStockVO redisStoreStockVO = lockKeyStock.get(lockKey);
                BigDecimal stockNum = ObjectUtils.defaultIfNull(redisStoreStockVO.getVirtualAvailableStockNum(), BigDecimal.ZERO);

                // Worked example: available 10, frozen 3 and a request of 4 give available 6 and
                // frozen 7; a second item on the same key requesting 5 then leaves available 1 and
                // frozen 12. Scale 0 with RoundingMode.DOWN truncates toward zero, so 6.9 becomes
                // 6 and -0.5 becomes 0.
                BigDecimal size = stockNum.subtract(freezeVO.getStockNum()).setScale(0, RoundingMode.DOWN);
                redisStoreStockVO.setVirtualAvailableStockNum(size);
                redisStoreStockVO.setFreezeStockNum(redisStoreStockVO.getFreezeStockNum().add(freezeVO.getStockNum()).setScale(0, RoundingMode.DOWN));
                lockKeyStock.put(lockKey, redisStoreStockVO);

                //冻结店铺库存时要校验库存
                if (!"1".equals(freezeVO.getBusinessType()) && size.intValue()<0) {

                    logger.error("messageId:{} billCode:{} 缓存KEY {} 缓存库存数 {} 库存冻结 冻结店铺库存不足 itemId: {}",

                            freezeVO.getMessageId(),

                            freezeVO.getBillCode(),

                            keysMap.get(freezeVO.getItemId()),

                            stockNum,

                            freezeVO.getItemId());

                    StoreStockFreezeContext.replace();

                    setErrMsg(stockVirtualFreezeList, OmsStockErrorEnum.FREEZE_STOCK_INSUFFICIENT_EXCEPTION);

                    // 冻结库存不足 抛异常 回滚事务
                    throw OdyExceptionFactory.businessException("105181");
                }
            } else {

                // A missing snapshot, whether neither cache nor rebuild produced one or the item
                // had no key, also fails with 105181, here without stamping the items.
                logger.error("messageId:{} billCode:{} 缓存KEY {} 缓存不存在", freezeVO.getMessageId(), freezeVO.getBillCode(), keysMap.get(freezeVO.getItemId()));

                throw OdyExceptionFactory.businessException("105181");
            }
        }
        logger.info("【下单冻结缓存设置】 {}", JSONObject.toJSONString(lockKeyStock));

        // The adjusted snapshots are returned keyed by lock key for replaceLockStock to persist.
        return lockKeyStock;
    }

    public Map<String, RedisStoreStockVO> getLockKeyStock() {
        Map<Long, String> keysMap = StoreStockFreezeContext.getKeysMap();

        Map<String, RedisStoreStockVO> result = new HashMap<>(16);
        // Without keys from getLockKeys there is nothing to load, and an empty map is returned.
        if (keysMap == null || keysMap.isEmpty()) {
            return result;
        }

        // 获取相同的keys
        // 锁key => productId列表
        Map<String, List<Long>> cacheKeyMap = new HashMap<>(16);
        // Inverts keysMap so each lock key lists the itemIds behind it; items 11 and 12 with the
        // same third-party code end up under one key.
        for (Map.Entry<Long, String> entry : keysMap.entrySet()) {
            List<Long> list = cacheKeyMap.getOrDefault(entry.getValue(), new ArrayList<>());
            list.add(entry.getKey());
            cacheKeyMap.put(entry.getValue(), list);
        }

        // 获取到所有的缓存Key 去redis中获取
        String[] cacheKeys = cacheKeyMap.keySet().stream().map(item-> ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(StringUtils.substringAfterLast(item, ":"))).collect(Collectors.toList()).toArray(new String[0]);
        // 获取缓存中的数据
        Map<String, Object> multi = redisProxy.getMulti(cacheKeys);

        // 设置cacheKey 为 lockKey 并转结果
        for (Map.Entry<String, Object> entry : multi.entrySet()) {
            // Converting the cache key back recovers the lock key because both share the suffix
            // after the last ':'; a successful parse drops that key from cacheKeyMap, leaving only
            // keys that still need loading.
            if (entry.getValue() != null) {
                String key = entry.getKey();
                key =  ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(StringUtils.substringAfterLast(key, ":"));

                try {
                    // A value that does not parse as a RedisStoreStockVO JSON string is swallowed
                    // by the catch, which keeps the key in cacheKeyMap so it is rebuilt below.
                    result.put(key, JSONObject.parseObject((String) entry.getValue(), RedisStoreStockVO.class));
                    cacheKeyMap.remove(key);
                } catch (Exception ignored) {

                }
            }
        }

        // 算出来需要补充缓存库存的产品Id
        List<Long> needAddCacheProductIds = new ArrayList<>();

        // Everything left in cacheKeyMap had no usable cache entry, so all itemIds behind those
        // keys are gathered for a database rebuild.
        for (List<Long> value : cacheKeyMap.values()) {
            if (CollectionUtils.isNotEmpty(value)) {
                needAddCacheProductIds.addAll(value);
            }
        }

        if (CollectionUtils.isNotEmpty(needAddCacheProductIds)) {
            Map<Integer,List<String>> storeCalcTypeMap = new HashMap<>(16);
            Map<Long, Integer> stockTypeMap = StoreStockFreezeContext.getStockTypeMap();
            for (Long needAddCacheProductId : needAddCacheProductIds) {
                // Items are bucketed by calculation rule so that each rule's source is queried
                // once with all of its codes.
                Integer type = stockTypeMap.get(needAddCacheProductId);
                List<String> list = storeCalcTypeMap.getOrDefault(type, new ArrayList<>());
                // 获取锁定Key
                String key = keysMap.get(needAddCacheProductId);
                String cacheKeyCode = StringUtils.substringAfterLast(key, ":");
                // 需要提取goodCode
                if (key.contains("_")) {
                    cacheKeyCode = StringUtils.substringAfterLast(key, "_");
                }

                list.add(cacheKeyCode);
                storeCalcTypeMap.put(type, list);
            }

            // HAS-rule codes are summed from the mapping detail table, NO-rule codes read from the
            // mapping table, and store and merchant ids from their stock tables; each helper
            // returns an empty map for an empty list.
            Map<String, RedisStoreStockVO> hasStockMap = getThirdGoodsCodesCodeMap(storeCalcTypeMap.getOrDefault(MpTypeEnum.STOCK_CALC_RULE_HAS.getCode(), new ArrayList<>()), MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode());

            Map<String, RedisStoreStockVO> noStockMap = getThirdGoodsCodesCodeMap(storeCalcTypeMap.getOrDefault(MpTypeEnum.STOCK_CALC_RULE_NO.getCode(), new ArrayList<>()), MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode());

            Map<String, RedisStoreStockVO> storeStockMap = getProductMap(storeCalcTypeMap.getOrDefault(MpTypeEnum.STOCK_CALC_RULE_STORE.getCode(), new ArrayList<>()),MpTypeEnum.STORE_MP.getCode());

            Map<String, RedisStoreStockVO> merchantStockMap = getProductMap(storeCalcTypeMap.getOrDefault(MpTypeEnum.STOCK_CALC_RULE_MERCHANT.getCode(), new ArrayList<>()),MpTypeEnum.MERCHANT_MP.getCode());

            // Unless tryLockStock has set this flag, rebuilt figures are returned but not written
            // to the cache.
            Boolean lock = StoreStockFreezeContext.getLock();

            // 重新设置 无仓库存和缓存库存
            for (Long needAddCacheProductId : needAddCacheProductIds) {
                Integer type = stockTypeMap.get(needAddCacheProductId);
                String key = keysMap.get(needAddCacheProductId);
                RedisStoreStockVO stock = null;
                String code =  StringUtils.substringAfterLast(key, ":");
                // 需要提取goodCode
                if (key.contains("_")) {
                    code =  StringUtils.substringAfterLast(key, "_");
                }

                // A type outside the four rules, or a code the source did not return, leaves stock
                // null; the null is still stored in result and makes checkRedisStock fail with
                // 105181.
                if (Objects.equals(MpTypeEnum.STOCK_CALC_RULE_HAS.getCode(), type)) {
                    stock = hasStockMap.getOrDefault(code, null);
                } else if (Objects.equals(MpTypeEnum.STOCK_CALC_RULE_NO.getCode(), type)) {
                    stock = noStockMap.getOrDefault(code, null);
                } else if (Objects.equals(MpTypeEnum.STOCK_CALC_RULE_STORE.getCode(), type)) {
                    stock = storeStockMap.getOrDefault(code, null);
                } else if (Objects.equals(MpTypeEnum.STOCK_CALC_RULE_MERCHANT.getCode(), type)) {
                    stock = merchantStockMap.getOrDefault(code, null);
                }

                // 设置计算后的库存
                result.put(key, stock);

                // 如果已经拿到锁 回写缓存库存
                if (lock && stock != null) {
                    // The cache key is built the same way as in the read above, so the next call
                    // finds this entry.
                    String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(StringUtils.substringAfterLast(key, ":"));
                    logger.info("【设置缓存】 {} {}", cacheKey, JSONObject.toJSONString(stock));
                    redisProxy.put(cacheKey, JSONObject.toJSONString(stock), 0);
                }
            }
        }

        return result;
    }

    /**
     * 查询商品三方编码映射信息
     * @param goodsCodes 三方编码
     */
    private Map<String, RedisStoreStockVO>  getThirdGoodsCodesCodeMap(List<String> goodsCodes, Integer warehouseType) {
        // An empty code list skips both queries.
        if (CollectionUtils.isEmpty(goodsCodes)) {
            return new HashMap<>(16);
        }

        // 查询三方编码映射关系PO
        if (Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode(), warehouseType)) {
            // Warehouse type 1 codes: mapping rows are grouped by third-party code, and only the
            // first row of each group supplies code and stock.
            List<SkuThirdCodeMappingPO> thirdCodeMappingList = skuThirdCodeMappingMapper.list(new Q().eq("warehouseType", MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode()).in("thirdProductCode", goodsCodes));

            // Order-level frozen quantities per code, duplicates resolved by keeping the first; a
            // code absent here counts as zero frozen.
            List<StockOrderFreeDTO> freezeList = skuThirdCodeMappingMapper.getOrderFreeByGoodsCodeOrmpId(goodsCodes, null, 1);
            // 对象转换 方便查询
            Map<String, StockOrderFreeDTO> freeMap = freezeList.stream().collect(Collectors.toMap(StockOrderFreeDTO::getThirdMerchantProductCode, Function.identity(), (k1, k2) -> k1));

            return thirdCodeMappingList.stream().collect(Collectors.groupingBy(SkuThirdCodeMappingPO::getThirdProductCode,
                    Collectors.collectingAndThen(Collectors.toList(), group -> {
                RedisStoreStockVO redisStoreStockVO = new RedisStoreStockVO();
                redisStoreStockVO.setCode(group.get(0).getCode());
                // Stock and frozen values go through intValue, dropping any fraction before the
                // subtraction; stock 9.7 with frozen 2 gives available 7.
                redisStoreStockVO.setStockNum(BigDecimal.valueOf(group.get(0).getStockNum().intValue()));
                redisStoreStockVO.setFreezeStockNum(BigDecimal.valueOf(freeMap.containsKey(group.get(0).getThirdProductCode()) ? freeMap.get(group.get(0).getThirdProductCode()).getFreeStock().intValue() : 0));
                redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
                return redisStoreStockVO;
            })));
        }
        // 查询三方编码映射关系DetailPO
        List<SkuThirdCodeMappingDetailPO> list = skuThirdCodeMappingDetailMapper.list(new Q().in("thirdProductCode", goodsCodes));
        // Any other warehouse type reads the detail table, where one code can have several rows
        // whose stock is summed.
        Map<String, RedisStoreStockVO> map = new HashMap<>(16);

        List<StockOrderFreeDTO> freezeList = skuThirdCodeMappingMapper.getOrderFreeByGoodsCodeOrmpId(goodsCodes, null, 2);
        Map<String, StockOrderFreeDTO> freeMap = freezeList.stream().collect(Collectors.toMap(StockOrderFreeDTO::getThirdMerchantProductCode, Function.identity(), (k1, k2) -> k1));

        for (SkuThirdCodeMappingDetailPO po : list) {
            RedisStoreStockVO redisStoreStockVO = map.getOrDefault(po.getThirdProductCode(), new RedisStoreStockVO());

            // 同一三方编码首次出现时初始化 之后累加库存
            if (redisStoreStockVO.getStockNum() == null ) {
                redisStoreStockVO.setCode(po.getCode());
                redisStoreStockVO.setStockNum(BigDecimal.ZERO);
            }
            if(redisStoreStockVO.getFreezeStockNum() == null){
                // Frozen is fetched only on a code's first row, so it is subtracted once rather
                // than once per detail row.
                redisStoreStockVO.setFreezeStockNum(BigDecimal.valueOf(freeMap.containsKey(po.getThirdProductCode()) ? freeMap.get(po.getThirdProductCode()).getFreeStock().intValue() : 0));
            }

            // Worked example: rows of 5 and 3 for code ABC with 2 frozen give stock 8 and
            // available 6; available is recomputed after each row, so the last row leaves the
            // final figure.
            redisStoreStockVO.setStockNum(redisStoreStockVO.getStockNum().add(po.getStockNum()).setScale(0, RoundingMode.DOWN));

            redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));

            map.put(po.getThirdProductCode(), redisStoreStockVO);
        }

        return map;
    }

    /**
     * 查询店铺库存+商家库存
     * @param productIds 商品ID
     * @param productType 类型
     * @return Map<String, RedisStoreStockVO>
     */
    private Map<String, RedisStoreStockVO> getProductMap(List<String> productIds,Integer productType){
        if (CollectionUtils.isEmpty(productIds)) {
            return new HashMap<>(16);
        }
        // 获取店铺库存
        if (Objects.equals(MpTypeEnum.STORE_MP.getCode(),productType)) {
            // Store stock rows with warehouseId -1 are read for the given ids, and results are
            // keyed by itemId string to match the code taken from the lock key.
            List<ImVirtualChannelStockPO> list = imVirtualChannelStockMapper.list(new Q()
                    .eq("warehouseId", -1)
                    .in("itemId", productIds)
                    .groupBy("itemId"));
            return list.stream()
                    .collect(Collectors.groupingBy(item -> item.getItemId().toString(), Collectors.collectingAndThen(Collectors.toList(), group -> {
                        // Only the first row per itemId is used; with virtual stock 10 and frozen
                        // 3 the available figure is 7.
                        ImVirtualChannelStockPO po = group.get(0);
                        RedisStoreStockVO redisStoreStockVO = new RedisStoreStockVO();
                        redisStoreStockVO.setCode(po.getItemId().toString());
                        redisStoreStockVO.setStockNum(po.getVirtualStockNum());
                        redisStoreStockVO.setFreezeStockNum(po.getFreezeStockNum());
                        // 设置可用库存等于 实际库存 减去 冻结的库存数
                        redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
                        return redisStoreStockVO;
                    })));
        }
        // 获取商家库存
            List<MerchantProductStockPO> list = merchantProductStockMapper.list(new Q()
                    .eq("warehouseId", -1)
                    .in("itemId", productIds)
                    .groupBy("itemId"));
           // Any productType other than STORE_MP falls through to the merchant stock table, read
           // and mapped the same way.
           return list.stream()
                    .collect(Collectors.groupingBy(item -> item.getItemId().toString(), Collectors.collectingAndThen(Collectors.toList(), group -> {
                        MerchantProductStockPO po = group.get(0);
                        RedisStoreStockVO redisStoreStockVO = new RedisStoreStockVO();
                        redisStoreStockVO.setCode(po.getItemId().toString());
                        redisStoreStockVO.setStockNum(po.getVirtualStockNum());
                        redisStoreStockVO.setFreezeStockNum(po.getFreezeStockNum());
                        // 设置可用库存等于 实际库存 减去 冻结的库存数
                        redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
                        return redisStoreStockVO;
                    })));

    }

    /**
     * 获取仓库存信息
     */
    public Map<Long, ImVirtualChannelStockVO> getWareHouseStockVo(List<StockVirtualBaseVO> sortedStockVirtualFreezeList) {
        // 获取仓库存 Map key为 itemId
        List<ImVirtualChannelStockVO> virtualChannelStockVOS = imVirtualChannelStockMapper.getImVirtualChannelStocks(sortedStockVirtualFreezeList, 2915L);

        // Keyed by itemId for addStoreStockBillLogBath; when several stock rows share an itemId,
        // only the first is kept.
        return virtualChannelStockVOS.stream().collect(Collectors.toMap(ImVirtualChannelStockPO::getItemId, Function.identity(), (k1, k2)->k1));
    }

    /**
     * 发送店铺库存操作MQ
     * @param sortedStockVirtualFreezeList 排序后的冻结数据List
     * @param tag MQ标签
     */
    protected void sendStoreStockMq(List<StockVirtualBaseVO> sortedStockVirtualFreezeList, StoreStockSyncMqTagEnum tag) {

        // Requires a non-empty list; the first item's messageId and billCode label the log lines,
        // taking them as shared by all items.
        StockVirtualBaseVO stockVirtualFreezeVO = sortedStockVirtualFreezeList.get(0);

        String messageId = stockVirtualFreezeVO.getMessageId();
        String billCode = stockVirtualFreezeVO.getBillCode();

        // 需要往下游发送
        // 消息属性 TAGS
        Map<String, String> properties = new HashMap<>();

        // The tag goes both into the TAGS property and into the send call, and the whole item list
        // forms the message body.
        properties.put("TAGS", tag.getTag());
        logger.info("topic {} tag:{} messageId:{} billCode:{} msg  {}", MqProduceTopicEnum.STORE_STOCK_OPERATE, tag, messageId, billCode, JSON.toJSONString(sortedStockVirtualFreezeList));
        String msgId = ProduceUtil.sendMqTransactionCommitted(MqProduceTopicEnum.STORE_STOCK_OPERATE, properties, sortedStockVirtualFreezeList, tag.getTag());

        // The message id returned by the send is logged beside the business ids so a sent message
        // can be traced to its bill.
        logger.info("topic {} tag:{} messageId:{} billCode:{} mqMessageId  {}", MqProduceTopicEnum.STORE_STOCK_OPERATE, tag, messageId, billCode, msgId);

    }

    /**
     * 设置错误信息
     * @param stockVirtualFreezeList 失败项
     */
    protected void setErrMsg(List<StockVirtualBaseVO> stockVirtualFreezeList, OmsStockErrorEnum errEnum) {
        // Overwrites any earlier error on each item, so the last failure recorded wins, and the
        // message text always comes from the enum.
        for (StockVirtualBaseVO stockVirtualFreeze : stockVirtualFreezeList) {
            stockVirtualFreeze.setErrorEnum(errEnum);
            stockVirtualFreeze.setErrMsg(errEnum.getErrMsg());
        }
    }
}
