/*
 * Releases frozen store stock in steps that the concrete handlers run in a fixed order. A
 * StockVirtualUnFreezeVO request carries the input, and it collects ids and error state as it
 * passes through parameter checks, the stock lookup and the bill-log update. The handler then
 * derives a lock key from the product's channel, merchant and stock level, and takes that lock.
 * While holding it, the handler lowers the frozen quantity in the cached stock record whose key
 * shares the lock key's suffix, then publishes the request to the store-stock topic. Failures
 * record an error enum and message on the request, and most of them also throw a business
 * exception.
 */
package com.calvatro.product.business.manage.stock.store.unfreeze;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.manage.stock.ImStoreStockBillLogManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.stock.ProductThirdCodeMappingManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.ValidatorUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.stock.StockTypeConstant;
import com.calvatro.product.model.dto.stock.StockQueryDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.RedisStoreStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;
import com.calvatro.project.component.lock.IProjectLock;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.response.ChannelQueryChannelResponse;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Holds only injected collaborators. All per-call data lives on the request passed to each method,
 * so one instance can serve every request.
 */
public abstract class AbstractStoreStockUnFreeze {

    private static final Logger logger = LoggerFactory.getLogger(AbstractStoreStockUnFreeze.class);

    @Autowired
    private StoreMpInfoManage storeMpInfoManage;
    /**
     * Used in this class only by messageIdValidate, to count earlier records with the same message
     * id.
     */
    @Autowired
    private ImVirtualChannelStockManage vcsManage;
    @Autowired
    private ImStoreStockBillLogManage imStoreStockBillLogManage;
    @Autowired
    private ProductThirdCodeMappingManage productThirdCodeMappingManage;
    @Autowired
    private StockManage stockManage;
    @Autowired
    private ImStoreStockBillLogMapper imStoreStockBillLogMapper;
    /**
     * Serves two caches here: the channel map under a fixed key, and the per-product stock record
     * that reductionRedisStock rewrites.
     */
    @Autowired
    private RedisCacheProxy redisProxy;
    /**
     * Lock component behind tryLockStock and replaceLockStock. Both must be given the same key
     * from getLockKey.
     */
    @Autowired
    private IProjectLock projectUtilLock;


    /**
     * Implementations run the whole unfreeze for one request. Outcomes are reported by setting the
     * error enum and message on the request; most failures also throw, while invalid parameters
     * only return.
     */
    public abstract void handle(StockVirtualUnFreezeVO stockVirtualUnFreeze);

    /**
     * 参数校验
     *
     * @param stockVirtualUnFreeze
     */
    protected boolean paramValidate(StockVirtualUnFreezeVO stockVirtualUnFreeze) {
        // The validator's message survives only when billType is allowed. A billType outside
        // STORE_FREEZE_BILL_TYPE overwrites it with the bill type message.
        String errMsg = ValidatorUtil.validator(stockVirtualUnFreeze);
        if (!StockTypeConstant.STORE_FREEZE_BILL_TYPE.contains(stockVirtualUnFreeze.getBillType())) {
            errMsg = "billType: 单据类型不正确";
        }
        // A null or empty message means the request passed. Otherwise the error goes onto the
        // request and false is returned instead of throwing, so callers must check the result.
        if (StringUtils.isNotEmpty(errMsg)) {
            stockVirtualUnFreeze.setErrorEnum(OmsStockErrorEnum.PARAM_EXCEPTION);
            stockVirtualUnFreeze.setErrMsg(errMsg);
            return false;
        }
        return true;
    }

