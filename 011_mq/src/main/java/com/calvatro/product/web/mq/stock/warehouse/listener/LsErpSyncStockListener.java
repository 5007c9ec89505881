/*
 * Consumes chain-ERP stock sync messages for one merchant and writes the new stock into
 * per-product Redis stock entries that already exist. Each sku in the message is deduplicated and
 * matched to a merchant product by code. It is then checked against a last-modified time kept in
 * Redis for that merchant and sku, and updated under a per-product lock after the dismount stock
 * is recalculated. Entries that cannot be locked, or that fail while updating, are collected and
 * saved as one retry log that carries the original message properties. A stock-channel change
 * event is sent for the store products of every matched merchant product, and a retry record named
 * by the mqId property is marked successful.
 */
package com.calvatro.product.web.mq.stock.warehouse.listener;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.BackoutMessageException;
import com.calvatro.mq.consumer.MessageListener;
import com.calvatro.mq.consumer.NeedResendException;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductDismountMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.ProductDismountManage;
import com.calvatro.product.business.manage.ProductMqRetryService;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.support.event.StockChannelChangeEvent;
import com.calvatro.product.model.dto.MerchantProductSyncDTO;
import com.calvatro.product.model.dto.SyncDataDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.ProductDismountVO;
import com.calvatro.product.model.vo.stock.RedisStoreStockVO;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.support.base.db.Q;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Holds no state of its own beyond injected beans and one constant; per-sku progress lives in
 * Redis under the sync-time and stock-cache keys.
 */
@Component
public class LsErpSyncStockListener implements MessageListener {
    protected final Logger logger = LoggerFactory.getLogger(LsErpSyncStockListener.class);

    @Autowired
    private NewMerchantProductMapper merchantProductMapper;
    @Autowired
    private ProductMqRetryService productMqRetryService;
    @Resource
    protected IProjectLock projectLock;
    @Resource
    protected RedisCacheProxy redisCacheProxy;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private ProductDismountManage productDismountManage;
    @Autowired
    private ProductDismountMapper productDismountMapper;

    /**
     * Fallback returned by getTime when no sync time is cached, so the first message for a sku is
     * compared against this fixed instant.
     */
    private static final Date lastTime = new Date(631936537000L);

    /**
     * Reads the last accepted stock-modified time for a merchant/sku key; the cached value is cast
     * straight to Date, which matches what onMessage stores after a successful update.
     */
    public Date getTime(String cacheTimeKey) {
        if (redisCacheProxy.exists(cacheTimeKey)) {
            return (Date) redisCacheProxy.get(cacheTimeKey);
        }
        return lastTime;
    }

    @Override
    public void onMessage(Message msg) throws BackoutMessageException, NeedResendException {
        // 设置公司信息到上下文里面
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);

        // Missing properties become an empty map, so the mqId lookup and the retry log below never
        // receive null.
        Map<String, String> properties = msg.getProperties() == null ? new HashMap<>(16) : msg.getProperties();
        String mqId = properties.get("mqId");
        logger.info("连锁erp信息同步 {} mqMsgId:{}", msg.getContent(), msg.getMessageId());
        MerchantProductSyncDTO messageBaseDto = JSONObject.parseObject(msg.getContent(), MerchantProductSyncDTO.class);
        Set<SyncDataDTO> dataList = messageBaseDto.getDataList();

        // Messages without entries or without a merchant id stop here, with no retry log saved and
        // no mqId marked successful.
        if (CollectionUtils.isEmpty(dataList) || messageBaseDto.getMerchantId() == null) {
            logger.info("连锁erp 没有数据 {}", messageBaseDto.getMerchantId());
            return;
        }

        //去除重复的code
        List<String> codes = new ArrayList<>();
        List<SyncDataDTO> list = new ArrayList<>();
        // Keeps the first entry met for each sku id; with skus A, B, A, only the first A and B
        // stay, and the later A is dropped whatever its stock or time.
        for (SyncDataDTO dto : dataList) {
            if (!codes.contains(dto.getSkuId())) {
                codes.add(dto.getSkuId());
                list.add(dto);
            }
        }

