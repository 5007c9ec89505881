/*
 * Listens for store product price-add messages and, when the electronic price tag switch is on,
 * pushes the product to the price tag service named in configuration. afterPropertiesSet builds
 * the consumer from the produce and consume topic pair, registers the listener and then starts it.
 * destroy closes the consumer when the bean is disposed. Each message is parsed as
 * StoreMpPriceMqDTO and its company id is placed on SystemContext. The EPT_SWITCH and EPT_NAME
 * page settings then decide whether a push happens and which name goes into the routing DTO.
 */
package com.calvatro.product.service.mq.third.price.ept;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.business.manage.third.price.ept.common.AbstractElectronicPriceTag;
import com.calvatro.product.model.dto.price.StoreMpPriceMqDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.third.price.ept.ThirdPriceEptEnum;
import com.calvatro.product.model.vo.third.price.ept.dto.ElectronicPriceTagDTO;
import com.calvatro.product.service.mq.common.ConsumerUtil;
import com.calvatro.product.service.mq.common.MqConsumerTopicEnum;
import com.calvatro.project.support.config.page.PageInfoManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StoreMpPriceAddEptMqConsumer implements InitializingBean, DisposableBean {
    private Consumer consumer;
    private final Logger logger = LoggerFactory.getLogger(StoreMpPriceAddEptMqConsumer.class);
    @Autowired
    private PageInfoManager pageInfoManager;

    @Override
    public void afterPropertiesSet() {
        //商品价格新增消费
        consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.STORE_PRICE_ADD_PRO_MQ, MqConsumerTopicEnum.STORE_PRICE_ADD_CON_MQ);
        consumer.setListener((Message message) -> {
            if (logger.isDebugEnabled()) {
                // The guard avoids serializing the whole message to JSON when debug logging is
                // off.
                logger.debug("message = " + JSON.toJSONString(message));
            }
            try {
                StoreMpPriceMqDTO mpInfo = JSON.parseObject(message.getContent(), StoreMpPriceMqDTO.class);
                // The company id is set before the page setting lookups and the routed handler
                // call that follow.
                SystemContext.setCompanyId(mpInfo.getCompanyId());

                //商品推送电子价签开关
                String eptSwitch = pageInfoManager.getStringByKey("EPT_SWITCH");
                // equals is called on the enum code, so a missing setting (null) counts as
                // switched off instead of throwing. Any value other than that code skips the push.
                if(!ThirdPriceEptEnum.EPT_SWITCH_1.getCode().equals(eptSwitch)) {
                    if (logger.isInfoEnabled()) {
                        logger.info("电子价签开关未开启");
                    }
                    return;
                }

                //获取电子价签服务
                ElectronicPriceTagDTO electronicPriceTagDTO = new ElectronicPriceTagDTO();
                String eptName = pageInfoManager.getStringByKey("EPT_NAME");
                electronicPriceTagDTO.setEptName(eptName);
                electronicPriceTagDTO.setMpId(mpInfo.getId());
                // route receives the DTO with eptName and mpId filled in; for this message type,
                // mpId comes from the DTO's id field.
                AbstractElectronicPriceTag.route(electronicPriceTagDTO).handleWithTx(electronicPriceTagDTO);
            } catch (Exception e) {
                // Every exception, including a failure to parse the content, is caught and logged,
                // so the listener returns normally for every message.
                OdyExceptionFactory.log(e);
                logger.error("电子价签推送发生异常", e);
            }
        });
        consumer.start();
    }

    @Override
    public void destroy() {
        // Closes the consumer created and started in afterPropertiesSet.
        consumer.close();
    }
}
