/*
 * Spring service that picks a source by comparing erpType with the StoreTypeEnum codes and returns
 * the parsed answer or null. Only the HJERP path catches and logs failures. A CKERP failure
 * reaches the caller.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.manage.ErpService;
import com.calvatro.product.model.enums.mp.StoreTypeEnum;
import com.calvatro.third.auth.service.auth.api.business.JiuZhouService;
import com.calvatro.third.auth.service.auth.api.request.jiuzhou.QueryDeliveryCodeByProductIdRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetRealDeliveryCodeBySkuIdListMapResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * CKERP answers through its ERP client, HJERP over HTTP at the Hujing ERP's address, as the
 * Hujing goods code pull does; a store type with no ERP gets no answer.
 */
@Service
public class ErpServiceImpl implements ErpService {

    /**
     * The logger records the HJERP URL and request JSON before each call, and the status or
     * exception when the call fails.
     */
    private final Logger logger = LoggerFactory.getLogger(ErpServiceImpl.class);

    /**
     * The call URL is plain concatenation of these two properties, so the separating '/' must sit
     * at the end of the base or the start of the path, and not in both.
     */
    @Value("${third.hujing.erp.baseUrl}")
    private String baseUrl;
    @Value("${third.hujing.erp.realDeliveryCodeUrl}")
    private String realDeliveryCodeUrl;

    /**
     * The qualifier picks the remoteRestTemplate bean, so its converters and error handler decide
     * how the request is written and how statuses are handled.
     */
    @Autowired
    @Qualifier("remoteRestTemplate")
    private RestTemplate remoteRestTemplate;

    @Autowired
    private JiuZhouService jiuZhouService;

    @Override
    public GetRealDeliveryCodeBySkuIdListMapResponse getRealDeliveryCodeBySkuIdListMap(String erpType, QueryDeliveryCodeByProductIdRequest request) {
        // Comparing the enum code with equals makes a null erpType fall through to the null return
        // without a NullPointerException.
        if (StoreTypeEnum.STORE_TYPE_CKERP.getCode().equals(erpType)) {
            // The client's result, null included, is returned as is, and its exceptions are not
            // caught here.
            return jiuZhouService.getRealDeliveryCodeBySkuIdListMap(request);
        }
        if (StoreTypeEnum.STORE_TYPE_HJERP.getCode().equals(erpType)) {
            try {
                logger.info("【根据标品id 获取发货码及库存】URL:{}, 参数：{}", baseUrl + realDeliveryCodeUrl, JSON.toJSONString(request));
                // The body is read as a String and then parsed with fastjson, so parsing does not
                // depend on the template's response converters.
                ResponseEntity<String> entity = remoteRestTemplate.postForEntity(baseUrl + realDeliveryCodeUrl, new HttpEntity<>(request), String.class);
                if (entity.getStatusCode().is2xxSuccessful() && entity.getBody() != null) {
                    return JSONObject.parseObject(entity.getBody(), GetRealDeliveryCodeBySkuIdListMapResponse.class);
                }
                // This is reached for a 2xx reply with an empty body, or for any other status the
                // template returns instead of throwing.
                logger.error("获取ERP发货码失败, status:{}", entity.getStatusCode());
            } catch (Exception e) {
                // Exceptions from the call and from parsing are swallowed after logging, so the
                // caller only sees null.
                logger.error("获取ERP发货码失败", e);
            }
        }
        return null;
    }
}
