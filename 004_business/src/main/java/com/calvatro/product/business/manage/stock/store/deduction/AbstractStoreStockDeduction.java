/*
 * Supplies the shared steps that the deduction handlers below chain inside handle: validate the
 * request, load the store product and its stock row, record the deduction on the bill log, then,
 * under a distributed lock, lower the stock cached in Redis and publish a stock message. The
 * StockVirtualDeductionVO carries state between steps: each step writes ids or error details onto
 * it and later steps read them, so billValidate must run after getImVirtualChannelStockInfo has
 * set storeStockId and companyId. Validation failures set errorEnum and errMsg, then either return
 * false or throw; billValidate also returns false, with no error set, when the bill is already
 * fully deducted.
 */
package com.calvatro.product.business.manage.stock.store.deduction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.exception.factory.OdyExceptionFactory;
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
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;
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

public abstract class AbstractStoreStockDeduction {

    private static final Logger logger = LoggerFactory.getLogger(AbstractStoreStockDeduction.class);

    @Autowired
    private StoreMpInfoManage storeMpInfoManage;

    @Autowired
    private ImVirtualChannelStockManage vcsManage;

    @Autowired
    private ImStoreStockBillLogManage imStoreStockBillLogManage;

    @Autowired
    private ProductThirdCodeMappingManage productThirdCodeMappingManage;

    @Autowired
    private StockManage stockManage;

    /**
     * Holds both the cached B2C/BBC channel map and the per-product stock cache that
     * reductionRedisStock rewrites.
     */
    @Autowired
    private RedisCacheProxy redisProxy;

    /**
     * Supplies the lock that tryLockStock takes and replaceLockStock releases, keyed by
     * getLockKey.
     */
    @Autowired
    private IProjectLock projectUtilLock;

    /**
     * 抽象处理方法
     * @param stockVirtualDeduction
     */
    public abstract void handle(StockVirtualDeductionVO stockVirtualDeduction);

    /**
     * 基础参数校验，及设置参数属性
     * @param stockVirtualDeduction
     * @return
     */
    protected boolean paramValidate(StockVirtualDeductionVO stockVirtualDeduction){
        String errMsg = ValidatorUtil.validator(stockVirtualDeduction);
        // A bill type outside STORE_FREEZE_BILL_TYPE overwrites any validator message, so at most
        // one message is reported and the bill type error wins.
        if (!StockTypeConstant.STORE_FREEZE_BILL_TYPE.contains(stockVirtualDeduction.getBillType())) {
            errMsg = "billType: 单据类型不正确";
        }
        // Invalid input is reported on the request and by returning false, not by throwing;
        // handlers then return without touching stock.
        if (StringUtils.isNotEmpty(errMsg)) {
            stockVirtualDeduction.setErrorEnum(OmsStockErrorEnum.PARAM_EXCEPTION);
            stockVirtualDeduction.setErrMsg(errMsg);
            return false;
        }
        return true;
    }

    /**
     * 获取商品及库存基础信息，前置公共参数校验
     * @param stockVirtualDeduction
     * @return
     */
    protected ImVirtualChannelStockVO getImVirtualChannelStockInfo(StockVirtualDeductionVO stockVirtualDeduction){
        //1. 校验商品存在
        MerchantProductBaseDTO storeMp = storeMpInfoManage.getStoreMerchantProductByItemId(stockVirtualDeduction.getItemId());
        // The error is stored on the request before throwing, so a caller that catches the
        // exception can still read the reason from the request.
        if (storeMp == null) {
            setErrMsg(stockVirtualDeduction,OmsStockErrorEnum.PRODUCT_NOT_EXISTS_EXCEPTION);
            throw OdyExceptionFactory.businessException("105012");
        }
        // These values are copied onto the request; companyId is later written into the bill log
        // by getStoreStockBillLog.
        stockVirtualDeduction.setMerchantId(storeMp.getMerchantId());
        stockVirtualDeduction.setMerchantProductId(storeMp.getMerchantProductId());
        stockVirtualDeduction.setCompanyId(storeMp.getCompanyId());
        stockVirtualDeduction.setStockLevel(storeMp.getStockLevel());

        //2. 校验商品的库存是否存在
        ImVirtualChannelStockVO imVirtualChannelStockVO = stockManage.getStoreStockByItemIdAndWarehouseId(new StockQueryDTO(stockVirtualDeduction.getItemId(), stockVirtualDeduction.getWarehouseId(), stockVirtualDeduction.getWarehouseType()));
        // The stock row must match item id, warehouse id and warehouse type together; no row for
        // that combination is an error.
        if (imVirtualChannelStockVO == null) {
            setErrMsg(stockVirtualDeduction,OmsStockErrorEnum.STOCK_NOT_EXISTS_EXCEPTION);
            throw OdyExceptionFactory.businessException("105218");
        }else{
            // storeStockId is what getStoreStockBillLog matches the bill log on, so this step must
            // come before billValidate.
            stockVirtualDeduction.setStoreStockId(imVirtualChannelStockVO.getId());
        }

        return imVirtualChannelStockVO;
    }

