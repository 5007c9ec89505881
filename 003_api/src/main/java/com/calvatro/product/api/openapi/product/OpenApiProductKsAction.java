/*
 * Serves three signed POST endpoints under openApi/ks that answer product queries: a SKU's manual,
 * one product's details, and price and stock for a batch of products. Each handler recomputes the
 * signature from the PopSignRequest with the configured userSecret and compares it with the one
 * sent. It then parses the request's JSON body, reads one required key and passes it to a manage
 * or service bean. The result is wrapped in KsResult: success with the data, or error with a
 * message when nothing is found or any step inside the try block fails.
 */
package com.calvatro.product.api.openapi.product;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.MpBusinessManage;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.product.ProductService;
import com.calvatro.product.model.common.KsResult;
import com.calvatro.product.model.dto.stock.ProductSearchInfoBatchDTO;
import com.calvatro.product.model.vo.mp.KsManualResponseVO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.base.BatchQueryProductInfoVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Objects;

import ody.soa.oms.request.PopSignRequest;
import ody.soa.util.PopSignUtil;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("openApi/ks")
@Api(value = "OpenApiProductKsAction" , tags = "快手商品-openApi接口")
public class OpenApiProductKsAction {
    private static final Logger log = LoggerFactory.getLogger(OpenApiProductAction.class);
    @Autowired
    private MpInfoManage mpInfoManage;
    @Autowired
    private  MpBusinessManage  mpBusinessManage;
    @Autowired
    private ProductService productService;

    /**
     * 快手secret
     */
    @Value("${api.pop.userSecret:USER_SECRET_PLACEHOLDER}")
    private String userSecret;

    /**
     * Looks up the manual for one SKU; the body must carry a non-empty skuId, which is queried
     * together with the company id from SystemContext.
     */
    @ResponseBody
    @PostMapping(value = "getManualBySkuId")
    @ApiOperation("查询商品说明书接口")
    public KsResult getManualBySkuId(PopSignRequest popSignRequest) throws UnsupportedEncodingException {
        // 验签
        String sign = PopSignUtil.getSign(popSignRequest, userSecret);
        // The signature check sits outside the try block, so a mismatch propagates as a business
        // exception instead of becoming a KsResult error.
        if (!sign.equals(popSignRequest.getSign())) {
            throw OdyExceptionFactory.businessException("060103");
        }
        KsManualResponseVO resultVO = null;
        try {
            // 将json串转成对象
            JSONObject obj = JSONObject.parseObject(popSignRequest.getBody());
            // 获得body字段
            String skuId = obj.getString("skuId");
            // A missing or empty skuId throws inside the try, so the catch below turns it into the
            // generic 参数校验失败 result rather than a distinct error.
            if (StringUtils.isEmpty(skuId)) {// 判断必传参数
                throw  OdyExceptionFactory.businessException("105005");
            }
             resultVO = mpInfoManage.getKsManualBySkuId(skuId, SystemContext.getCompanyId());
            if (resultVO == null){
                return KsResult.error("没有找到说明书信息");
            }
        } catch (Exception e) {
            // Any failure after verification ends here, including JSON parse errors, the
            // missing-parameter exception and service exceptions, and only the message is logged.
            log.error(e.getMessage());
            return KsResult.error("参数校验失败");
        }
        // resultVO is non-null here, since the null and failing paths have already returned.
        return KsResult.success(resultVO);
    }

    /**
     * Fetches one product's details; the body's mpId is copied into MerchantProductVO.itemId, so
     * the lookup is by item id.
     */
    @ResponseBody
    @PostMapping(value = "getProductById")
    @ApiOperation(value = "商品详情", notes = "商品详情")
    public KsResult getProductById(PopSignRequest popSignRequest) throws UnsupportedEncodingException {
        // 验签
        String sign = PopSignUtil.getSign(popSignRequest, userSecret);
        if (!sign.equals(popSignRequest.getSign())) {
            throw OdyExceptionFactory.businessException("060103");
        }

        MerchantProductVO resultVO = null;
        try {
            // 将json串转成对象
            JSONObject obj = JSONObject.parseObject(popSignRequest.getBody());
            // 获得body字段
            Long mpId = obj.getLong("mpId");
            // getLong accepts a number or a numeric string, e.g. "123" becomes 123L; a non-numeric
            // value throws and is reported as 参数校验失败.
            if (Objects.isNull(mpId)) {// 判断必传参数
                throw  OdyExceptionFactory.businessException("105005");
            }
            MerchantProductVO query=  new MerchantProductVO();
            query.setItemId(mpId);
            resultVO = mpBusinessManage.getMpDetailsByItemId(query);
            if (resultVO == null){
                return KsResult.error("没有找到商品信息");
            }
        } catch (Exception e) {
            log.error(e.getMessage());
            return KsResult.error("参数校验失败");
        }
        return KsResult.success(resultVO);
    }

    /**
     * Returns price and stock for a batch of products; the body's mpIds must be a JSON array of
     * ids.
     */
    @ResponseBody
    @PostMapping(value = "getPriceAndStockByIds")
    @ApiOperation(value = "商品价格库存列表", notes = "商品价格库存列表")
    public KsResult getPriceAndStockByIds(PopSignRequest popSignRequest) throws UnsupportedEncodingException {
        // 验签
        String sign = PopSignUtil.getSign(popSignRequest, userSecret);
        if (!sign.equals(popSignRequest.getSign())) {
            throw OdyExceptionFactory.businessException("060103");
        }

        List<ProductSearchInfoBatchDTO> resultVO = null;
        try {
            // 将json串转成对象
            JSONObject obj = JSONObject.parseObject(popSignRequest.getBody());
            // 获得body字段
            String mpIdsStr = obj.getString("mpIds");
            if (StringUtils.isEmpty(mpIdsStr)) {// 判断必传参数
                throw  OdyExceptionFactory.businessException("105005");
            }
            BatchQueryProductInfoVO query=  new BatchQueryProductInfoVO();
            // getString on an array value yields its JSON text, e.g. [1,2], which is parsed back
            // into the Long list [1, 2]; an empty array [] passes the emptiness check and yields
            // an empty list.
            query.setMpIds(JSONArray.parseArray(mpIdsStr,Long.class));

            resultVO = productService.getPriceAndStockByIds(query);
            // Only a null result counts as not found; an empty list is returned as success.
            if (resultVO == null){
                return KsResult.error("没有找到商品价格库存信息");
            }
        } catch (Exception e) {
            log.error(e.getMessage());
            return KsResult.error("参数校验失败");
        }
        return KsResult.success(resultVO);
    }

}