    /**
     * 获取VS库存基础数据
     *
     * @param stockVirtualUnFreeze
     */
    protected ImVirtualChannelStockVO getImVirtualChannelStockInfo(StockVirtualUnFreezeVO stockVirtualUnFreeze) {
        // Copies the store merchant product's stock level and its merchant, merchant product and
        // company ids onto the request, because later steps such as getStoreStockBillLog read them
        // from there.
        MerchantProductBaseDTO storeMp = storeMpInfoManage.getStoreMerchantProductByItemId(stockVirtualUnFreeze.getItemId());
        if (storeMp == null) {
            setErrMsg(stockVirtualUnFreeze, OmsStockErrorEnum.PRODUCT_NOT_EXISTS_EXCEPTION);
            throw OdyExceptionFactory.businessException("105012");
        }

        stockVirtualUnFreeze.setStockLevel(storeMp.getStockLevel());
        stockVirtualUnFreeze.setMerchantId(storeMp.getMerchantId());
        stockVirtualUnFreeze.setMerchantProductId(storeMp.getMerchantProductId());
        stockVirtualUnFreeze.setCompanyId(storeMp.getCompanyId());

        // Looks up the stock row by item, warehouse id and warehouse type. Its id becomes
        // storeStockId, which the bill-log probe needs, so this method must run before
        // billValidate.
        ImVirtualChannelStockVO imVirtualChannelStockVO = stockManage.getStoreStockByItemIdAndWarehouseId(new StockQueryDTO(stockVirtualUnFreeze.getItemId(), stockVirtualUnFreeze.getWarehouseId(),stockVirtualUnFreeze.getWarehouseType()));
        if (imVirtualChannelStockVO == null) {
            setErrMsg(stockVirtualUnFreeze, OmsStockErrorEnum.STOCK_NOT_EXISTS_EXCEPTION);
            throw OdyExceptionFactory.businessException("105218");
        }
        stockVirtualUnFreeze.setStoreStockId(imVirtualChannelStockVO.getId());
        return imVirtualChannelStockVO;
    }

    /**
     * 幂等校验
     *
     * @param stockVirtualUnFreeze
     */
    protected void messageIdValidate(StockVirtualUnFreezeVO stockVirtualUnFreeze) {
        // Any earlier record with the same message id and bill type marks the request as a
        // duplicate; a count of zero lets it through.
        int messageCount = vcsManage.getImVirtualChannelStockByMessageIdCount(stockVirtualUnFreeze.getMessageId(), stockVirtualUnFreeze.getBillType());
        if (messageCount > 0) {
            setErrMsg(stockVirtualUnFreeze, OmsStockErrorEnum.IDEMPOTENT_CHECK_EXCEPTION);
            throw OdyExceptionFactory.businessException("105194");
        }
    }

    /**
     * 更新解冻单据记录
     *
     * @param stockVirtualUnFreeze
     * @return true继续处理 false不需要处理
     */
    protected boolean billValidate(StockVirtualUnFreezeVO stockVirtualUnFreeze) {
        ImStoreStockBillLogPO imStoreStockBillLog = getStoreStockBillLog(stockVirtualUnFreeze);
        ImStoreStockBillLogPO imStoreStockBill = imStoreStockBillLogMapper.getImStoreStockBillLog(imStoreStockBillLog);
        // Stops without error when no bill log matches, or when frozen minus deducted already
        // equals unfrozen. For example, frozen 10, deducted 3 and unfrozen 7 gives 10 - 3 = 7, so
        // nothing is left to release.
        if (imStoreStockBill == null || imStoreStockBill.getFreezeStockNum().subtract(imStoreStockBill.getDeductionStockNum()).compareTo(imStoreStockBill.getUnFreezeStockNum()) == 0) {
            return false;
        }
        //发货码与单据不一致时以单据为准
        if (StringUtils.isNotEmpty(stockVirtualUnFreeze.getThirdMerchantProductCode()) && !StringUtils.equals(stockVirtualUnFreeze.getThirdMerchantProductCode(), imStoreStockBill.getThirdMerchantProductCode())) {
            logger.warn("解冻库存 billCode:{} 订单发货码:{} 和 事务单据的发货码:{} 不一致",stockVirtualUnFreeze.getBillCode(),stockVirtualUnFreeze.getThirdMerchantProductCode(),imStoreStockBill.getThirdMerchantProductCode());
            // The corrected code matters later, because getLockKey builds the B2C lock key from
            // it. An empty request code skips this check and stays empty.
            stockVirtualUnFreeze.setThirdMerchantProductCode(imStoreStockBill.getThirdMerchantProductCode());
        }
        // Adds the requested quantity as unfrozen on the bill log before any lock is taken. A row
        // count of zero or less is reported as a bill-log error and aborts the unfreeze.
        int result = imStoreStockBillLogManage.updateUnFreezeStockNumWithTx(imStoreStockBillLog);
        if (result <= 0) {
            setErrMsg(stockVirtualUnFreeze, OmsStockErrorEnum.STOCK_BILL_LOG_EXISTS_EXCEPTION);
            throw OdyExceptionFactory.businessException("105219");
        }
        return true;
    }

