/*
 * Uses the same cursor-based paging of 200 platform products as the JiuZhou job, but posts each
 * page's product codes over HTTP to the configured endpoint through the remoteRestTemplate bean.
 * It parses the body with fastjson and saves the data through HujingErpGoodsCodeMappingService.
 * processResponse rejects non-2xx or empty replies before parsing. Any exception in the request
 * step is written to the job log and sends that page to the request-error branch, so one bad page
 * does not stop the run.
 */
package com.calvatro.product.web.job.mp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.HujingErpGoodsCodeMappingService;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.calvatro.third.auth.service.auth.api.contants.AuthException;
import com.calvatro.third.auth.service.auth.api.contants.ExceptionConstants;
import com.calvatro.third.auth.service.auth.api.request.jiuzhou.QueryDeliveryCodeByProductIdRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetDeliveryCodeBySkuIdListMapV1Response;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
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
 * 拉取 发货码与标品编码对应关系 数据
 */
@JobHandler("hujingErpGoodsCodeGetJob")
@Service
public class HujingErpGoodsCodeGetJob extends XxlJobHandler<String> {

    private final Logger logger = LoggerFactory.getLogger(HujingErpGoodsCodeGetJob.class);

    /**
     * The request URL is baseUrl and thirdCodeUrl joined directly, so any separating slash has to
     * come from one of the two property values.
     */
    @Value("${third.hujing.erp.baseUrl}")
    private String baseUrl;
    @Value("${third.hujing.erp.thirdCodeUrl}")
    private String thirdCodeUrl;

    /**
     * Injects the RestTemplate bean qualified as remoteRestTemplate rather than any other
     * RestTemplate bean.
     */
    @Autowired
    @Qualifier("remoteRestTemplate")
    private RestTemplate remoteRestTemplate;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private HujingErpGoodsCodeMappingService erpGoodsCodeMappingService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {
        XxlJobLogger.log(getTaskName(null) + "开始", new Object[0]);
        logger.info("拉取erp 发货码与标品Id关联关系 ......... {} ", param);

        Long id = 0L;
        // Because of the double negation, a blank param (null, empty or whitespace) means walking
        // every page from cursor 0.
        if (!StringUtils.isNotBlank(param)) {
            Integer count = productMapper.selectPlatformPageCount(id);
            // count only limits the number of passes. For example, 401 products allow three pages
            // (i = 0, 200, 400). An empty page returns null and ends the loop sooner.
            for (int i = 0; i < count; i = i + 200) {
                Long idLong = pullErpGoodsCodeMappingWithTx(id);
                if (idLong == null) {
                    break;
                } else {
                    id = idLong;
                }
            }
        } else {
            try {
                // A non-numeric param throws here and is caught below. Only the message is logged,
                // and no page is processed.
                id = Long.valueOf(param);
                pullErpGoodsCodeMappingWithTx(id);
            } catch (Exception e) {
                XxlJobLogger.log("输入参数异常,采用默认参数", new Object[0]);
            }
        }
        logger.info("拉取erp 发货码与标品Id关联完成 .........");
        XxlJobLogger.log(getTaskName(null) + "结束", new Object[0]);
    }

    /**
     * Handles one page after the id cursor and returns the last product's id as the next cursor,
     * or null when the page is empty. HTTP, parse and save failures are logged rather than thrown,
     * so the walk still moves past a failed page.
     */
    private Long pullErpGoodsCodeMappingWithTx(Long id) {
        // 获取数据
        List<ProductPO> productList = productMapper.selectPlatformPage(id, 200);
        if (productList.isEmpty()) {
            return null;
        }

        Long productId = productList.get(productList.size() - 1).getId();
        List<String> codes = productList.stream().map(ProductPO::getCode).collect(Collectors.toList());

        // 调用接口查询
        QueryDeliveryCodeByProductIdRequest request = new QueryDeliveryCodeByProductIdRequest();
        request.setSkuIdList(codes);

        GetDeliveryCodeBySkuIdListMapV1Response response = null;

        try {
            logger.info("【根据标品id 获取发货码信息】URL:{}, 参数：{}", baseUrl + thirdCodeUrl, JSON.toJSONString(request));
            // The request object is the entity body, and the reply body is read as a raw String so
            // it can be logged before it is parsed.
            ResponseEntity<String> entity = remoteRestTemplate.postForEntity(baseUrl + thirdCodeUrl, new HttpEntity<>(request), String.class);
            // Must run before the body is logged or parsed. It throws AuthException for a non-2xx
            // status or a null body, and the catch below handles it.
            processResponse(entity);
            logger.info("【根据标品id 获取发货码信息】返回：{}", entity.getBody());
            response = JSONObject.parseObject(entity.getBody(), GetDeliveryCodeBySkuIdListMapV1Response.class);
            // A parsed reply with null data is turned into an exception so that it is logged as a
            // failure. response still holds that object, but the null-data check below routes it
            // to the error branch anyway.
            if(response != null && null == response.getData()){
                throw new AuthException(ExceptionConstants.AUTH_RESPONSE_UNEXPECTED);
            }
        } catch (Exception e) {
            XxlJobLogger.log("获取ERP数据失败 {}", new Object[]{e.getMessage()});
        }

        // No response code is checked here. Non-null data is the only condition for saving.
        if (response != null && response.getData() != null) {
            XxlJobLogger.log("获取到的数据 {} {}", new Object[]{id, response.getData()});
            // 保存数据
            Boolean flag = erpGoodsCodeMappingService.saveOrUpdateGoodsCode(response.getData());
            if (!flag) {
                XxlJobLogger.log("保存失败 {}", new Object[]{JSONObject.toJSONString(response.getData())});
            }
        } else {
            XxlJobLogger.log("请求异常 {}", new Object[]{(productList.get(0).getId() - 1)});
        }

        return productId;
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

    /**
     * Throws AUTH_REQUEST_ERROR for any non-2xx status and AUTH_RESPONSE_UNEXPECTED for a null
     * body. It returns normally only when both checks pass.
     */
    private void processResponse(ResponseEntity<?> response) {
        if(!response.getStatusCode().is2xxSuccessful()){
            throw new AuthException(ExceptionConstants.AUTH_REQUEST_ERROR);
        }
        if(null == response.getBody()){
            throw new AuthException(ExceptionConstants.AUTH_RESPONSE_UNEXPECTED);
        }
    }
}
