/*
 * Spring bean that, once its dependencies are injected, obtains the cached consumer for the
 * platform lower-hair topics, registers a listener and starts it, and closes it on shutdown. The
 * listener parses the JSON content, requires a company id, and ignores messages with no product
 * list. It sets that company in SystemContext and stops early when the auto switch is on.
 * Otherwise it copies each item into a log DTO and hands the whole list to the manage layer in one
 * transactional call. Every exception inside the listener is logged and swallowed.
 */
package com.calvatro.product.service.mq.mp.platform;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.mq.consumer.MessageListener;
import com.calvatro.product.business.manage.mp.MpPlatformLowerHairManage;
import com.calvatro.product.model.dto.mp.MpPlatformLowerHairProductLogDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.vo.mp.MpPlatformLowerHairProductMqInVO;
import com.calvatro.product.model.vo.mp.MpPlatformLowerHairProductMqVO;
import com.calvatro.product.service.mq.common.ConsumerUtil;
import com.calvatro.product.service.mq.common.MqConsumerTopicEnum;
import com.calvatro.project.support.config.switcher.Switcher;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MpPlatformLowerHairMqConsumer implements InitializingBean, DisposableBean {

    /**
     * Set in afterPropertiesSet and used again in destroy.
     */
    private Consumer consumer;//MQ消费者

    private final Logger logger= LoggerFactory.getLogger(MpPlatformLowerHairMqConsumer.class);

    @Autowired
    private MpPlatformLowerHairManage mpPlatformLowerHairManage;

    @Resource
    private Switcher switcher;

    @Override
    public void afterPropertiesSet() {

        // Comes from ConsumerUtil's shared cache, so any other caller with the same topic pair
        // gets this same instance.
        consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.MP_PLATFORM_LOWER_HAIR_PRODUCT_PRO_MQ,
                MqConsumerTopicEnum.MP_PLATFORM_LOWER_HAIR_PRODUCT_CON_MQ);
        consumer.setListener(new MessageListener() {
            @Override
            public void onMessage(Message message) {
                if(logger.isDebugEnabled()){
                    logger.debug("运营商品下发消费开始 message = " + JSON.toJSONString(message));
                }
                try {

                    // Malformed JSON throws here and ends in the catch below; a null result also
                    // lands there, through a NullPointerException on the next line.
                    MpPlatformLowerHairProductMqVO inVO = JSON.parseObject(message.getContent(), MpPlatformLowerHairProductMqVO.class);
                    if(inVO.getCompanyId()==null){
                        // Business error code "105231" is thrown but caught by the catch below, so
                        // it is only logged.
                        throw OdyExceptionFactory.businessException("105231", new Object[0]);
                    }
                    //消息体没有下发商品
                    if(CollectionUtils.isEmpty(inVO.getMpPlatformLowerHairProductMqInVOList())){
                        return;
                    }
                    // Set before the switch check and the manage call, so downstream work runs
                    // under the message's company.
                    SystemContext.setCompanyId(inVO.getCompanyId());

                    // When the switch is on (it defaults to false if unset), the message is
                    // consumed without any processing.
                    if(switcher.getBoolean("product.platform.mp.auto.switch", false)){
                        return;
                    }


                    List<MpPlatformLowerHairProductLogDTO> inList=new ArrayList<>();
                    for(MpPlatformLowerHairProductMqInVO vo : inVO.getMpPlatformLowerHairProductMqInVOList()){
                        MpPlatformLowerHairProductLogDTO logDTO = new MpPlatformLowerHairProductLogDTO();
                        // Spring BeanUtils copies properties whose names and types match; DTO
                        // fields without a counterpart keep their defaults.
                        BeanUtils.copyProperties(vo, logDTO);
                        inList.add(logDTO);
                    }

                    // The whole batch goes through one call, so items are processed together
                    // rather than one at a time.
                    mpPlatformLowerHairManage.processMessageWithTx(inList);
                    if(logger.isDebugEnabled()){
                        logger.debug("运营商品下发消费成功");
                    }
                }catch (Exception e) {
                    OdyExceptionFactory.log(e);
                    logger.error("运营商品下发消费失败", e);
                }
            }
        });
        // Started only after the listener has been registered.
        consumer.start();
    }

    @Override
    public void destroy() {
        consumer.close();
    }


}