    /**
     * 流水单号重复校验
     * @param stockVirtualDeductionVO
     */
    protected void messageIdValidate(StockVirtualDeductionVO stockVirtualDeductionVO){
        // Any existing stock record with the same messageId and billType counts as an already
        // processed message and is rejected.
        int messageCount = vcsManage.getImVirtualChannelStockByMessageIdCount(stockVirtualDeductionVO.getMessageId(),
                stockVirtualDeductionVO.getBillType());
        if (messageCount>0) {
            setErrMsg(stockVirtualDeductionVO, OmsStockErrorEnum.STOCK_BILL_LOG_EXISTS_EXCEPTION);
            throw OdyExceptionFactory.businessException("105194");
        }
    }

    /**
     * 事务单据校验（扣减数量更新）
     * @param stockVirtualDeduction
     * @return true 可以扣减
     */
    protected boolean billValidate(StockVirtualDeductionVO stockVirtualDeduction){
        // The probe holds storeStockId, billCode, billType, companyId and the requested quantity,
        // and serves both the lookup and the update below.
        ImStoreStockBillLogPO imStoreStockBillLog = getStoreStockBillLog(stockVirtualDeduction);
        ImStoreStockBillLogPO imStoreStockBill = imStoreStockBillLogManage.getImStoreStockBillLog(imStoreStockBillLog);
        // With no matching bill log the checks are skipped and the update runs directly.
        if (null != imStoreStockBill){
            //订单发货码与事务单据发货码不一致时，以事务单据的发货码为准
            if (StringUtils.isNotEmpty(stockVirtualDeduction.getThirdMerchantProductCode()) && !StringUtils.equals(stockVirtualDeduction.getThirdMerchantProductCode(), imStoreStockBill.getThirdMerchantProductCode())){
                logger.warn("扣减库存 billCode:{} 订单发货码:{} 和 事务单据的发货码:{} 不一致",stockVirtualDeduction.getBillCode(), stockVirtualDeduction.getThirdMerchantProductCode(), imStoreStockBill.getThirdMerchantProductCode());
                stockVirtualDeduction.setThirdMerchantProductCode(imStoreStockBill.getThirdMerchantProductCode());
            }
            //冻结数量与扣减数量相同，已全部扣减
            if (null != imStoreStockBill.getFreezeStockNum() && imStoreStockBill.getFreezeStockNum().compareTo(BigDecimal.ZERO)>0 && imStoreStockBill.getFreezeStockNum().equals(imStoreStockBill.getDeductionStockNum())){
                return false;
            }
        }
        //更新事务流水单据，扣减实占库存
        int result = imStoreStockBillLogManage.updateDeductionStockNumWithTx(imStoreStockBillLog);
        if (result<=0){
            //更新失败视为重复扣减
            setErrMsg(stockVirtualDeduction,OmsStockErrorEnum.STOCK_BILL_LOG_EXISTS_EXCEPTION);
            throw OdyExceptionFactory.businessException("105219");
        }
        return true;
    }

