/*
 * Turns store-product delivery results into monitor records. Each message body is a JSON array of
 * results. assemblyStoreProductMonitor converts it into StoreProductMonitorVO items, and
 * StoreProductMonitorManage saves or updates them in one call. The manage is injected through the
 * constructor. The consumer is created in afterPropertiesSet and closed in destroy.
 */
package com.calvatro.product.web.mq.mp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.business.manage.mp.product.StoreProductMonitorManage;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.vo.mp.StoreProductMonitorVO;
import com.calvatro.product.web.mq.common.ConsumerUtil;
import com.calvatro.product.web.mq.common.MqConsumerTopicEnum;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StoreProductMonitorConsumer implements InitializingBean, DisposableBean {

    private final Logger logger = LoggerFactory.getLogger(StoreProductMonitorConsumer.class);

    private Consumer consumer;
    /**
     * Injected through the constructor and final, so it is set before afterPropertiesSet registers
     * the listener that uses it.
     */
    private final StoreProductMonitorManage storeProductMonitorManage;

    @Autowired
    public StoreProductMonitorConsumer(StoreProductMonitorManage storeProductMonitorManage) {
        this.storeProductMonitorManage = storeProductMonitorManage;
    }

    @Override
    public void destroy() throws Exception {
        consumer.close();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        this.consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.STORE_PRODUCT_MONITOR_TOPIC, MqConsumerTopicEnum.STORE_PRODUCT_MONITOR_TOPIC);
        this.consumer.setListener((message)-> {
            // Logs the whole message serialized as JSON, including its content, before any
            // processing.
            logger.info("店铺商品下发监控看板异步消息messageId : {} ,message : {}", message.getMessageId(), JSON.toJSONString(message));
            try {
                // 存数据
                storeProductMonitorManage.saveOrUpdateMonitor(assemblyStoreProductMonitor(message.getContent()));
            } catch (Exception e) {
                // SLF4J treats the trailing exception as the throwable, so its stack trace is
                // written with the log line.
                logger.error("店铺商品下发监控看板异步消息occur ", e.getMessage(), e);
            }
        });
        this.consumer.start();
    }

    private List<StoreProductMonitorVO> assemblyStoreProductMonitor(String content) {
        List<StoreProductMonitorVO> storeProductMonitorVOList = Lists.newArrayList();
        // If parseArray returns null, the loop is skipped and an empty list goes to
        // saveOrUpdateMonitor.
        JSONArray jsonArray = JSONArray.parseArray(content);
        if (Objects.nonNull(jsonArray)) {
            for (Object object : jsonArray) {
                // Each element is turned into a JSONObject. An element that is not an object would
                // fail the cast and end in the listener's catch.
                JSONObject jsonObject = (JSONObject)JSON.toJSON(object);
                StoreProductMonitorVO storeProductMonitorVO = new StoreProductMonitorVO();
                // The message's "id" field becomes productId, and that field alone decides the
                // status below.
                storeProductMonitorVO.setProductId(jsonObject.getLong("id"));
                storeProductMonitorVO.setCode(jsonObject.getString("code"));
                storeProductMonitorVO.setMerchantId(jsonObject.getLong("merchantId"));
                storeProductMonitorVO.setMerchantProductId(jsonObject.getLong("merchantProductId"));
                storeProductMonitorVO.setChannelCode(jsonObject.getString("channelCode"));
                storeProductMonitorVO.setStoreId(jsonObject.getLong("storeId"));
                storeProductMonitorVO.setThirdMerchantProductCode(jsonObject.getString("thirdMerchantProductCode"));
                storeProductMonitorVO.setThirdProductCode(jsonObject.getString("thirdProductCode"));
                // A present id means status 1 and a missing id means status 2. For example,
                // {"code":"A","errorMessage":"x"} gives status 2 with failedMessage "x".
                storeProductMonitorVO.setStatus(Objects.nonNull(storeProductMonitorVO.getProductId()) ? 1 : 2);
                storeProductMonitorVO.setFailedMessage(jsonObject.getString("errorMessage"));
                // A missing or null errorCode is stored as "0".
                storeProductMonitorVO.setErrorCode(Objects.nonNull(jsonObject.getString("errorCode")) ? jsonObject.getString("errorCode") : "0");
                storeProductMonitorVOList.add(storeProductMonitorVO);
            }
        }
        return storeProductMonitorVOList;
    }
}
