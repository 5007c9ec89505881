/*
 * Spring bean holding a logger, a consumer field and five injected collaborators, with
 * initialization and destruction hooks whose bodies are empty, so it creates, starts and closes no
 * message consumer.
 */
package com.calvatro.product.web.mq.stock.warehouse;

import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.business.dao.mp.ProductCombineMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.StockOperateRetryLogManage;
import com.calvatro.product.business.manage.third.base.ThirdMpSyncMqManage;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 门店库存批量同步第三方
 *
 */
@Component
public class StoreStockBatchSyncThirdConsumer implements InitializingBean, DisposableBean {

    private final Logger logger = LoggerFactory.getLogger(StoreStockBatchSyncThirdConsumer.class);
    private Consumer consumer;

    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private RedisCacheProxy redisProxy;

    @Autowired
    ProductCombineMapper productCombineMapper;
    @Autowired
    private StockOperateRetryLogManage stockOperateRetryLogManage;
    @Resource
    private ThirdMpSyncMqManage thirdMpSyncMqManage;

    /**
     * No consumer is built or started here, so the consumer field stays null for the bean's whole
     * life.
     */
    @Override
    public void afterPropertiesSet() {
    }

    /**
     * Nothing is closed; there is no consumer to release because none was opened.
     */
    @Override
    public void destroy() {

    }

}