    /**
     * 事务流水单据
     * @param stockVirtualDeductionVO
     * @return
     */
    protected ImStoreStockBillLogPO getStoreStockBillLog(StockVirtualDeductionVO stockVirtualDeductionVO) {
        // A new PO is built on each call; the request's stockNum becomes its deductionStockNum.
        ImStoreStockBillLogPO imStoreStockBillLog = new ImStoreStockBillLogPO();
        imStoreStockBillLog.setStoreStockId(stockVirtualDeductionVO.getStoreStockId());
        imStoreStockBillLog.setBillCode(stockVirtualDeductionVO.getBillCode());
        imStoreStockBillLog.setBillType(stockVirtualDeductionVO.getBillType());
        imStoreStockBillLog.setDeductionStockNum(stockVirtualDeductionVO.getStockNum());
        imStoreStockBillLog.setCompanyId(stockVirtualDeductionVO.getCompanyId());
        return imStoreStockBillLog;
    }

    /**
     * 获取b2c渠道
     * @return
     */
    @SuppressWarnings("unchecked")
    public Map<String, ChannelQueryChannelResponse> getB2CChannelMap(){
        // One fixed key serves every caller; a fetched map is stored with expiry argument 60, so
        // later deductions within that period skip the remote call.
        String key = "order:stock:lock:B2C";
        Object cached = redisProxy.get(key);
        if (cached != null) {
            return (Map<String, ChannelQueryChannelResponse>) cached;
        }
        ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
        // Both B2C and BBC modes are queried; getLockKey then tests the product's channel code
        // against the map's keys.
        request.setChannelMode(Arrays.asList("B2C", "BBC"));

        Map<String, ChannelQueryChannelResponse> responseMap = SoaSdk.invoke(request);
        redisProxy.put(key, responseMap, 60);

        return responseMap;
    }

