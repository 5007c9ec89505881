/*
 * Serves third-party platform calls through two kinds of endpoint. Two batch sync endpoints, for
 * prices and stock, reject empty lists or lists over 500 items and then hand the list to
 * OpenApiProductManage. Four query endpoints take a PopSignRequest, whose sign must equal
 * PopSignUtil.getSign computed with the configured userSecret. Each then parses the JSON body for
 * an id, queries MpInfoManage, MpBusinessManage or ProductService, and wraps the answer in
 * BaseResult or MayiResult. Failures come back either as fail results or as business exceptions
 * carrying a code.
 */
package com.calvatro.product.api.openapi.product;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.MpBusinessManage;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.product.OpenApiProductManage;
import com.calvatro.product.business.manage.product.ProductService;
import com.calvatro.product.model.common.BaseResult;
import com.calvatro.product.model.common.MayiResult;
import com.calvatro.product.model.dto.stock.ProductSearchInfoBatchDTO;
import com.calvatro.product.model.po.product.ImRealStockSyncLog;
import com.calvatro.product.model.po.product.ProductPriceSyncLogPo;
import com.calvatro.product.model.vo.mp.KsManualResponseVO;
import com.calvatro.product.model.vo.mp.MayiProductResponseVO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.base.BatchQueryProductInfoVO;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.math.BigDecimal;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Objects;

import ody.soa.oms.request.PopSignRequest;
import ody.soa.util.PopSignUtil;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 第三方入驻
 * OpenApiProductAction
 */
@Controller
@RequestMapping("openApi")
public class OpenApiProductAction {

    private static final Logger log = LoggerFactory.getLogger(OpenApiProductAction.class);

    @Autowired
    private ProductService productService;
    @Autowired
    private OpenApiProductManage openApiProductManage;
    @Autowired
    private MpBusinessManage mpBusinessManage;
    @Autowired
    private MpInfoManage mpInfoManage;
    /**
     * Shared signing secret for every signed endpoint; a request passes only when its sign matches
     * the value recomputed from the request with this secret.
     */
    @Value("${api.pop.userSecret}")
    private String userSecret;

    //蚂蚁项目获取门店前缀url参数
    @Value("${api.pop.pathUrl}")
    private String pathUrl;

    /**
     * Only getProductByExtField logs through this logger; the other handlers log errors through
     * log.
     */
    protected final Logger logger = LogUtils.getLogger(this.getClass());

    @ApiOperation(value = "三方入驻O2O店铺价格同步")
    @PostMapping("/price/priceSync")
    @ResponseBody
    public BaseResult updatePriceWithNoAudit(@ApiParam("入参") @RequestBody List<ProductPriceSyncLogPo> params, boolean triggerFromMiddle) {
        // Both a null list and an empty list are rejected with code "1" before the manager is
        // called.
        if (CollectionUtils.isEmpty(params)) {
            return BaseResult.failWith("1", "入参为空", null);
        }
        // The limit is inclusive: 500 items pass and 501 are rejected.
        if ( params.size()>500 ) {
            return BaseResult.failWith("1", "数据量不能大于五百条", null);
        }
        return openApiProductManage.updatePriceWithNoAuditWithTx( params,triggerFromMiddle);
    }




    @ApiOperation(value = "三方入驻O2O店铺库存同步")
    @PostMapping("/stock/stockSync")
    @ResponseBody
    public BaseResult updateProductNums(@ApiParam("入参") @RequestBody List<ImRealStockSyncLog> params, boolean triggerFromMiddle) {
        //参数校验
        if (CollectionUtil.isEmpty(params)) {
            return BaseResult.failWith("1", "无参数" , null);
        }
        if ( params.size()>500 ) {
            return BaseResult.failWith("1", "数据量不能大于五百条", null);
        }

        // Validation fails fast on the first bad item, so one invalid entry stops the whole batch
        // before any stock is written.
        BaseResult resultData = this.checkParamStock(params);
        if (resultData.getCode().equals("1")){
            return resultData;
        }
        return openApiProductManage.updateVirtualStockNum(params);
    }

    @ApiOperation("mayi项目查询商品接口")
    @ResponseBody
    @PostMapping("getProductByExtField")
    public MayiResult getProductByExtField(PopSignRequest popSignRequest){
        //1.验签
        //签名校验失败，返回错误码060103
        try {
            // Any exception during signing, such as a null sign causing a NullPointerException,
            // lands in the catch. The business exception thrown here is also caught and rethrown
            // there, so every signature problem surfaces as code 060103.
            if(!popSignRequest.getSign().equals(PopSignUtil.getSign(popSignRequest,userSecret))){
                throw  OdyExceptionFactory.businessException("060103");
            }
        }catch (Exception e){
            throw  OdyExceptionFactory.businessException("060103");
        }
        //2.查询商品
        JSONObject obj = JSONObject.parseObject(popSignRequest.getBody());
        // The SKU id is read from the body key merchantSkuId; a missing key yields null and raises
        // 105005.
        String platformSkuId = obj.getString("merchantSkuId");
        //1.校验
        if (null == platformSkuId){
            //查询商品id为null
            throw  OdyExceptionFactory.businessException("105005");
        }
        // The company comes from SystemContext rather than from the request.
        MayiProductResponseVO mayiProductVO = mpInfoManage.getProductByExtField(platformSkuId, SystemContext.getCompanyId(),pathUrl);
        if (mayiProductVO == null){
            // Unlike the other query endpoints, a missing product here gives an error result
            // instead of a business exception.
            return MayiResult.error();
        }
        //3.业务返回
        logger.info("蚂蚁详情接口查询日志 , 入参 : {} ， 出参 : {}",JSONObject.toJSONString(popSignRequest),JSONObject.toJSONString(mayiProductVO));
        return MayiResult.success(mayiProductVO);
    }

