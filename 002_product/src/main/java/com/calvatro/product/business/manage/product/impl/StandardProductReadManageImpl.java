/*
 * Fetches ERP delivery codes for a list of SKU ids and stores the result, by either of two routes.
 * getDeliveryCodeByCodesWithTx calls JiuZhouService, expects code 0, and saves through
 * ErpGoodsCodeMappingService. getHujingDeliveryCodeByCodes posts to a configured URL with
 * RestTemplate, expects code 200, and saves through HujingErpGoodsCodeMappingService. Both accept
 * a response only when its data holds a non-empty codeInfoList; otherwise they throw
 * OdyBusinessException with code 150000.
 */
package com.calvatro.product.business.manage.product.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.manage.ErpGoodsCodeMappingService;
import com.calvatro.product.business.manage.HujingErpGoodsCodeMappingService;
import com.calvatro.product.business.manage.product.StandardProductReadManage;
import com.calvatro.third.auth.service.auth.api.business.JiuZhouService;
import com.calvatro.third.auth.service.auth.api.contants.AuthException;
import com.calvatro.third.auth.service.auth.api.contants.ExceptionConstants;
import com.calvatro.third.auth.service.auth.api.request.jiuzhou.QueryDeliveryCodeByProductIdRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetDeliveryCodeBySkuIdListMapV1Response;

import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class StandardProductReadManageImpl implements StandardProductReadManage {
    private final Logger logger = LoggerFactory.getLogger(StandardProductReadManageImpl.class);

    /**
     * baseUrl and thirdCodeUrl are joined with plain string concatenation, so any separator
     * between them must already be part of one of the two values.
     */
    @Value("${third.hujing.erp.baseUrl}")
    private String baseUrl;
    @Value("${third.hujing.erp.thirdCodeUrl}")
    private String thirdCodeUrl;
    /**
     * Uses the bean named remoteRestTemplate instead of any default RestTemplate.
     */
    @Autowired
    @Qualifier("remoteRestTemplate")
    private RestTemplate remoteRestTemplate;


    private final JiuZhouService jiuZhouService;
    private final ErpGoodsCodeMappingService erpGoodsCodeMappingService;
    private final HujingErpGoodsCodeMappingService hujingErpGoodsCodeMappingService;

    public StandardProductReadManageImpl(JiuZhouService jiuZhouService,
                                         ErpGoodsCodeMappingService erpGoodsCodeMappingService,
                                         HujingErpGoodsCodeMappingService hujingErpGoodsCodeMappingService){
        this.jiuZhouService = jiuZhouService;
        this.erpGoodsCodeMappingService = erpGoodsCodeMappingService;
        this.hujingErpGoodsCodeMappingService = hujingErpGoodsCodeMappingService;
    }

    @Override
    public void getDeliveryCodeByCodesWithTx(List<String> codes) {
        logger.info("{}获取ERP发货码", JSON.toJSONString(codes));
        QueryDeliveryCodeByProductIdRequest productIdRequest = new QueryDeliveryCodeByProductIdRequest();
        productIdRequest.setSkuIdList(codes);
        GetDeliveryCodeBySkuIdListMapV1Response response;
        try {
            response = jiuZhouService.getDeliveryCodeBySkuIdListMapV1(productIdRequest);
            logger.info("{}获取ERP发货码,response:{}", JSON.toJSONString(productIdRequest),JSON.toJSONString(response));
        } catch (Exception e) {
            // The client error is logged with its stack trace and then replaced by a business
            // exception, so callers never see the original exception type.
            logger.info("获取ERP发货码失败occur exception:" + e.getMessage(),e);
            throw new OdyBusinessException("150000", "获取ERP发货码失败");
        }
        // Only code 0 counts as success here; a null response, null data or empty codeInfoList all
        // end in the same "empty" exception.
        if(Objects.nonNull(response) && Objects.equals(response.getCode(),0) && Objects.nonNull(response.getData())
                && CollectionUtils.isNotEmpty(response.getData().getCodeInfoList())){
            erpGoodsCodeMappingService.saveOrUpdateGoodsCode(response.getData());
        }else {
            logger.info("{}获取ERP发货码为空", JSON.toJSONString(codes));
            throw new OdyBusinessException("150000", "获取ERP发货码为空");
        }
    }

    @Override
    public void getHujingDeliveryCodeByCodes(List<String> codes) {
        logger.info("{}获取ERP发货码", JSON.toJSONString(codes));
        QueryDeliveryCodeByProductIdRequest request = new QueryDeliveryCodeByProductIdRequest();
        request.setSkuIdList(codes);
        GetDeliveryCodeBySkuIdListMapV1Response response = null;
        try {
            logger.info("【根据标品id 获取发货码信息】URL:{}, 参数：{}", baseUrl + thirdCodeUrl, JSON.toJSONString(request));
            // The body is read as a raw String and parsed below with fastjson, not mapped by
            // RestTemplate.
            ResponseEntity<String> entity = remoteRestTemplate.postForEntity(baseUrl + thirdCodeUrl, new HttpEntity<>(request),String.class);
            // Checked before logging and parsing; an AuthException thrown here is caught below and
            // leaves response null.
            processResponse(entity);
            logger.info("【根据标品id 获取发货码信息】返回：{}", entity.getBody());
            response = JSONObject.parseObject(entity.getBody(), GetDeliveryCodeBySkuIdListMapV1Response.class);
        } catch (Exception e) {
            // Every failure in this block, whether transport, status, empty body or parsing, is
            // only logged, and the code falls through to the check below, which then throws the
            // "empty" exception.
            logger.info("获取ERP数据失败 {}",e.getMessage());
        }
        // This endpoint signals success with code 200, not with the 0 that the JiuZhou route
        // expects.
        if(Objects.nonNull(response) && Objects.equals(response.getCode(),200) && Objects.nonNull(response.getData())
                && CollectionUtils.isNotEmpty(response.getData().getCodeInfoList())){
            hujingErpGoodsCodeMappingService.saveOrUpdateGoodsCode(response.getData());
        }else {
            logger.info("{}获取ERP发货码为空", JSON.toJSONString(codes));
            throw new OdyBusinessException("150000", "获取ERP发货码为空");
        }
    }

    /**
     * Rejects a non-2xx status or a null body with an AuthException, so a response that passes has
     * a body ready for parsing.
     */
    private void processResponse(ResponseEntity<?> response) {
        if (!response.getStatusCode().is2xxSuccessful()) {
            throw new AuthException(ExceptionConstants.AUTH_REQUEST_ERROR);
        }
        if (response.getBody() == null) {
            throw new AuthException(ExceptionConstants.AUTH_RESPONSE_UNEXPECTED);
        }
    }

}
