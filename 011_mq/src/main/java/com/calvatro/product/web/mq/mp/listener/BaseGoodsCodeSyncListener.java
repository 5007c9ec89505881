/*
 * Shared message handling for the goods-code sync listeners. onMessage parses each message body
 * into an ErpGoodsCodeSyncRequest under a fixed company id, passes it to the subclass's handler,
 * and reports the outcome to the retry service. Subclasses supply handler and getType, and the
 * type string is the key GoodsCodeSyncContext files each listener under. getTime and getWareHouse
 * are Redis-backed helpers for handlers.
 */
package com.calvatro.product.web.mq.mp.listener;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.BackoutMessageException;
import com.calvatro.mq.consumer.MessageListener;
import com.calvatro.mq.consumer.NeedResendException;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImStoreWarehouseMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingDetailMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingMapper;
import com.calvatro.product.business.manage.ErpGoodsCodeMappingService;
import com.calvatro.product.business.manage.ProductMqRetryService;
import com.calvatro.product.business.manage.stock.SkuThirdCodeMappingDetailService;
import com.calvatro.product.business.manage.stock.SkuThirdCodeMappingService;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.project.component.lock.IProjectLock;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public abstract class BaseGoodsCodeSyncListener implements MessageListener {

    /**
     * Log lines are written under the base class name, including those from subclasses.
     */
    protected final Logger logger = LoggerFactory.getLogger(BaseGoodsCodeSyncListener.class);

    protected static String TAG = "【发货码同步】";

    /**
     * getTime returns this fallback when no time is cached for a key, so the first message for a
     * key is handled whenever its modify time is after this instant.
     */
    private final Date lastTime = new Date(1670658419505L);

    @Resource
    protected IProjectLock projectLock;

    @Resource
    protected RedisCacheProxy redisCacheProxy;

    @Resource
    protected SkuThirdCodeMappingMapper skuThirdCodeMappingMapper;

    @Resource
    protected SkuThirdCodeMappingService skuThirdCodeMappingService;

    @Resource
    protected SkuThirdCodeMappingDetailMapper skuThirdCodeMappingDetailMapper;

    @Resource
    protected SkuThirdCodeMappingDetailService skuThirdCodeMappingDetailService;

    @Resource
    protected ImStoreWarehouseMapper imStoreWarehouseMapper;

    @Resource
    protected ErpGoodsCodeMappingService erpGoodsCodeMappingService;

    @Resource
    private ProductMqRetryService productMqRetryService;

    @Resource
    protected ProductMapper productMapper;

    /**
     * The exists check comes first, so a missing key yields lastTime rather than null. Handlers go
     * on only when this value is strictly before the message's modify time: a cached 1000 ms
     * against a message at 1000 ms is skipped, and a message at 1001 ms goes ahead.
     */
    public Date getTime(String cacheKey) {
        Date cacheTime = null;
        if (redisCacheProxy.exists(cacheKey)) {
            cacheTime = (Date) redisCacheProxy.get(cacheKey);
        } else {
            cacheTime = lastTime;
        }
        return cacheTime;
    }

    /**
     * Looks up the warehouse by its outside code and caches the first match under a per-code key.
     * When the query finds nothing, the method logs and returns null without caching, so the next
     * call queries again.
     */
    public ImStoreWarehouseVO getWareHouse(String wareCode) {
        String key = "product:goodsCode:sync:wareHouseCode:" + wareCode;
        if (redisCacheProxy.exists(key)) {
            return (ImStoreWarehouseVO) redisCacheProxy.get(key);
        } else {
            ImStoreWarehouseVO param = new ImStoreWarehouseVO();
            param.setOutWarehouseCodeList(Collections.singletonList(wareCode));
            List<ImStoreWarehouseVO> imStoreWarehouseVOList = imStoreWarehouseMapper.listWarehouse(param);
            if (CollectionUtils.isEmpty(imStoreWarehouseVOList)) {
                logger.info("【有仓仓库类型为空】 {} ", wareCode);
                return null;
            } else {
                redisCacheProxy.put(key, imStoreWarehouseVOList.get(0), 30, false);
                return imStoreWarehouseVOList.get(0);
            }
        }
    }

    /**
     * A normal return marks the retry record for mqId as succeeded. An InterruptedException from
     * the handler is rethrown as BackoutMessageException, a JSON parse error is only logged, and
     * any other exception is logged and written to the retry log.
     */
    public void onMessage(Message msg) throws BackoutMessageException, NeedResendException {
        String content = msg.getContent();
        String messageId = msg.getMqMsgId();
        logger.info("{} messageId{} 前置 {}", TAG, messageId, content);
        // Missing properties become an empty map, so the mqId lookup yields null instead of
        // failing.
        Map<String, String> properties = msg.getProperties() == null ? new HashMap<>(16) : msg.getProperties();
        String mqId = properties.get("mqId");
        ErpGoodsCodeSyncRequest request = null;
        try {
            SystemContext.setCompanyId(2915L);
            request = JSONObject.parseObject(content, ErpGoodsCodeSyncRequest.class);

            handler(request,messageId);

            productMqRetryService.updateRetrySuccess(mqId);
        } catch (JSONException e1) {
            logger.info("{}{} 异常 json格式错误", TAG, messageId);
        } catch (InterruptedException e) {
            logger.info("{}{} 异常锁失败 {}", TAG, messageId, e.getMessage());
            throw new BackoutMessageException("处理失败 稍后重试");
        } catch (Exception e) {
            logger.info("{}{} 异常 {}", TAG, messageId, e.getMessage());
            // request is null only when parsing itself threw, and then no retry log is written.
            if (request != null) {
                String topic = null;
                // The retry topic is built like the consumers' topics: the CKERP goods-code
                // prefix, then has_ when a warehouse code is present or no_ otherwise, then the
                // operation type.
                if (StringUtils.isNotBlank(request.getWarehouseCode())) {
                    topic = MqProduceTopicEnum.CKERP_GOODSCODE_COMSUMER.getCode() + "has_" + request.getOptType();
                } else {
                    topic = MqProduceTopicEnum.CKERP_GOODSCODE_COMSUMER.getCode() + "no_" + request.getOptType();
                }
                productMqRetryService.saveRetryLog(topic, properties, content, null, e.getMessage());
            }
        }
    }

    /**
     * Throw InterruptedException to have the message backed out, or any other exception to have it
     * logged for retry.
     */
    public abstract void handler(ErpGoodsCodeSyncRequest request,String messageId) throws Exception;

    /**
     * Key under which this listener is registered, and which ErpGoodsCodeSyncConsumer appends to
     * the topic prefix it subscribes to.
     */
    public abstract String getType();
}
