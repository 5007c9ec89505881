package com.calvatro.product.web.mq.mp;

import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.web.mq.mp.listener.BaseGoodsCodeSyncListener;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;

/**
 * Both lifecycle hooks have empty bodies, so this bean starts no consumers at startup and stops
 * none at shutdown.
 */
@Component
public class ErpGoodsCodeSyncConsumer implements InitializingBean, DisposableBean {

    protected final Logger logger = LoggerFactory.getLogger(BaseGoodsCodeSyncListener.class);

    /**
     * Nothing in this class ever adds to this list.
     */
    List<Consumer> consumerList = new ArrayList<>();

    public void destroy() throws Exception {
    }

    public void afterPropertiesSet() throws Exception {
    }
}
