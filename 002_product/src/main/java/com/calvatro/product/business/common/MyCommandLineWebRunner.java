/*
 * Loads channel configuration from a remote SOA call and writes it by reflection into the static
 * List fields of InitializedMpCommonConstant. Each field is matched to a returned map key by field
 * name. It runs once at startup as a CommandLineRunner, and the scheduled job calls the same
 * static method again. A null response or null map throws, which at startup makes Spring Boot
 * abort the application.
 */
package com.calvatro.product.business.common;

import com.google.common.collect.Lists;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.product.model.constant.common.InitializedMpCommonConstant;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelConfigRequest;
import ody.soa.merchant.response.ChannelQueryChannelConfigResponse;

import org.slf4j.Logger;
import org.springframework.boot.CommandLineRunner;
import org.springframework.stereotype.Component;

@Component
public class MyCommandLineWebRunner implements CommandLineRunner {
    private static final Logger LOGGER = LogUtils.getLogger(MyCommandLineWebRunner.class);

    @Override
    public void run(String... args) throws Exception {
        initializeSysChannelConfig();
    }

    public static void initializeSysChannelConfig() throws Exception {
        ChannelQueryChannelConfigRequest configRequest = new ChannelQueryChannelConfigRequest();
        ChannelQueryChannelConfigResponse response = SoaSdk.invoke(configRequest); //调用SOA接口
        if (response != null && response.getConfigMap() != null) { // 更新初始化对象属性值
            Map<String, List<String>> configMap = response.getConfigMap(); //获取SOA返回的渠道配置
            Field[] uriFields = InitializedMpCommonConstant.class.getDeclaredFields();
            // A List field whose name matches a key is replaced only when its value differs. A
            // List field with no matching key is reset to an empty list, and fields of other types
            // are never touched. For example, a map of {a:[x]} leaves a field a holding [x]
            // unchanged and empties a List field b.
            for (Field uriField : uriFields) {
                Boolean bool = false;
                uriField.setAccessible(true); //设置反射可访问
                for (String configMapkey : configMap.keySet()) {
                    if (uriField.getName().equals(configMapkey) && uriField.getType() == List.class) { //静态类属性名称与configMap键名称一致
                        bool = true;
                        //判定uriField属性变量值是否与SOA获取的数据匹配,未匹配则进行更新
                        if (!uriField.get(uriField.getName()).equals(configMap.get(configMapkey))) { // 变量值相同时不进行变量值替换
                            LOGGER.warn("key:{},value:{},update:{}", uriField.getName(), uriField.get(uriField.getName()), configMap.get(configMapkey));
                            uriField.set(null, configMap.get(configMapkey));
                        }
                    }
                }
                // bool records whether any key matched this field. The check runs after the key
                // loop so that a field is cleared only when no key names it.
                if (!bool && uriField.getType() == List.class) {
                    LOGGER.warn("key:{},value:{},uriField属性设置为空对象", uriField.getName(), uriField.get(uriField.getName()));
                    uriField.set(null, Lists.newArrayList());
                }
            }
            LOGGER.info("初始化渠道配置 -调用SOA出参 :{}", JsonUtils.objectToJsonString(response.getConfigMap()));
        } else {
            throw new Exception("初始化渠道配置-soa查询数据为空");
        }
    }
}