    /**
     * Builds the bill-log probe from ids filled in by getImVirtualChannelStockInfo plus the
     * request's bill code, type and quantity. The same object serves as the lookup criteria and as
     * the update.
     */
    protected ImStoreStockBillLogPO getStoreStockBillLog(StockVirtualUnFreezeVO stockVirtualUnFreeze) {
        ImStoreStockBillLogPO imStoreStockBillLog = new ImStoreStockBillLogPO();
        imStoreStockBillLog.setStoreStockId(stockVirtualUnFreeze.getStoreStockId());
        imStoreStockBillLog.setBillCode(stockVirtualUnFreeze.getBillCode());
        imStoreStockBillLog.setBillType(stockVirtualUnFreeze.getBillType());
        imStoreStockBillLog.setUnFreezeStockNum(stockVirtualUnFreeze.getStockNum());
        imStoreStockBillLog.setCompanyId(stockVirtualUnFreeze.getCompanyId());
        return imStoreStockBillLog;
    }

    /**
     * Passes the request's third code, warehouse and item to the code mapping component and
     * returns its answer unchanged.
     */
    public Boolean hasWarehouse(StockVirtualUnFreezeVO stockVirtualUnFreeze) {
        return productThirdCodeMappingManage.hasWarehouse(stockVirtualUnFreeze.getThirdMerchantProductCode(),stockVirtualUnFreeze.getWarehouseId(),stockVirtualUnFreeze.getItemId());
    }

    public Map<String, ChannelQueryChannelResponse> getB2CChannelMap(){
        // A fixed key, so every request shares one cached channel map.
        String key = "order:stock:lock:B2C";
        Object cached = redisProxy.get(key);
        if (cached != null) {
            // Unchecked cast: whatever object is stored under the key is returned as the channel
            // map.
            return (Map<String, ChannelQueryChannelResponse>) cached;
        }
        ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
        // Queries channels whose mode is B2C or BBC and caches the result with an expiry argument
        // of 60, so the remote call repeats only after the entry lapses.
        request.setChannelMode(Arrays.asList("B2C","BBC"));
        Map<String, ChannelQueryChannelResponse> responseMap = SoaSdk.invoke(request);
        redisProxy.put(key,responseMap,60);
        return responseMap;
    }

