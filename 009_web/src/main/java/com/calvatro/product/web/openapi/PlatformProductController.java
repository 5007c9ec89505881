/*
 * Exposes HTTP endpoints for outside systems. Through them callers query standard and store
 * products, submit SKU and SPU applications and approval results, push sync payloads, and ask
 * whether standard products may be soft-deleted or queue their deletion. Most handlers validate or
 * reshape the request, hand it to an injected service, manager or mapper, and wrap the outcome in
 * a BasicResult or PageResult. Several flows record raw payloads through productSyncLogService and
 * publish to message queues through ProduceUtil. The two soft-delete checks read store products
 * from productMapper and turn StandardCheckDeletedUtil verdicts into StandardCenter2ProductResult
 * items.
 */
package com.calvatro.product.web.openapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.StandardProductService;
import com.calvatro.product.business.manage.mp.SkuDictDetailService;
import com.calvatro.product.business.manage.mp.StandardProductChangeLogService;
import com.calvatro.product.business.manage.mp.control.NewProductManage;
import com.calvatro.product.business.manage.mp.control.RequestReportManage;
import com.calvatro.product.business.mqsync.ProductStandardConvert;
import com.calvatro.product.business.newCache.common.ProductCacheEnum;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.openapi.PlatformProductSyncService;
import com.calvatro.product.business.openapi.ProductSyncLogService;
import com.calvatro.product.business.openapi.SpuServiceItemService;
import com.calvatro.product.business.openapi.SpuSpecsService;
import com.calvatro.product.business.utils.HttpUtils;
import com.calvatro.product.business.utils.OpenApi;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.StandardCheckDeletedUtil;
import com.calvatro.product.model.common.SyncErrorResponse;
import com.calvatro.product.model.dto.mp.CompensateFrozenStockReq;
import com.calvatro.product.model.dto.mp.NewProductApplyResp;
import com.calvatro.product.model.dto.mp.NewProductCreateReq;
import com.calvatro.product.model.dto.mp.NewProductModifyReq;
import com.calvatro.product.model.dto.mp.NewProductQualityControlReceiveReq;
import com.calvatro.product.model.dto.mp.NewProductQualityControlReceiveResp;
import com.calvatro.product.model.dto.mp.NewSpuApprovalNotifyReq;
import com.calvatro.product.model.dto.mp.NewSpuApprovalNotifyResp;
import com.calvatro.product.model.dto.mp.StoreProductListPageDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.common.ProductSyncLogEnum;
import com.calvatro.product.model.enums.common.StandardDeleteEnum;
import com.calvatro.product.model.enums.mp.ProductSourceEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.mp.base.RequestReportPO;
import com.calvatro.product.model.vo.PlatformProductSyncVO;
import com.calvatro.product.model.vo.RequestVo;
import com.calvatro.product.model.vo.mp.SpuServiceItemVO;
import com.calvatro.product.model.vo.mp.SpuSpecsVO;
import com.calvatro.product.model.vo.standard.StandardCenter2ProductResult;
import com.calvatro.product.model.vo.standard.StandardCenter2ProductResult.StandardCenter2ProductItem;
import com.calvatro.product.model.vo.standard.StandardCenter2ProductResult.StandardMain2SubProductItem;
import com.calvatro.product.model.vo.standard.StandardDeletedRequest;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.base.BatchUpdateParamBuilder;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.util.BeanUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;

import ody.soa.product.backend.ProductReadService;
import ody.soa.product.backend.request.StandardProductQueryRequest;
import ody.soa.product.backend.request.StoreProductQueryRequest;
import ody.soa.product.backend.response.StandardProductResponse;
import ody.soa.product.backend.response.StoreProductResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 商品提报对外接口
 */
@Api(value = "商品提报对外接口", tags = "商品提报对外接口")
@Controller
@Validated
public class PlatformProductController extends OpenApiController {
    private final Logger logger = LoggerFactory.getLogger(PlatformProductController.class);
    /**
     * Same service type as standardProductService below; only triggerSkuMQ goes through this
     * reference, while pushError uses the other one.
     */
    @Resource
    private StandardProductService productService;
    @Resource
    private ProductSyncLogService productSyncLogService;
    @Resource
    private NewProductManage newProductManage;
    @Resource
    private RequestReportManage requestReportManage;

    @Resource
    PlatformProductSyncService platformProductSyncService;
    @Autowired
    private SpuSpecsService spuSpecsService;
    @Resource
    private SkuDictDetailService skuDictDetailService;

    @Resource
    private StandardProductService standardProductService;
    @Autowired
    private ApplicationContext applicationContext;

    @Autowired
    private StandardProductChangeLogService standardProductChangeLogService;

    @Autowired
    private ProductReadService productReadService;
    @Autowired
    private RedisCacheProxy redisProxy;

