/*
 * Holds the Spring application context in a static field so that static code anywhere can publish
 * application events through it. Spring sees the @Component, and because the class is
 * ApplicationContextAware, Spring passes in the context, which is stored statically. sendEvent
 * logs each event before handing it to that context. The context must be set before sendEvent
 * runs.
 */
package com.calvatro.product.business.newCache.common;

import com.alibaba.fastjson.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationEvent;
import org.springframework.stereotype.Component;

@Component
public class EventUtil implements ApplicationContextAware {

    /**
     * 事件监听类型
     */
    public static final String type1 = "cleanAndCreate"; //清空后新建
    /**
     * Labels for event handling kinds, next to the clean-then-create label above: update, create
     * and clean.
     */
    public static final String type2 = "update";
    public static final String type3 = "create";
    public static final String type4 = "clean";
    private static Logger logger = LoggerFactory.getLogger(EventUtil.class);

    /**
     * Static so the static sendEvent can reach the context that Spring hands to this bean
     * instance.
     */
    public static ApplicationContext applicationContext;

    /**
     * 发送事件
     */
    public static Boolean sendEvent(ApplicationEvent applicationEvent) {
        // Logs the event class name and the whole event serialized to JSON, so every published
        // event leaves a trace.
        logger.info("【发送事件】{} {}", applicationEvent.getClass().getSimpleName(), JSONObject.toJSONString(applicationEvent));
        applicationContext.publishEvent(applicationEvent);
        // Exceptions thrown while publishing propagate to the caller, so the result is TRUE
        // whenever the method returns.
        return Boolean.TRUE;
    }


    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        EventUtil.applicationContext = applicationContext;
    }
}
