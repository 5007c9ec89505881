/*
 * Copies the channel configuration from an SOA service into the static List fields of
 * InitializedMpCommonConstant. This happens once at application startup through CommandLineRunner,
 * and again on each call of the static method, as the scheduled job does. Each List-typed field
 * takes the list stored under its own name in the response map. List fields with no matching key
 * are reset to an empty list, and fields of other types are left alone. A null response or null
 * map throws before any field is changed.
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
public class MyCommandLineServiceRunner implements CommandLineRunner {

    private static final Logger LOGGER = LogUtils.getLogger(MyCommandLineServiceRunner.class);

    @Override
    public void run(String... strings) throws Exception {
        // An exception here comes out of the CommandLineRunner, which makes Spring Boot
        // application startup fail.
        initializeSysChannelConfig();
    }

    public static void initializeSysChannelConfig() throws Exception {
        ChannelQueryChannelConfigRequest channelQueryChannelConfigRequest = new ChannelQueryChannelConfigRequest();
        ChannelQueryChannelConfigResponse channelQueryChannelConfigResponse = SoaSdk.invoke(channelQueryChannelConfigRequest);
        if(channelQueryChannelConfigResponse != null && channelQueryChannelConfigResponse.getConfigMap() != null){
            Map<String, List<String>> configMap = channelQueryChannelConfigResponse.getConfigMap();
            // getDeclaredFields includes private fields, which is why setAccessible is needed. For
            // static fields, the object passed to get is ignored, and set(null, ...) writes the
            // class-level value.
            Field[] uriFields = InitializedMpCommonConstant.class.getDeclaredFields();
            for (Field uriField : uriFields) {
                Boolean bool = false;
                uriField.setAccessible(true);
                //基于soa返回的枚举编码配置集合与中台配置集合进行数组循环判断，更新值
                for (String configMapkey : configMap.keySet()) {

                    if(uriField.getName().equals(configMapkey) && uriField.getType() == List.class){
                        //标识存在相同的key值
                        bool = true;
                        // A list equal to the current one is skipped, so only changed keys are
                        // logged and replaced.
                        if (uriField.get(uriField.getName()).equals(configMap.get(configMapkey))){
                            continue;
                        }
                        LOGGER.warn("key:{},value:{},update:{}",uriField.getName(),uriField.get(uriField.getName()),configMap.get(configMapkey));
                        uriField.set(null, configMap.get(configMapkey));
                    }
                }
                //当分布式配置不存在，key值不相同则List值赋空
                if (!bool && uriField.getType() == List.class) {
                    LOGGER.warn("key:{},value:{},uriField属性设置为空对象",uriField.getName(),uriField.get(uriField.getName()));
                    uriField.set(null, Lists.newArrayList());
                }
            }
            LOGGER.info("初始化渠道配置 -调用SOA出参 :{}", JsonUtils.objectToJsonString(channelQueryChannelConfigResponse.getConfigMap()));
        }else{
            throw new Exception("初始化渠道配置-soa查询数据为空");
        }
    }
}
