/*
 * Listens for store product price-change messages and, when the electronic price tag switch is on,
 * pushes the changed product to the price tag service named in configuration. afterPropertiesSet
 * creates the consumer for the modify topic pair, attaches the listener and only then starts
 * consuming. destroy closes the consumer when the bean is disposed. Messages are parsed as
 * PriceInformChannelDTO, and the product id is taken from its itemId field. Apart from that, the
 * flow matches the price-add consumer: set the company id, check EPT_SWITCH, read EPT_NAME and
 * route.
 */
package com.calvatro.product.service.mq.third.price.ept;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.business.manage.third.price.ept.common.AbstractElectronicPriceTag;
import com.calvatro.product.model.dto.price.PriceInformChannelDTO;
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
public class StoreMpPriceModifyEptMqConsumer implements InitializingBean, DisposableBean {
    private Consumer consumer;
    private final Logger logger = LoggerFactory.getLogger(StoreMpPriceModifyEptMqConsumer.class);
    @Autowired
    private PageInfoManager pageInfoManager;

    @Override
    public void afterPropertiesSet() {
        //商品价格修改 价格变更mq
        consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.STORE_PRICE_MODIFY_PRO_MQ, MqConsumerTopicEnum.STORE_PRICE_MODIFY_CON_MQ);
        consumer.setListener((Message message) -> {
            if (logger.isDebugEnabled()) {
                // Building the JSON string only inside the debug check avoids serializing every
                // message when debug output is off.
                logger.debug("message = " + JSON.toJSONString(message));
            }
            try {
                PriceInformChannelDTO mpInfo = JSON.parseObject(message.getContent(), PriceInformChannelDTO.class);
                // The company id goes onto SystemContext before any setting is read or the push
                // handler is called.
                SystemContext.setCompanyId(mpInfo.getCompanyId());

                //商品推送电子价签开关
                String eptSwitch = pageInfoManager.getStringByKey("EPT_SWITCH");
                // Comparing from the enum code side makes a null EPT_SWITCH value count as off,
                // and any other value also ends the listener early without a push.
                if(!ThirdPriceEptEnum.EPT_SWITCH_1.getCode().equals(eptSwitch)) {
                    if (logger.isInfoEnabled()) {
                        logger.info("电子价签开关未开启");
                    }
                    return;
                }

                //获取电子价签服务
                ElectronicPriceTagDTO electronicPriceTagDTO = new ElectronicPriceTagDTO();
                // Here the product id is the message's itemId, whereas the price-add consumer uses
                // the DTO's id.
                electronicPriceTagDTO.setMpId(mpInfo.getItemId());
                String eptName = pageInfoManager.getStringByKey("EPT_NAME");
                electronicPriceTagDTO.setEptName(eptName);
                // The DTO passed to route carries both the product id and the configured tag
                // service name.
                AbstractElectronicPriceTag.route(electronicPriceTagDTO).handleWithTx(electronicPriceTagDTO);
            } catch (Exception e) {
                // Catching every exception keeps a bad message, such as one whose content fails to
                // parse, from escaping the listener; it is only logged.
                OdyExceptionFactory.log(e);
                logger.error("电子价签推送发生异常", e);
            }
        });
        consumer.start();
    }

    @Override
    public void destroy() {
        // Shuts down the consumer built and started in afterPropertiesSet.
        consumer.close();
    }
}