    public String getLockKey(StockVirtualUnFreezeVO req){
        // A cache miss throws the same product-missing code as getImVirtualChannelStockInfo, but
        // sets no error on the request.
        ProductPO product = ProductCacheUtils.getStoreProductCache(req.getItemId());
        if(product == null){
            throw OdyExceptionFactory.businessException("105012");
        }
        Map<String, ChannelQueryChannelResponse> channelMap = getB2CChannelMap();
        String key = "";
        // Products in a B2C/BBC channel that are owned by MERCHANT_ID_2 lock per third merchant
        // code, prefixed with the warehouse type.
        if(channelMap.containsKey(product.getChannelCode()) && ObjectUtils.equals(product.getMerchantId(), MpCommonConstant.MERCHANT_ID_2)){
            if(Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode(),product.getWarehouseType())){
                key =  ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode() + "_" +req.getThirdMerchantProductCode());
            }else{
                key =  ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode() + "_" + req.getThirdMerchantProductCode());
            }
        }else{
            // Other products lock per merchant product when the stock level equals STOCK_LEVEL_2,
            // and per product id otherwise.
            if(Objects.equals(product.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())){
                key =  ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(product.getMerchantProductId().toString());
            }else{
                key =  ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(product.getId().toString());
            }
        }
        return key;
    }


    /**
     * Passes a 5-second timeout to the lock component and returns whether the lock was obtained;
     * exceptions from the component propagate.
     */
    public boolean tryLockStock(String key) throws Exception{
        return projectUtilLock.tryLock(key,5,TimeUnit.SECONDS);
    }

    /**
     * Handlers call this from a finally block with the same key they passed to tryLockStock.
     */
    public void replaceLockStock(String key){
        projectUtilLock.unlock(key);
    }


    public void reductionRedisStock(String key,Integer stock){
        // Reuses the lock key's text after the last ':' as the cache key code, so lock and cache
        // stay paired per product. A key without ':' yields an empty code.
        String cacheKeyCode = StringUtils.substringAfterLast(key, ":");
        String cacheKey =  ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(cacheKeyCode);
        // A missing cache entry is left alone; nothing is created.
        if(redisProxy.exists(cacheKey)){
            String cache = (String)redisProxy.get(cacheKey);
            logger.info("【解冻缓存原值】 {} {}", cacheKey, cache);
            RedisStoreStockVO cacheData = JSONObject.parseObject(cache, RedisStoreStockVO.class);
            // Worked case: stockNum 100, freezeStockNum 8 and an unfreeze of 10 give -2, which is
            // clamped to 0, so virtual available becomes 100 - 0 = 100.
            cacheData.setFreezeStockNum(cacheData.getFreezeStockNum().subtract(BigDecimal.valueOf(stock)));
            if(cacheData.getFreezeStockNum().compareTo(BigDecimal.ZERO) < 0){
                logger.info("【冻结库存数量不对】 {}  {}", cacheKey, cache);
                cacheData.setFreezeStockNum(BigDecimal.ZERO);
            }
            cacheData.setVirtualAvailableStockNum(cacheData.getStockNum().subtract(cacheData.getFreezeStockNum()));
            logger.info("【解冻缓存变化】 {} {}",cacheKey,JSONObject.toJSONString(cacheData));
            // This read, change and write is not atomic by itself, so handlers call it only while
            // holding the lock for the same key.
            redisProxy.put(cacheKey,JSONObject.toJSONString(cacheData),0);
        }
    }


    protected void sendStoreStockMq(StockVirtualUnFreezeVO stockVirtualUnFreeze, StoreStockSyncMqTagEnum tag) {
        String messageId = stockVirtualUnFreeze.getMessageId();
        String billCode = stockVirtualUnFreeze.getBillCode();

        // The tag goes both into the TAGS property and, as the last argument, to the producer.
        Map<String, String> properties = new HashMap<>();
        properties.put("TAGS", tag.getTag());

        logger.info("topic {} tag:{} messageId:{} billCode:{} msg  {}",
                MqProduceTopicEnum.STORE_STOCK_OPERATE, tag, messageId, billCode, JSON.toJSONString(stockVirtualUnFreeze));

        // The whole request, wrapped in a one-element list, is the message body; the returned id
        // is only logged.
        String msgId = ProduceUtil.sendMqTransactionCommitted(MqProduceTopicEnum.STORE_STOCK_OPERATE,
                properties, Lists.newArrayList(stockVirtualUnFreeze), tag.getTag());
        logger.info("topic {} tag:{} messageId:{} billCode:{} mqMessageId  {}",
                MqProduceTopicEnum.STORE_STOCK_OPERATE, tag,messageId,billCode, msgId);
    }

    /**
     * Leaves the enum and its message on the request so the caller can read the cause after the
     * exception is thrown.
     */
    protected void setErrMsg(StockVirtualUnFreezeVO stockVirtualUnFreeze, OmsStockErrorEnum errEnum) {
        stockVirtualUnFreeze.setErrorEnum(errEnum);
        stockVirtualUnFreeze.setErrMsg(errEnum.getErrMsg());
    }
}