    @Autowired
    private SpuServiceItemService spuServiceItemService;

    @Autowired
    private StandardCheckDeletedUtil standardCheckDeletedUtil;

    @Autowired
    private ProductMapper productMapper;

    /**
     * Clears one cache group chosen by type. For per-item types, id is the entry key; calcAll,
     * skuDict and the *All types ignore id and remove a single Redis key built for "all". An
     * unknown type matches nothing and still returns "success". A non-numeric id for category,
     * brand, price or storeProduct makes Long.parseLong throw, and the catch turns that into
     * "error" plus the exception message instead of propagating it.
     */
    @GetMapping("cleanCache")
    public String cache(String type, String id) throws Exception {
        try {

            if ("category".equals(type)) {
                ProductCacheUtils.clearCategory(Long.parseLong(id));
            }
            if ("categoryAll".equals(type)) {
                String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_CATEGORY, "all");
                redisProxy.remove(cacheKey);
            }
            if ("brand".equals(type)) {
                ProductCacheUtils.clearBrand(Long.parseLong(id));
            }
            if ("brandAll".equals(type)) {
                String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_BRAND, "all");
                redisProxy.remove(cacheKey);
            }
            if ("images".equals(type)) {
                ProductCacheUtils.clearImages(id);
            }
            if ("calcAll".equals(type)) {
                String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.PLATFORM_PRODUCT_CALC_UNITS, "all");
                redisProxy.remove(cacheKey);
            }
            if ("skuDict".equals(type)) {
                String cacheKey = ProductCacheEnum.generateCacheKey(ProductCacheEnum.SKU_DICT, "all");
                redisProxy.remove(cacheKey);
            }
            if ("productInfo".equals(type)) {
                ProductCacheUtils.clearProductInfo(id);
            }
            if ("price".equals(type)) {
                // The price type drops three price caches keyed by the same parsed id, so one
                // request covers all of them.
                ProductCacheUtils.cleanConstPriceCache(Long.parseLong(id));
                ProductCacheUtils.cleanSalePriceCache(Long.parseLong(id));
                ProductCacheUtils.cleanReferenceSettlementPriceCache(Long.parseLong(id));
            }
            if("storeProduct".equals(type)){
                ProductCacheUtils.cleanStoreProductCache(Long.parseLong(id));
            }
            return "success";
        } catch (Exception e) {
            return "error" + e.getMessage();
        }

    }

    @ApiOperation("标品查询")
    @PostMapping("/standardProductPage")
    public PageResult<StandardProductResponse> standardProductPage(@Valid @RequestBody StandardProductQueryRequest request) {
        InputDTO<StandardProductQueryRequest> inputDTO = new InputDTO<>();
        inputDTO.setData(request);
        OutputDTO<ody.soa.util.PageResult<StandardProductResponse>> outputDTO = productReadService.standardProductPage(inputDTO);
        // A non-null reply whose code is anything but "0" becomes an error result carrying the
        // remote error message. A null reply is not treated as an error and falls through to the
        // empty page at the end.
        if (Objects.nonNull(outputDTO) && !Objects.equals(outputDTO.getCode(),"0")) {
            PageResult<StandardProductResponse> pageResult = new PageResult<>();
            pageResult.setCode(CodeEnum.ERROR.getCode());
            pageResult.setMessage(outputDTO.getErrorMessage());
            return pageResult;
        }
        // totalPages is the total divided by the requested page size, rounded up: 45 rows at 20
        // per page give ceil(2.25) = 3.
        if (!Objects.isNull(outputDTO) && !Objects.isNull(outputDTO.getData()) && !CollectionUtils.isEmpty(outputDTO.getData().getData())) {
            return PageResult.ok(outputDTO.getData().getData())
                    .withTotal(outputDTO.getData().getTotal())
                    .withTotalPages((long) Math.ceil((double) outputDTO.getData().getTotal() / request.getPageSize().intValue()));
        }
        // Reached on a null reply, null page data or an empty row list. The total is reported as 0
        // here even if the remote side gave a larger one.
        return PageResult.ok(new ArrayList<>()).withTotal(0L);
    }

    @ApiOperation("店铺商品查询")
    @PostMapping("/listStoreProduct")
    public PageResult<StoreProductResponse> listStoreProduct(@Valid @RequestBody StoreProductListPageDTO request) throws SendFailedException {
        // The incoming DTO carries paging as currentPage and itemsPerPage. These are copied into
        // pageNum and pageSize before the bean copy, so the request is complete when
        // StoreProductQueryRequest is built from it.
        request.setPageNum(request.getCurrentPage());
        request.setPageSize(request.getItemsPerPage());
        StoreProductQueryRequest queryRequest = BeanUtils.copyProperties(request, StoreProductQueryRequest.class);
        InputDTO<StoreProductQueryRequest> inputDTO = new InputDTO<>();
        inputDTO.setData(queryRequest);
        OutputDTO<ody.soa.util.PageResult<StoreProductResponse>> storeProduct = productReadService.storeProductPage(inputDTO);
        PageResult<StoreProductResponse> page = new PageResult<>();
        ody.soa.util.PageResult<StoreProductResponse> pageInfo = storeProduct.getData();
        // A missing page body is the error signal checked here; the result carries the remote
        // error message.
        if (pageInfo == null) {
            page.setCode(CodeEnum.ERROR.getCode());
            page.setMessage(storeProduct.getErrorMessage());
            return page;
        }
        // A zero total or an empty row list returns an ok result wrapping an empty PageVO rather
        // than the page built below.
        if (pageInfo.getTotal() == 0 || pageInfo.getData().size() == 0) {
            return PageResult.ok(new PageVO());
        }
        // The page count rounds up using the caller's itemsPerPage: 101 rows at 10 per page give
        // 11 pages.
        int pageCount = (int) Math.ceil((double) pageInfo.getTotal() / request.getItemsPerPage().intValue());
        page.setTotal(pageInfo.getTotal());
        page.setData(pageInfo.getData());
        page.setTotalPages(pageCount);
        return page;
    }

    @GetMapping("runLoad")
    public BasicResult runLoad(String job, String param) throws Exception {
        if (!EmployeeContainer.isLogin()) {
            throw OdyExceptionFactory.businessException("100263");
        }
        Object bean = applicationContext.getBean(job);
        if (bean instanceof XxlJobHandler) {
            XxlJobHandler handler = (XxlJobHandler) bean;
            handler.execute(param);
        }
        return BasicResult.success();
    }




    @ApiOperation(value = "sku申请修改" , notes = "sku申请修改")
    @PostMapping("/modifySku")
    public BasicResult modifySku(@RequestBody @Valid NewProductModifyReq req) throws Exception {
        logger.info("sku修改:"+ JSONArray.toJSONString(req));

        Long logId = standardProductChangeLogService.modifyStandardProductForThird(req);

        return BasicResult.success(logId);
    }

    @ApiOperation("接收标品推送失败数据")
    @PostMapping("/pushError")
    public BasicResult<List<SyncErrorResponse>> pushError(HttpServletRequest request) throws JsonProcessingException {
        standardProductService.pushProductSyncLogs(ProductSyncLogEnum.STANDARD_PRODUCT.getCode());
        return BasicResult.success();
    }

    @ApiOperation("运营商品同步")
    @PostMapping("/platformProductSync")
    public BasicResult<List<SyncErrorResponse>> platformProductSync(HttpServletRequest request) {
        String reqData = HttpUtils.getBodyData(request);
        logger.info("标品同步开始:{}", reqData);
        if (!StringUtils.isEmpty(reqData)) {
            productSyncLogService.saveLog(ProductSyncLogEnum.STANDARD_PRODUCT.getCode(), null, reqData);
        }

        logger.info("标品同步结束");
        return BasicResult.success();
    }

    @ApiOperation("运营商品下发到队列")
    @PostMapping("/platformProductSyncToMq")
    public BasicResult<List<SyncErrorResponse>> platformProductSyncToMq(HttpServletRequest request) throws Exception {
        String reqData = HttpUtils.getBodyData(request);
        if (org.apache.commons.lang.StringUtils.isBlank(reqData)) {
            return BasicResult.success();
        }
        List<String> codes = JSONArray.parseArray(reqData, String.class);
        if (CollectionUtils.isEmpty(codes)) {
            return BasicResult.success();
        }
        platformProductSyncService.syncPlatformProductToMQ(codes);
        productSyncLogService.saveLog(ProductSyncLogEnum.STANDARD_PRODUCT_MANUAL.getCode(), null, reqData);
        return BasicResult.success();
    }


    @ApiOperation("自定义队列运营商品下发到队列")
    @PostMapping("/platformProductSyncToMqCustom")
    public BasicResult platformProductSyncToMq(@RequestBody List<String> codes, String topic) throws Exception {
        if (CollectionUtils.isEmpty(codes) || StringUtils.isEmpty(topic)) {
            return BasicResult.failWith("-1");
        }
        if (codes.size() > 50) {
            return BasicResult.failWith("3000");
        }
        platformProductSyncService.syncPlatformProductToMQCustom(codes, topic);
        return BasicResult.success();
    }

    @ApiOperation("新品提报审核通知")
    @PostMapping("/newProductApprovalNotify")
    public BasicResult<List<NewProductQualityControlReceiveResp>> newProductApprovalNotify(
            @Valid @RequestBody @NotEmpty(message = "请求参数不能为空") List<NewProductQualityControlReceiveReq> reqList) throws SendFailedException {
        logger.info("新品提报审核通知:" + JSONArray.toJSONString(reqList));
        return BasicResult.success(newProductManage.newProductApprovalNotifyWithTx(reqList));
    }

    @ApiOperation(value = "sku申报批量提交", notes = "sku申报批量提交")
    @PostMapping("/receiveSku")
    public BasicResult<List<NewProductApplyResp>> applyBatch(@RequestBody @Valid List<NewProductCreateReq> reqList) throws Exception {
        logger.info("sku申报批量提交:" + JSONArray.toJSONString(reqList));
        return BasicResult.success(newProductManage.applyBatchWithTx(reqList));
    }


    @ApiOperation(value = "门店通sku申报批量提交", notes = "门店通sku申报批量提交")
    @PostMapping("/mdt/receiveSku")
    public BasicResult<List<NewProductApplyResp>> mdtApplyBatch(@RequestBody @Valid List<NewProductCreateReq> reqList, HttpServletRequest request) throws Exception {
        logger.info("门店通sku申报批量提交:" + JSONArray.toJSONString(reqList));
        String currentUserName = request.getHeader("current_user_name");
        logger.info("mdtApplyBatch.header.current_user_name---->" + currentUserName);
        return BasicResult.success(newProductManage.mdtApplyBatchWithTx(reqList, currentUserName));
    }

    @ApiOperation("标品SPU接收申请对外接口开发")
    @PostMapping("/receiveSpu")
    public BasicResult<List<Map<String, String>>> newProductOpenApi(@RequestBody String spuMap) {

        RequestReportPO requestReportPO = new RequestReportPO();

        BasicResult<List<Map<String, String>>> result = null;

        JSONArray requestArray = null;
        try {
            requestArray = JSON.parseArray(spuMap);

        } catch (Exception e1) {
            logger.error("json parse excetion  : {}", spuMap);
            result = BasicResult.failWith("-1");
            result.setErrorMessage("json parse excetion");
            result.setMessage("json parse excetion");
            return result;
        }
        if (requestArray == null || requestArray.size() == 0) {
            return BasicResult.success();
        }

        Object jsonObject = null;
        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i < requestArray.size(); i++) {

            jsonObject = requestArray.get(i);
            Map<String, String> dataMap = JSON.parseObject(JSON.toJSONString(jsonObject), Map.class);

            String sourceId = dataMap.get("sourceId");
            String source = dataMap.get("source");
            // Example: an element with an empty sourceId and source "X" passes only when X is a
            // ProductSourceEnum constant name. An empty or missing source makes valueOf throw and
            // fails the batch with "input parameter error". When both fields are set, no check
            // runs.
            if (StringUtils.isEmpty(sourceId) || StringUtils.isEmpty(source)) {
                try {
                    dataMap.put("source", ProductSourceEnum.valueOf(source).getValue() + "");
                } catch (Exception e) {
                    result = BasicResult.failWith("-1");
                    result.setErrorMessage("input parameter  error");
                    result.setMessage("input parameter  error");
                    return result;
                }
            }

        }

        // remoteFlag serves as an out-parameter of processNewSpuApply. A value of 1 after the call
        // turns the whole response into a "-1" failure and discards resultList.
        AtomicLong remoteFlag = new AtomicLong(0);
        List<Map<String, String>> resultList = requestReportManage.processNewSpuApply(requestArray, remoteFlag);

        if (remoteFlag.intValue() == 1) {
            result = BasicResult.failWith("-1");
            result.setErrorMessage("remote client  invoke excetion");
            result.setMessage("remote client  invoke excetion");
            return result;
        }
        return BasicResult.success(resultList);
    }

    @ApiOperation("新品SPU提报审核通知【批量】")
    @PostMapping("/newSpuApprovalNotify")
    public BasicResult<List<Map<String, String>>> newSpuApprovalNotify(@RequestBody String spuMap) {
        logger.info("spu主数据审核通知：" + spuMap);
        RequestReportPO requestReportPO = new RequestReportPO();

        BasicResult<List<Map<String, String>>> result = null;

        JSONArray requestArray = null;
        try {
            requestArray = JSON.parseArray(spuMap);

        } catch (Exception e1) {
            logger.error("json parse excetion  : {}", spuMap);
            result = BasicResult.failWith("-1");
            result.setErrorMessage("json parse excetion");
            result.setMessage("json parse excetion");
            return result;
        }
        if (requestArray == null || requestArray.size() == 0) {
            return BasicResult.success();
        }

        // If remoteFlag reads 1 after the call, the text left in errorMsg becomes both the message
        // and the error message of the "-1" result.
        AtomicLong remoteFlag = new AtomicLong(0);
        StringBuilder errorMsg = new StringBuilder();
        List<Map<String, String>> resultList = requestReportManage.newSpuApprovalNotify(requestArray, remoteFlag, errorMsg);

        if (remoteFlag.intValue() == 1) {
            result = BasicResult.failWith("-1");
            result.setErrorMessage(errorMsg.toString());
            result.setMessage(errorMsg.toString());
            return result;
        }
        return BasicResult.success(resultList);
    }

    @ApiOperation("新品SPU提报审核通知【批量】")
    @PostMapping("/newSpuApprovalNotifyNew")
    public BasicResult<List<NewSpuApprovalNotifyResp>> newSpuApprovalNotify(@RequestBody List<NewSpuApprovalNotifyReq> reqList) {
        logger.info("spu主数据审核通知：" + JSON.toJSONString(reqList));
        if (CollectionUtils.isEmpty(reqList)) {
            return BasicResult.success();
        }

        List<NewSpuApprovalNotifyResp> newSpuApprovalNotifyResps = requestReportManage.newSpuApprovalNotify(reqList);
        if (CollectionUtils.isNotEmpty(newSpuApprovalNotifyResps)) {
            // Only entries with both sourceId and message are described, joined with no separator,
            // so two entries give "sourceId:A,message:xsourceId:B,message:y". If no entry
            // qualifies, the result still fails, with an empty message.
            String errorMessage = newSpuApprovalNotifyResps.stream().filter(e -> !StringUtils.isEmpty(e.getSourceId()) && !StringUtils.isEmpty(e.getMessage()))
                    .map(x -> "sourceId:" + x.getSourceId() + ",message:" + x.getMessage())
                    .collect(Collectors.joining());
            BasicResult<List<NewSpuApprovalNotifyResp>> result = BasicResult.failWith("-1");
            result.setErrorMessage(errorMessage);
            result.setMessage(errorMessage);
            return result;
        }
        return BasicResult.success();
    }

    @ApiOperation("SPU用药信息同步")
    @ResponseBody
    @PostMapping("spuSpecsSync")
    public BasicResult spuSpecsSync(@ApiParam(value = "入参", required = true) @RequestBody List<SpuSpecsVO> spuSpecsVOList) throws Exception {
        String reqData = new ObjectMapper().writeValueAsString(spuSpecsVOList);
        logger.info("spuSpecsSync reqData:" + reqData);
        List<SyncErrorResponse> errors = checkBrandParam(spuSpecsVOList);
        // The log is saved whether or not anything failed; errors may be an empty list.
        productSyncLogService.saveLog(ProductSyncLogEnum.PRODUCT_SPU.getCode(), errors, reqData);

        if (CollectionUtils.isNotEmpty(spuSpecsVOList)) {
            List<SpuSpecsVO> addSpuSpecsVOList = new ArrayList<>();
            List<SpuSpecsVO> updateSpuSpecsVOList = new ArrayList<>();

            // Existence is decided by one id lookup. Entries whose id is found are updated,
            // matched on id with versionNo left out of the update. All others are inserted,
            // including every entry when none is found.
            List<Long> ids = spuSpecsVOList.stream().map(SpuSpecsVO::getId).collect(Collectors.toList());
            List<SpuSpecsVO> existSpuSpecsVOList = spuSpecsService.list(new QueryParam("id").in("id", ids));
            if (CollectionUtils.isNotEmpty(existSpuSpecsVOList)) {
                List<Long> existIds = existSpuSpecsVOList.stream().map(SpuSpecsVO::getId).collect(Collectors.toList());
                addSpuSpecsVOList = spuSpecsVOList.stream().filter(item -> !existIds.contains(item.getId())).collect(Collectors.toList());
                updateSpuSpecsVOList = spuSpecsVOList.stream().filter(item -> existIds.contains(item.getId())).collect(Collectors.toList());
            } else {
                addSpuSpecsVOList = spuSpecsVOList;
            }

            if (CollectionUtils.isNotEmpty(addSpuSpecsVOList)) {
                spuSpecsService.batchAddWithTx(addSpuSpecsVOList);
            }
            if (CollectionUtils.isNotEmpty(updateSpuSpecsVOList)) {
                spuSpecsService.batchUpdateWithTx(updateSpuSpecsVOList, new BatchUpdateParamBuilder().excludeFields("versionNo").eqFields("id"));
            }

            //发送新品提报isNew的数据
            List<SpuSpecsVO> isNewList = spuSpecsVOList.stream().filter(x -> x.getIsNew() != null && x.getIsNew() == 1).collect(Collectors.toList());
            // Only entries flagged isNew == 1 are published. Each first gets its dictionary
            // details filled from this cached dictionary map.
            Map<Integer, Map<String, String>> dict = skuDictDetailService.getDictDetailWithCache();
            if (CollectionUtil.isNotEmpty(isNewList)) {
                isNewList.forEach(o -> ProductStandardConvert.spuDictDetailAssembly(o, dict));
                logger.info("新品提报isNew的mq推送数据{}", isNewList);
                //重新赋值sourceId RequestReport ID -->sourceId
                List<String> requestReportIds =isNewList.stream().filter(x->!StringUtil.isBlank(x.getSourceId())).map(x->x.getSourceId()).collect(Collectors.toList());
                // For new entries, sourceId holds a RequestReport id on input. The map goes from
                // that id as a string to the report's own sourceId, keeping the later report when
                // two share an id. An entry whose sourceId is blank or matches no report ends up
                // with a null sourceId before publishing.
                Map<String,String> requestReportMap = requestReportManage.findRequestReportPoByIds(requestReportIds).stream().collect(Collectors.toMap(x->x.getId().toString(),RequestReportPO::getSourceId,(key1,key2)->key2));
                for(SpuSpecsVO specsVO:isNewList){
                    String sourceId = requestReportMap.get(specsVO.getSourceId());
                    specsVO.setSourceId(sourceId);
                }
                ProduceUtil.sendMq(MqProduceTopicEnum.SPU_SYNC_MQ, isNewList);
            }
            // Sending SKUs for the affected SPUs runs last and is best-effort: failures are only
            // logged and do not change the response. SPU ids are narrowed to int and de-duplicated
            // through the Set.
            try {
                Set<Integer> idSet = spuSpecsVOList.stream().filter(e -> Objects.nonNull(e.getSpuId()))
                        .map(e -> e.getSpuId().intValue()).collect(Collectors.toSet());
                if (CollectionUtils.isNotEmpty(idSet)) {
                    requestReportManage.sendSkuBySpu(idSet);
                }
            } catch (Exception e) {
                logger.error("sendSkuBySpu occur exception "+e.getMessage(),e);
            }

        }
        return BasicResult.success("0", true, errors);
    }

    @ApiOperation("服务商品spu信息同步")
    @ResponseBody
    @PostMapping("spuServiceItemSync")
    public BasicResult spuServiceItemSync(@ApiParam(value = "服务商品spu信息", required = true) @RequestBody @NotEmpty(message = "入参不能为空") List<SpuServiceItemVO> spuServiceItemVOList) {
        logger.info("服务商品spu信息同步 begin:"+ JSONArray.toJSONString(spuServiceItemVOList));
        spuServiceItemService.saveOrUpdateSpuServiceItem(spuServiceItemVOList);
        return BasicResult.success("0", true, null);
    }

    @ApiOperation("主动触发SkuMQ消息下发")
    @PostMapping("/triggerSkuMQ")
    public BasicResult triggerSkuMQ(@RequestBody RequestVo requestVo) {
        CompletableFuture.runAsync(() -> productService.syncPlatformProductSyncNotify(requestVo));
        return BasicResult.success();
    }

    @OpenApi
    @ResponseBody
    @ApiOperation(value = "分页查询运营商品信息", notes = "运营商品分页查询时使用")
    @PostMapping(value = "/triggerPullErpProduct")
    public BasicResult triggerPullErpProduct(@RequestBody PageQueryArgs args) {
        return BasicResult.success();
    }

    @OpenApi
    @ResponseBody
    @ApiOperation(value = "补偿库存", notes = "补偿库存")
    @PostMapping("/compensateFrozenStock")
    public BasicResult compensateFrozenStock(@RequestBody CompensateFrozenStockReq request){
        return BasicResult.success();
    }


    @OpenApi
    @ResponseBody
    @ApiOperation(value = "同步无仓库存", notes = "同步无仓库存")
    @PostMapping("/syncUpdateChannelStock")
    public BasicResult syncUpdateChannelStock(@RequestBody CompensateFrozenStockReq request){
        return BasicResult.success();
    }

    /**
     * Validates each entry with checkBrandItem and removes the failing ones from the caller's list
     * in place. It returns one SyncErrorResponse per failing entry with its messages. Each entry's
     * administration is first overwritten with its usage value, whether or not it passes. A null
     * or empty list yields no errors. More than 5000 entries throws business exception 0340104
     * before anything is checked or changed.
     */
    private List<SyncErrorResponse> checkBrandParam(List<SpuSpecsVO> spuSpecsVOList) {
        List<SpuSpecsVO> errorsList = new ArrayList<>();
        List<SyncErrorResponse> syncErrorResponses = new ArrayList<>();
        if (CollectionUtil.isEmpty(spuSpecsVOList)) {
            return syncErrorResponses;
        }
        if (spuSpecsVOList.size() > 5000) {
            throw OdyExceptionFactory.businessException("0340104");
        }
        for (SpuSpecsVO spuSpecsVO : spuSpecsVOList) {
            spuSpecsVO.setAdministration(spuSpecsVO.getUsage());
            List<String> msg = checkBrandItem(spuSpecsVO);
            if (CollectionUtil.isNotEmpty(msg)) {
                errorsList.add(spuSpecsVO);
                SyncErrorResponse response = new SyncErrorResponse();
                response.setData(spuSpecsVO);
                response.setMsg(msg);
                syncErrorResponses.add(response);
            }
        }
        spuSpecsVOList.removeAll(errorsList);
        return syncErrorResponses;
    }

    /**
     * Collects every problem rather than stopping at the first, so an entry blank in genericName,
     * specification and packingUnit gets three messages.
     */
    private List<String> checkBrandItem(SpuSpecsVO spuSpecsVO) {
        List<String> errorsList = new ArrayList<>();
        if (StringUtil.isBlank(spuSpecsVO.getGenericName())) {
            errorsList.add("GenericName不能为空");
        }
        if (StringUtil.isBlank(spuSpecsVO.getSpecification())) {
            errorsList.add("Specification不能为空");
        }
        if (StringUtil.isBlank(spuSpecsVO.getPackingUnit())) {
            errorsList.add("PackingUnit不能为空");
        }
        return errorsList;
    }

    @OpenApi
    @ResponseBody
    @ApiOperation(value = "校验标品是否可以软删", notes = "校验标品是否可以软删")
    @PostMapping(value = "/verifyStandardIsSoftDelete")
    public BasicResult verifyStandardIsSoftDelete(@Valid @RequestBody List<StandardDeletedRequest> requestList) {
        logger.info("校验标品是否可以软删 {}", JSONObject.toJSONString(requestList));
        if (CollectionUtils.isEmpty(requestList)){
            return BasicResult.failWith("-1", "请求参数为空", null);
        }

        List<String> codes = new ArrayList<>();
        for (StandardDeletedRequest request : requestList) {
            codes.add(request.getCode());
            codes.add(request.getDuplicateSku());
        }
        //获取标品对应的商家商品
        QueryParam q = new Q().in("code", codes);
        Map<String, List<ProductPO>> storeProductMap = productMapper.list(q.eq("dataType", 3)).stream().collect(Collectors.groupingBy(ProductPO::getCode));
        StandardCenter2ProductResult standardCenter2ProductResult = new StandardCenter2ProductResult();
        List<StandardCenter2ProductItem> dataList = new ArrayList<>();

        for (StandardDeletedRequest request : requestList) {
            String oldCode = request.getCode();
            String newCode = request.getDuplicateSku();
            List<ProductPO> newStoreProductList = storeProductMap.getOrDefault(newCode, new ArrayList<>());
            List<ProductPO> oldStoreProductList = storeProductMap.getOrDefault(oldCode, new ArrayList<>());

            // Argument order matters: the duplicateSku code and its products go in as the new
            // side, and request.getCode() with its products as the old side.
            Pair<String, List<StandardMain2SubProductItem>> pair = standardCheckDeletedUtil.checkCode(newCode, oldCode, newStoreProductList, oldStoreProductList);

            StandardCenter2ProductItem standardCenter2ProductItem = new StandardCenter2ProductItem();
            standardCenter2ProductItem.setDuplicateSku(newCode);
            standardCenter2ProductItem.setCode(oldCode);
            standardCenter2ProductItem.setSkuSerialNumber(request.getSkuSerialNumber());
            standardCenter2ProductItem.setMessage(StandardDeleteEnum.getDescByCode(pair.getKey()).getDesc());
            standardCenter2ProductItem.setStatus(pair.getKey());
            standardCenter2ProductItem.setMainProductList(pair.getValue());

            dataList.add(standardCenter2ProductItem);
        }

        standardCenter2ProductResult.setDataList(dataList);
        return BasicResult.success(standardCenter2ProductResult);
    }

    @OpenApi
    @ResponseBody
    @ApiOperation(value = "校验标品是否可以软删", notes = "校验标品是否可以软删")
    @PostMapping(value = "/verifyStandardIsSoftDel")
    public BasicResult verifyStandardIsSoftDeleted(@RequestBody List<String> codes) {
        logger.info("校验标品是否可以软删 {}", JSONObject.toJSONString(codes));
        if (CollectionUtils.isEmpty(codes)){
            return BasicResult.failWith("-1", "请求参数为空", null);
        }
        SystemContext.setCompanyId(2915L);

        //获取标品对应的商家商品
        QueryParam q = new Q().in("code", codes);
        List<ProductPO> productList = productMapper.list(q.eq("dataType", 3));
        Map<String, List<ProductPO>> storeProductMap = productList.stream().collect(Collectors.groupingBy(ProductPO::getCode));
        StandardCenter2ProductResult standardCenter2ProductResult = new StandardCenter2ProductResult();
        List<StandardCenter2ProductItem> dataList = new ArrayList<>();

        // codes failing the channel or combine check are removed so the price check below skips them
        Iterator<String> iterator = codes.iterator();
        while (iterator.hasNext()) {
            String code = iterator.next();
            List<ProductPO> oldStoreProductList = storeProductMap.getOrDefault(code, new ArrayList<>());
            // A channel failure skips the combine check through continue. Unlike the channel
            // check, the combine check is given only the code, not the rows loaded above.
            List<StandardMain2SubProductItem> list = standardCheckDeletedUtil.checkChannelIsOk(oldStoreProductList);
            if (CollectionUtils.isNotEmpty(list)) {
                StandardCenter2ProductItem standardCenter2ProductItem = new StandardCenter2ProductItem();
                standardCenter2ProductItem.setDuplicateSku(null);
                standardCenter2ProductItem.setCode(code);
                standardCenter2ProductItem.setSkuSerialNumber(null);
                standardCenter2ProductItem.setMessage(StandardDeleteEnum.FAIL3000.getDesc());
                standardCenter2ProductItem.setStatus(StandardDeleteEnum.FAIL3000.getCode());
                standardCenter2ProductItem.setMainProductList(list);
                dataList.add(standardCenter2ProductItem);
                iterator.remove();
                continue;
            }
            list = standardCheckDeletedUtil.checkCombineIsOk(code);
            if (CollectionUtils.isNotEmpty(list)) {
                StandardCenter2ProductItem standardCenter2ProductItem = new StandardCenter2ProductItem();
                standardCenter2ProductItem.setDuplicateSku(null);
                standardCenter2ProductItem.setCode(code);
                standardCenter2ProductItem.setSkuSerialNumber(null);
                standardCenter2ProductItem.setMessage(StandardDeleteEnum.FAIL3001.getDesc());
                standardCenter2ProductItem.setStatus(StandardDeleteEnum.FAIL3001.getCode());
                standardCenter2ProductItem.setMainProductList(list);
                dataList.add(standardCenter2ProductItem);
                iterator.remove();
            }
        }

        // The price check receives every loaded product, including those of codes that already
        // failed, but only codes still in the list are looked up in its result. Output order is
        // therefore all channel and combine failures first, then the rest in request order. For
        // [A, B, C] with B failing the channel check, items come out as B, A, C.
        Map<String, List<StandardMain2SubProductItem>> productItemsMap = standardCheckDeletedUtil.checkPriceIsOk(productList);
        for (String code : codes) {
            if (productItemsMap.containsKey(code)) {
                StandardCenter2ProductItem standardCenter2ProductItem = new StandardCenter2ProductItem();
                standardCenter2ProductItem.setDuplicateSku(null);
                standardCenter2ProductItem.setCode(code);
                standardCenter2ProductItem.setSkuSerialNumber(null);
                standardCenter2ProductItem.setMessage(StandardDeleteEnum.FAIL3002.getDesc());
                standardCenter2ProductItem.setStatus(StandardDeleteEnum.FAIL3002.getCode());
                standardCenter2ProductItem.setMainProductList(productItemsMap.get(code));
                dataList.add(standardCenter2ProductItem);
            } else {
                StandardCenter2ProductItem standardCenter2ProductItem = new StandardCenter2ProductItem();
                standardCenter2ProductItem.setDuplicateSku(null);
                standardCenter2ProductItem.setCode(code);
                standardCenter2ProductItem.setSkuSerialNumber(null);
                standardCenter2ProductItem.setMessage(StandardDeleteEnum.SUCCESS.getDesc());
                standardCenter2ProductItem.setStatus(StandardDeleteEnum.SUCCESS.getCode());
                standardCenter2ProductItem.setMainProductList(new ArrayList<>());
                dataList.add(standardCenter2ProductItem);
            }
        }

        standardCenter2ProductResult.setDataList(dataList);
        return BasicResult.success(standardCenter2ProductResult);
    }

    @OpenApi
    @ResponseBody
    @ApiOperation(value = "标品软删", notes = "标品软删")
    @PostMapping(value = "/standardDel")
    public BasicResult standardDel(@Valid @RequestBody List<StandardDeletedRequest> requestList) {
        logger.info("标品软删 {}", JSONObject.toJSONString(requestList));
        if (CollectionUtils.isEmpty(requestList)){
            return BasicResult.failWith("-1", "请求参数为空", null);
        }

        List<PlatformProductSyncVO> dataList = new ArrayList<>();
        for(StandardDeletedRequest request : requestList){
            PlatformProductSyncVO productSyncVO = new PlatformProductSyncVO();
            productSyncVO.setCode(request.getCode());
            productSyncVO.setDuplicateSku(request.getDuplicateSku());
            productSyncVO.setSkuSerialNumber(request.getSkuSerialNumber());
            dataList.add(productSyncVO);
        }
        try {
            ProduceUtil.sendMq(MqProduceTopicEnum.PLATFORM_BP_IS_DELETED_NEW, dataList);
        } catch (SendFailedException e) {
            return BasicResult.failWith("-1", "mq发送失败", null);
        }
        return BasicResult.success();
    }

}