    /**
     * Checks run in order (store code, channel code, SKU, deal number, stock) and the first
     * failing field names the message. Empty strings count as missing, and a dealNo of 0 counts as
     * absent. A stockNum of 0 passes while -1 fails.
     */
    private BaseResult checkParamStock(List<ImRealStockSyncLog> params) {
        BaseResult resultData;
        for (ImRealStockSyncLog param : params){
            if (param.getStoreCode() == null || param.getStoreCode().equals("")) {
                resultData = BaseResult.failWith("1", "StoreCode不能为空", null);
                return resultData;
            }

            if (param.getChannelCode() == null || param.getChannelCode().equals("")) {
                resultData = BaseResult.failWith("1", "ChannelCode不能为空", null);
                return resultData;
            }

            if (param.getSkuId() == null || param.getSkuId().equals("")) {
                resultData = BaseResult.failWith("1", "SkuId不能为空", null);
                return resultData;
            }

            if (param.getDealNo() == null || param.getDealNo() == 0) {
                resultData = BaseResult.failWith("1", "DealNo不能为空", null);
                return resultData;
            }

            if ( param.getStockNum() == null || param.getStockNum().compareTo(BigDecimal.ZERO) < 0){
                resultData = BaseResult.failWith("1", "StockNum数量不能小于零", null);
                return resultData;
            }
        }
        // The code "0" matters because the caller only treats code "1" as a failure.
        resultData = BaseResult.succesWith("0", "数据合法", null);
        return resultData;
    }
    @ResponseBody
    @PostMapping("getManualBySkuId")
    @ApiOperation("查询商品说明书接口")
    public BaseResult getManualBySkuId(PopSignRequest popSignRequest){
        KsManualResponseVO resultVO=null;
        try {
            //签名校验
            if (!PopSignUtil.getSign(popSignRequest, userSecret).equals(popSignRequest.getSign())) {
                return BaseResult.failWith("参数校验失败");
            }

            //sku参数校验
            JSONObject obj = JSONObject.parseObject(popSignRequest.getBody());
            String skuId = obj.getString("skuId");
            // isEmpty rejects both a missing key and an empty string.
            if (StringUtils.isEmpty(skuId)){
                return BaseResult.failWith("入参skuId不能为空！");
            }

            resultVO=mpInfoManage.getKsManualBySkuId(skuId,SystemContext.getCompanyId());
        }catch (Exception e){
            log.error(e.getMessage());
            return BaseResult.failWith("查询商品说明书失败");
        }

        // This check sits outside the try, so the 100153 business exception propagates to the
        // caller instead of becoming a fail result.
        if (resultVO==null) {
            throw OdyExceptionFactory.businessException("100153");
        }

        return BaseResult.succesWith(resultVO);
    }

    @ResponseBody
    @PostMapping("getProductById")
    @ApiOperation(value = "商品详情", notes = "商品详情")
    public BaseResult getProductById(PopSignRequest popSignRequest) throws UnsupportedEncodingException {
        MerchantProductVO resultVO = null;
        try {
            if (!PopSignUtil.getSign(popSignRequest, userSecret).equals(popSignRequest.getSign())) {
                return BaseResult.failWith("参数校验失败");
            }

            JSONObject obj = JSONObject.parseObject(popSignRequest.getBody());
            //mpId
            Long mpId = obj.getLong("mpId");
            if (Objects.isNull(mpId)) {
                return BaseResult.failWith("入参mpId不能为空！");
            }
            // Only itemId is set on the query object; getMpDetailsByItemId receives everything
            // else empty.
            MerchantProductVO query = new MerchantProductVO();
            query.setItemId(mpId);
            resultVO = mpBusinessManage.getMpDetailsByItemId(query);
        } catch (Exception e) {
            log.error(e.getMessage());
            return BaseResult.failWith("查询商品详情失败");
        }

        if (resultVO == null) {
            throw OdyExceptionFactory.businessException("100153");
        }

        return BaseResult.succesWith(resultVO);
    }

    @ResponseBody
    @PostMapping("getPriceAndStockByIds")
    @ApiOperation(value = "商品价格库存列表", notes = "商品价格库存列表")
    public BaseResult getPriceAndStockByIds(PopSignRequest popSignRequest) throws UnsupportedEncodingException {
        List<ProductSearchInfoBatchDTO> resultVO = null;
        try {
            if (!PopSignUtil.getSign(popSignRequest, userSecret).equals(popSignRequest.getSign())) {
                return BaseResult.failWith("参数校验失败");
            }
            JSONObject obj = JSONObject.parseObject(popSignRequest.getBody());
            //mpIds
            String mpIdsStr = obj.getString("mpIds");
            if (StringUtils.isEmpty(mpIdsStr)) {
                return BaseResult.failWith("入参mpIds不能为空！");
            }
            BatchQueryProductInfoVO query = new BatchQueryProductInfoVO();
            query.setMpIds(JSONArray.parseArray(mpIdsStr, Long.class));
            resultVO = productService.getPriceAndStockByIds(query);
        } catch (Exception e) {
            log.error(e.getMessage());
            return BaseResult.failWith("查询商品价格库存信息失败");
        }

        // A null result and an empty list are both reported as business code 791006, raised
        // outside the try.
        if (CollectionUtils.isEmpty(resultVO)) {
            throw OdyExceptionFactory.businessException("791006");
        }

        return BaseResult.succesWith(resultVO);
    }

}