        // One query loads every merchant product of this merchant whose code is among the sku ids;
        // skus are matched to products by code.
        List<MerchantProductPO> merchantProductList = merchantProductMapper.list(new Q().eq("merchantId", messageBaseDto.getMerchantId()).in("code", codes));
        // If two products share a code, the first one returned is kept.
        Map<String, MerchantProductPO> merchantProductMap = merchantProductList.stream().collect(Collectors.toMap(MerchantProductPO::getCode, Function.identity(), (i1, i2) -> i1));


        // The loop and the retry list below work only on the deduplicated entries.
        dataList = new HashSet<>(list);
        //处理失败的列表
        Set<SyncDataDTO> failList = new HashSet<>();

        for (SyncDataDTO dto : dataList) {
            String cacheTimeKey = ThirdSyncTimeRedisEnum.LS_ERP_SYNC_STOCK_LAST_TIME_REDIS.getKey(messageBaseDto.getMerchantId() + "_" + dto.getSkuId());
            Date cacheTime = getTime(cacheTimeKey);
            Date modifiedTime = dto.getStockLastModifiedTime();
            // Only entries strictly older than the cached time are skipped, and an equal time is
            // applied again. With a cached time of 10:00, a message stamped 09:59 is skipped,
            // while 10:00 or 10:01 is applied.
            if (!modifiedTime.after(cacheTime) && !modifiedTime.equals(cacheTime) ) {
                logger.info("连锁erp信息同步  商家ID{} 标品ID {} 更新时间 {} 缓存时间 {} 数据 {}", messageBaseDto.getMerchantId(), dto.getSkuId(), dto.getStockLastModifiedTime(), cacheTime, JSONObject.toJSONString(dto));
                continue;
            }
            //商品不存在
            if (!merchantProductMap.containsKey(dto.getSkuId())) {
                logger.info("连锁erp信息同步  商家ID{} 标品ID {} 数据 {} 商家商品信息不存在", messageBaseDto.getMerchantId(), dto.getSkuId(), JSONObject.toJSONString(dto));
                continue;
            }
            MerchantProductPO merchantProduct = merchantProductMap.get(dto.getSkuId());
            // The lock key is built from the merchant product id, the same id used for the stock
            // cache key below.
            String lockKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(merchantProduct.getId().toString());
            boolean lock = Boolean.FALSE;
            try {
                //5秒 锁
                lock = projectLock.tryLock(lockKey, 5L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // When the wait is interrupted, an unlock is still attempted with any error
                // ignored, and the entry goes to the retry list.
                try {
                    projectLock.unlock(lockKey);
                } catch (Exception e1) {
                }
                //锁失败
                failList.add(dto);
                logger.info("连锁erp信息同步  商家ID{} 标品ID {} 锁Key{} 数据 {} 锁失败增加重试", messageBaseDto.getMerchantId(), dto.getSkuId(), lockKey, JSONObject.toJSONString(dto));
                continue;
            }
            // Entries whose lock is not obtained within 5 seconds are retried later instead of
            // being written without the lock.
            if (!lock) {
                failList.add(dto);
                logger.info("连锁erp信息同步  商家ID{} 标品ID {} 锁Key {} 数据 {} 锁失败增加重试", messageBaseDto.getMerchantId(), dto.getSkuId(), lockKey, JSONObject.toJSONString(dto));
                continue;
            }
            try {
                //设置redis的缓存库存信息 仅更新已经缓存过的数据
                String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(merchantProduct.getId().toString());
                // Products with no cached stock are not created here. The continue still runs the
                // finally block, so the lock is released, but the sync time is not stored.
                if (!redisCacheProxy.exists(cacheKey)) {
                    logger.info("连锁erp信息同步  商家ID{} 标品ID {} 缓存Key {} 数据 {} 数据没有缓存不设置缓存信息", messageBaseDto.getMerchantId(), dto.getSkuId(), cacheKey, JSONObject.toJSONString(dto));
                    continue;
                }

                //考虑拆卸
                ProductDismountVO productDismount = new ProductDismountVO();
                productDismount.setProductId(merchantProduct.getId());
                productDismount.setSystemDismountNum(dto.getSystemDismountNum());
                productDismount.setManualDismountNum(dto.getManualDismountNum());
                productDismount.setBeforeDismountStock(dto.getStock());
                productDismount.setOperateType(dto.getOperateType());
                //计算拆卸
                productDismount = productDismountManage.calculateSystemDismount(productDismount);
                dto.setStock(productDismount.getAfterDismountStock());

                String cache = (String) redisCacheProxy.get(cacheKey);
                RedisStoreStockVO redisStoreStockVO = JSONObject.parseObject(cache, RedisStoreStockVO.class);
                redisStoreStockVO.setStockNum(dto.getStock());

                // Virtual available stock is stock minus frozen stock, truncated toward zero:
                // stock 10.7 with 3 frozen gives 7.7, which becomes 7.
                redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum()
                        .subtract(redisStoreStockVO.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
                // Stock is written before the sync time, so if the time write fails the entry is
                // retried, and the equal-time rule still accepts the same timestamp next time. The
                // stock entry is stored with an expiry argument of 60 * 12; the time key is stored
                // without one.
                redisCacheProxy.put(cacheKey, JSONObject.toJSONString(redisStoreStockVO), 60 * 12);
                logger.info("设置缓存信息 {} {}", cacheKey, JSONObject.toJSONString(redisStoreStockVO));
                redisCacheProxy.put(cacheTimeKey, dto.getStockLastModifiedTime());
                logger.info("设置缓存时间 {} {}", cacheKey, dto.getStockLastModifiedTime());
            } catch (Exception e) {
                failList.add(dto);
                logger.info("连锁erp信息同步  商家ID{} 标品ID {} 锁Key{} 数据 {} 异常:{}", messageBaseDto.getMerchantId(), dto.getSkuId(), lockKey, JSONObject.toJSONString(dto), e.getMessage());
                e.printStackTrace();
            } finally {
                //释放锁
                projectLock.unlock(lockKey);
            }
        }
        //发送店铺商品库存渠道变更事件
        try {
            // The event covers store products of every matched merchant product, including those
            // skipped as stale or uncached and those that failed. Failures here are only logged
            // and do not add retries.
            List<Long> merchantProductIds = merchantProductList.stream().map(MerchantProductPO::getId).collect(Collectors.toList());
            List<ProductPO> productList = productMapper.list(new Q().in("merchantProductId", merchantProductIds));
            List<Long> storeProductIds = productList.stream().map(ProductPO::getId).collect(Collectors.toList());
            StockChannelChangeEvent event = new StockChannelChangeEvent(storeProductIds);
            EventUtil.sendEvent(event);
        } catch (Exception e) {
            logger.info("发送同步发货码库存失败");
        }
        // The same DTO is reused with only the failed entries, so the retry message keeps the
        // merchant id and the other fields of the original.
        if (CollectionUtils.isNotEmpty(failList)) {
            messageBaseDto.setDataList(failList);
            productMqRetryService.saveRetryLog(MqProduceTopicEnum.LS_ERP_SYNC_MERCHANT_PRODUCT_RETRY, properties, JSONObject.toJSONString(messageBaseDto), null, "重试消费连锁erp同步");
        }
        // A message that is itself a retry carries mqId. That record is marked successful even
        // when some entries failed, because those entries now have their own new retry log.
        if (StringUtils.isNotEmpty(mqId)) {
            productMqRetryService.updateRetrySuccess(mqId);
        }
    }
}