    /**
     * b2c 商家ID锁仓类型加发货码，其他按库存级别锁商家商品ID或商品ID
     * @param stockVirtualDeductionVO
     * @return
     */
    public String getLockKey(StockVirtualDeductionVO stockVirtualDeductionVO) {
        // A product cache miss throws the same product-missing code as
        // getImVirtualChannelStockInfo.
        ProductPO product = ProductCacheUtils.getStoreProductCache(stockVirtualDeductionVO.getItemId());
        if (product == null) {
            throw OdyExceptionFactory.businessException("105012");
        }

        //获取b2c渠道
        Map<String, ChannelQueryChannelResponse> channelMap = this.getB2CChannelMap();
        String key = "";

        // b2c 商家ID ，判断商家ID
        if (channelMap.containsKey(product.getChannelCode()) && ObjectUtils.equals(product.getMerchantId(), MpCommonConstant.MERCHANT_ID_2)) {
            // 按商品的仓类型区分
            if (Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode(), product.getWarehouseType())) {
                key = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_0.getCode() + "_" + stockVirtualDeductionVO.getThirdMerchantProductCode());
            } else {
                // Every warehouse type other than type 0 falls into the type 1 key, so a code has
                // at most two locks here.
                key = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode() + "_" + stockVirtualDeductionVO.getThirdMerchantProductCode());
            }
        } else {
            // 非b2c渠道 判断库存级别
            if (Objects.equals(product.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
                // Stock level 2 locks on the merchant product id; any other level, null included,
                // locks on the product id.
                key = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(product.getMerchantProductId().toString());
            } else {
                key = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(product.getId().toString());
            }
        }

        // reductionRedisStock rebuilds the cache key from the text after the last ':' of this key,
        // so lock and cache entry share that suffix.
        return key;
    }

    /**
     * 扣减redis缓存
     * @param key redis key
     * @param stock 扣减值
     * @return void
     */
    public void reductionRedisStock(String key, Integer stock) {
        // E.g. a lock key ending in ":123" maps to the cache entry built from "123".
        String cacheKeyCode = StringUtils.substringAfterLast(key, ":");
        String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(cacheKeyCode);

        // Without a cache entry nothing is deducted and no error is raised.
        if (!redisProxy.exists(cacheKey)) {
            return;
        }
        String cache = (String) redisProxy.get(cacheKey);
        logger.info("【发货缓存原值】 {} {}", cacheKey, cache);
        RedisStoreStockVO cacheData = JSONObject.parseObject(cache,RedisStoreStockVO.class);

        // Freeze and total stock both fall by the same amount, each clamped at zero, then
        // available is recomputed as stock minus freeze. E.g. stock 10, freeze 3, deduct 2 gives
        // 8, 1, 7; deduct 5 gives freeze -2 clamped to 0, stock 5, available 5.
        cacheData.setFreezeStockNum(cacheData.getFreezeStockNum().subtract(BigDecimal.valueOf(stock)));
        if (cacheData.getFreezeStockNum().compareTo(BigDecimal.ZERO) < 0) {
            logger.info("【冻结库存数量不对】 {}  {}", cacheKey, cache);
            cacheData.setFreezeStockNum(BigDecimal.ZERO);
        }
        cacheData.setStockNum(cacheData.getStockNum().subtract(BigDecimal.valueOf(stock)));
        if (cacheData.getStockNum().compareTo(BigDecimal.ZERO) < 0) {
            logger.info("【冻结库存数量不对】 {}  {}", cacheKey, cache);
            cacheData.setStockNum(BigDecimal.ZERO);
        }
        cacheData.setVirtualAvailableStockNum(cacheData.getStockNum().subtract(cacheData.getFreezeStockNum()));

        logger.info("【发货缓存变化】 {} {}", cacheKey, JSONObject.toJSONString(cacheData));
        // Read, change and write are separate Redis calls, so callers hold the lock from
        // tryLockStock around this method.
        redisProxy.put(cacheKey, JSONObject.toJSONString(cacheData), 0);
        return ;
    }

    /**
     * 等待获取锁
     * @param key
     */
    public boolean tryLockStock(String key) throws Exception {
        // Waits up to 5 seconds and returns false if the lock is not obtained.
        return projectUtilLock.tryLock(key, 5L, TimeUnit.SECONDS);
    }

    /**
     * 释放锁
     * @param key
     * @return void
     */
    public void replaceLockStock(String key) {
        projectUtilLock.unlock(key);
    }

    /**
     * 查询是否有仓
     * @param stockVirtualDeductionVO
     * @return boolean
     */
    public Boolean hasWarehouse(StockVirtualDeductionVO stockVirtualDeductionVO) {
        return productThirdCodeMappingManage.hasWarehouse(stockVirtualDeductionVO.getThirdMerchantProductCode(),
                stockVirtualDeductionVO.getWarehouseId(), stockVirtualDeductionVO.getItemId());
    }


    /**
     * 发扣减库存的mq
     * @param stockVirtualDeduction
     * @param tag
     */
    protected void sendStoreStockMq(StockVirtualDeductionVO stockVirtualDeduction, StoreStockSyncMqTagEnum tag) {
        String messageId = stockVirtualDeduction.getMessageId();
        String billCode = stockVirtualDeduction.getBillCode();
        Map<String, String> properties = new HashMap<>();
        // The same tag value goes into the TAGS property and the tag argument of the send.
        properties.put("TAGS", tag.getTag());
        logger.info("topic {} tag:{} messageId:{} billCode:{} msg  {}", MqProduceTopicEnum.STORE_STOCK_OPERATE, tag,
                messageId, billCode, JSON.toJSONString(stockVirtualDeduction));
        // The payload is a one-element list holding the whole request, including ids and codes
        // filled in by earlier steps; the returned message id is logged with messageId and
        // billCode.
        String msgId = ProduceUtil.sendMqTransactionCommitted(MqProduceTopicEnum.STORE_STOCK_OPERATE, properties, Lists.newArrayList(stockVirtualDeduction), tag.getTag());

        logger.info("topic {} tag:{} messageId:{} billCode:{} mqMessageId  {}", MqProduceTopicEnum.STORE_STOCK_OPERATE, tag,
                messageId, billCode, msgId);
    }


    /**
     * 异常信息设置
     * @param stockVirtualDeduction
     * @param errEnum
     */
    private void setErrMsg(StockVirtualDeductionVO stockVirtualDeduction,OmsStockErrorEnum errEnum){
        // Unlike paramValidate's custom text, the message here comes from the enum.
        stockVirtualDeduction.setErrorEnum(errEnum);
        stockVirtualDeduction.setErrMsg(errEnum.getErrMsg());
    }
}
