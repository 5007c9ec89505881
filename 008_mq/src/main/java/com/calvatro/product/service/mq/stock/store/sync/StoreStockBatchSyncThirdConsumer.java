/*
 * Consumes store-stock messages from the message queue and turns each batch of changed items into
 * the full list of product ids whose third-party stock must be pushed. Each item is expanded by
 * channel and stock level. The list then gains any combined products whose cached stock is
 * recalculated from these products. The batch's retry log is written, and the ids are handed to
 * the third-party sync. afterPropertiesSet creates, wires and starts the consumer, and destroy
 * closes it.
 */
package com.calvatro.product.service.mq.stock.store.sync;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.SyncThirdProductManage;
import com.calvatro.product.business.manage.stock.StockOperateRetryLogManage;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.newCache.common.ProductStockCacheUtils;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.StockOperateRetryTypeEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.stock.RedisStoreStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.product.service.mq.common.ConsumerUtil;
import com.calvatro.product.service.mq.common.MqConsumerTopicEnum;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StoreStockBatchSyncThirdConsumer implements InitializingBean, DisposableBean {

    private final Logger logger = LoggerFactory.getLogger(StoreStockBatchSyncThirdConsumer.class);
    /**
     * Assigned only in afterPropertiesSet; destroy relies on that having run.
     */
    private Consumer consumer;

    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private StockOperateRetryLogManage stockOperateRetryLogManage;


    @Resource
    private SyncThirdProductManage syncThirdProductManage;

    @Override
    public void afterPropertiesSet() {
        // The listener must be set before start() below so that no message arrives without a
        // handler.
        consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.STORE_STOCK_THIRD, MqConsumerTopicEnum.STORE_STOCK_THIRD);
        consumer.setListener(message -> {
            logger.info("店铺库存同步三方消息消费开始 messageId: {} tag：{} 消息体：{}", message.getMessageId(), MqProduceTopicEnum.STORE_STOCK_OPERATE_RETRY, JSON.toJSONString(message));
            long l = System.currentTimeMillis();
            // Fixes the company on the thread context before any cache or mapper call in this
            // handler.
            SystemContext.setCompanyId(2915L);
            String content = message.getContent();
            // Parsing and calling toString unwraps a payload sent as a JSON string holding the
            // array, and re-serialises a plain array, so the parse below always sees array text.
            content = JSON.parse(content).toString();
            // 解析消息
            List<StockVirtualBaseVO> baseVOList = JSONArray.parseArray(content, StockVirtualBaseVO.class);
            List<Long> productIds = baseVOList.stream().map(x -> x.getItemId()).collect(Collectors.toList());
            // Items whose product is absent from the cache are silently dropped, because only the
            // map's values are iterated.
            Map<Long, ProductPO> storeProductMultiCache = ProductCacheUtils.getStoreProductMultiCache(productIds);
            List<ProductPO> productList = new ArrayList<>(storeProductMultiCache.values());
            List<String> b2CChannelMap = ProductStockCacheUtils.getB2CChannelMap();
            List<Long> syncProductList = new ArrayList<>();
            // For example, one B2C product whose merchant, code and third-party code match three
            // rows adds three ids, and a one-level product adds only its own id, giving four ids.
            // The same id can be added more than once when several items share a group.
            for (ProductPO product : productList) {
                //B2C渠道：取同商家、同商品编码、同三方商品编码的商品一并同步
                if (b2CChannelMap.contains(product.getChannelCode())) {
                    List<ProductPO> list = productMapper.list(new Q().eq("merchantId", product.getMerchantId()).eq("code", product.getCode()).eq("thirdMerchantProductCode", product.getThirdMerchantProductCode()));
                    // Deduplicates only within this group's query result.
                    List<Long> ids = list.stream().map(BaseEntity::getId).distinct().collect(Collectors.toList());
                    syncProductList.addAll(ids);
                } else {
                    //两级库存管理：同商家同商品编码的所有商品一并同步
                    if (Objects.equals(product.getStockLevel(), MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())) {
                        // A two-level stock product pulls in every product of the same merchant
                        // and code, whatever its third-party code.
                        List<ProductPO> list = productMapper.list(new Q().eq("merchantId", product.getMerchantId()).eq("code", product.getCode()));
                        List<Long> ids = list.stream().map(BaseEntity::getId).distinct().collect(Collectors.toList());
                        syncProductList.addAll(ids);
                    } else {
                        syncProductList.add(product.getId());
                    }
                }

            }

            logger.info("店铺库存同步三方消息消费处理 {} {} ", System.currentTimeMillis() - l, JSONObject.toJSONString(syncProductList));
            l = System.currentTimeMillis();

            // 查询组合品&计算库存&写入缓存
            try {
                // Recalculates and caches stock for combined products that contain any listed
                // product. Their ids are appended so that their new stock is synced too.
                Map<Long, RedisStoreStockVO> combineStockMap = ProductStockCacheUtils.recalcCombineStockCacheBySubProduct(syncProductList);

                syncProductList.addAll(combineStockMap.keySet());
            } catch (InterruptedException e) {
                // On interruption, no combined ids are added and every item in the batch is
                // flagged with the lock exception. The retry log written next records those flags,
                // and the sync still runs for the ids already gathered.
                logger.info("组合品计算异常 {}", e.getMessage());
                // 设置异常信息
                for (StockVirtualBaseVO baseVO : baseVOList) {
                    baseVO.setErrorEnum(OmsStockErrorEnum.TRY_LOCK_STOCK_EXCEPTION);
                    baseVO.setErrMsg(OmsStockErrorEnum.TRY_LOCK_STOCK_EXCEPTION.getErrMsg());
                }
            }

            //保存三方库存操作重试日志
            stockOperateRetryLogManage.batchAddOrUpdateRetryLog(StockOperateRetryTypeEnum.THIRD_STOCK_OPERATE, baseVOList);

            logger.info("店铺库存同步三方消息消费组合品库存计算 {} {} ", System.currentTimeMillis() - l, JSONObject.toJSONString(syncProductList));
            l = System.currentTimeMillis();
            // Receives the expanded list, including any appended combined-product ids.
            syncThirdProductManage.syncThirdMp(syncProductList, 3, 2);
            logger.info("店铺库存同步三方消息消费成功 {} ", System.currentTimeMillis() - l);
        });
        consumer.start();
    }

    @Override
    public void destroy() {
        consumer.close();
    }
}
