/*
 * Builds, when the class is first used, a map from each listener's getType() value to its Spring
 * bean. It scans the listener package for BaseGoodsCodeSyncListener subclasses and fetches each
 * one from EventUtil's application context, which must already be set by then.
 */
package com.calvatro.product.web.mq.mp.listener;

import cn.hutool.core.util.ReflectUtil;

import com.calvatro.product.business.newCache.common.EventUtil;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;

@Deprecated
public class GoodsCodeSyncContext {

    public static Map<String, BaseGoodsCodeSyncListener> listenerMap = new ConcurrentHashMap<>(16);

    static {
        ClassPathScanningCandidateComponentProvider provider = new ClassPathScanningCandidateComponentProvider(false);
        //扫描 BaseGoodsCodeSyncListener 子类
        provider.addIncludeFilter(new AssignableTypeFilter(BaseGoodsCodeSyncListener.class));
        // The scan includes subpackages such as hasWarehouse, and the abstract base is not
        // returned as a candidate.
        Set<BeanDefinition> components = provider.findCandidateComponents("com.calvatro.product.web.mq.mp.listener");
        for (BeanDefinition component : components) {
            try {
                Class clazz = Class.forName(component.getBeanClassName());
                Object bean = EventUtil.applicationContext.getBean(clazz);
                String type = (String) ReflectUtil.getMethod(clazz,"getType").invoke(bean);
                // A later listener with the same type replaces an earlier one. A class that throws
                // anywhere in this block is left out of the map.
                listenerMap.put(type,(BaseGoodsCodeSyncListener) bean);
            } catch (Exception e) {
            }
        }
    }
}
