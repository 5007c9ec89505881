/*
 * Creates merchant products from platform standard products: it pages standard products for a
 * merchant, creates one merchant product from a standard product code, and bulk-imports rows keyed
 * either by standard product code or by a goods code from one of two ERP mapping tables. Both
 * create paths validate first: existence, the forbidden-sale flag and the brief-code match, plus
 * price checks in bulk. They then call MpDispatchManage.logDispatchProductsWithTx, read the
 * dispatch-log rows back through MpPlatformDispatchLogMapper, stamp each row with the merchant's
 * price from a map keyed "merchantId_productId", and pass the rows to dispatchLogWithTx. In bulk,
 * validErpCreate removes failing rows from the caller's list and records them as
 * ProductErpImportErrorVO entries, which feed a monitoring message and an uploaded Excel error
 * report.
 */
package com.calvatro.product.business.standardproduct.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.architecture.odfs.upload.client.domain.ItemResult;
import com.calvatro.architecture.odfs.upload.client.domain.UploadResult;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.ErpGoodsCodeMappingMapper;
import com.calvatro.product.business.dao.mp.HujingErpGoodsCodeMappingMapper;
import com.calvatro.product.business.dao.mp.product.MpPlatformDispatchLogMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.openapi.ProductBriefCodeService;
import com.calvatro.product.business.standardproduct.ProductBasedOnStandardProductService;
import com.calvatro.product.business.utils.ExcelUtils;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.dto.MerchantProductDispatchDTO;
import com.calvatro.product.model.dto.monitor.MerchantProductMonitorDTO;
import com.calvatro.product.model.dto.monitor.ProductMonitorMsg;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.po.mp.ErpGoodsCodeMappingPO;
import com.calvatro.product.model.po.mp.HujingErpGoodsCodeMappingPO;
import com.calvatro.product.model.po.mp.MpPlatformDispatchLogPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.vo.mp.ProductErpImportVO;
import com.calvatro.product.model.vo.mp.listbypage.ListByConStandardProductVO;
import com.calvatro.product.model.vo.mp.listbypage.ProductErpCreateItemVO;
import com.calvatro.product.model.vo.mp.listbypage.ProductErpCreateVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.db.Q;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.MerchantGetMerchantPageRequest;
import ody.soa.merchant.request.MerchantQueryBriefCodesByIdRequest;
import ody.soa.merchant.response.MerchantGetMerchantPageResponse;
import ody.soa.merchant.response.MerchantQueryBriefCodesByIdResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

@Service
public class ProductBasedOnStandardProductServiceImpl implements ProductBasedOnStandardProductService {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());


    @Resource
    private ProductMapper productMapper;
    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Autowired
    private MpDispatchManage mpDispatchManage;

    @Autowired
    private ErpGoodsCodeMappingMapper erpGoodsCodeMappingMapper;
    @Autowired
    private HujingErpGoodsCodeMappingMapper hujingErpGoodsCodeMappingMapper;
    @Autowired
    private MpPlatformDispatchLogMapper mpPlatformDispatchLogMapper;

    @Resource
    private ProductInfoMapper productInfoMapper;
    @Autowired
    private OuserRpcService ouserRpcService;
    /**
     * Used only to look up the MpDispatchManage bean for the second dispatch step; the injected
     * mpDispatchManage field handles the first step.
     */
    @Autowired
    private ApplicationContext applicationContext;

    /**
     * Resolves the brief codes a product requires from its prodscopenoId, inside verifyBriefCode.
     */
    @Resource
    private ProductBriefCodeService productBriefCodeService;

    /**
     * Pages the standard products visible to the merchant named in filters and sets isCreate to 1
     * on each one the merchant has already created a product from, else 0. Without a merchantId
     * filter it returns an empty PageVO and runs no query.
     */
    @Override
    public PageVO<ListByConStandardProductVO> listPlatformProductInfoByPage(PageQueryArgs queryParam) {
        Map<String, Object> filters = queryParam.getFilters();
        if (Objects.isNull(filters.get("merchantId"))) {
            return new PageVO<>();
        }
        String merchantId = filters.get("merchantId").toString();
        // The category lookup runs before PageHelper.startPage so that only the product query that
        // follows is paged; swapping the two lines would page the category list instead.
        List<Long> categoryIds = productMapper.listAllCategoryByMerchantId(merchantId);
        PageHelper.startPage(queryParam.getPage(), queryParam.getLimit());
        List<ListByConStandardProductVO> platformProductData = productMapper.listStandardProductByCondition(queryParam.getFilters(), categoryIds);
        if (CollectionUtils.isNotEmpty(platformProductData)) {
            // Only the ids on the current page are checked, so a page of 20 products costs one
            // lookup of at most 20 ids.
            List<Long> refIds = platformProductData.stream().map(ListByConStandardProductVO::getId).collect(Collectors.toList());
            //查询该商家下已创建的标品
            Set<Long> merchantRefIds = new HashSet<>(productMapper.listStandardProductIdByMerhantId(refIds, merchantId));
            for (ListByConStandardProductVO productVO : platformProductData) {
                if (merchantRefIds.contains(productVO.getId())) {
                    productVO.setIsCreate(1);
                } else {
                    productVO.setIsCreate(0);
                }
            }
        }

        // The cast holds because PageHelper returns its Page type for the query started right
        // after startPage; the total and page count come from that Page, not from the size of the
        // list.
        Page<ListByConStandardProductVO> page = (Page<ListByConStandardProductVO>) platformProductData;
        return new PageVO<>(page.getTotal(), page.getPages(), platformProductData);
    }


    /**
     * Pages standard products by ERP type: erpType 1 and 2 use two separate ERP goods-code
     * queries, and any other value uses a query without ERP data. It counts first and returns an
     * empty PageVO when the count is zero, which skips the list query.
     */
    @Override
    public PageVO<ProductErpCreateVO> listPlatformProductPage(PageQueryArgs queryParam) {
        String merchantKey = "merchantId";
        Map<String, Object> filters = queryParam.getFilters();
        if (Objects.isNull(filters.get(merchantKey))) {
            return new PageVO<>();
        }

        // erpType must be present in filters as a number; a missing value becomes the text "null"
        // and parseInt throws NumberFormatException.
        int erpType = Integer.parseInt(String.valueOf(filters.get("erpType")));

        Long total = 0L;
        if (Objects.equals(erpType, 1)) {
            total = productMapper.CountStandardProductErpByCondition(queryParam.getFilters());
        } else if (Objects.equals(erpType, 2)) {
            total = productMapper.CountStandardProductHujingErpByCondition(queryParam.getFilters());
        } else {
            total = productMapper.CountStandardProductNoErpByCondition(queryParam.getFilters());
        }

        if (total.equals(0L)) {
            return new PageVO<>();
        }
        // Paging here is manual, through offset and limit filters read by the list queries, not
        // through PageHelper: page 3 with limit 20 gives startPage 40.
        queryParam.getFilters().put("startPage", (queryParam.getPage() - 1) * queryParam.getLimit());
        queryParam.getFilters().put("limit", queryParam.getLimit());
        List<ProductErpCreateVO> list;
        if (Objects.equals(erpType, 1)) {
            list = productMapper.listStandardProductErpByCondition(queryParam.getFilters());
            if (CollectionUtils.isNotEmpty(list)) {
                // When the caller lacks the purchase-price-with-tax field right, each row gets
                // authField false and a cost price of zero, so the value is hidden and the row is
                // kept; the erpType 2 branch repeats this check.
                Boolean authFiled = ouserRpcService.authPurchasePriceWithTaxField("ErpPurchasePriceWithTax_field");
                if (!authFiled) {
                    list.stream().forEach(x -> {
                        x.setAuthField(false);
                        x.setConstPrice(BigDecimal.ZERO);
                    });
                }
            }
        } else if (Objects.equals(erpType, 2)) {
            list = productMapper.listStandardProductHujingErpByCondition(queryParam.getFilters());
            if (CollectionUtils.isNotEmpty(list)) {
                Boolean authFiled = ouserRpcService.authPurchasePriceWithTaxField("ErpPurchasePriceWithTax_field");
                if (!authFiled) {
                    list.stream().forEach(x -> {
                        x.setAuthField(false);
                        x.setConstPrice(BigDecimal.ZERO);
                    });
                }
            }
        } else {
            list = productMapper.listStandardProductNoErpByCondition(queryParam.getFilters());
        }


        // The page count rounds up: a total of 45 with limit 20 gives 45 % 20 = 5, so 45 / 20 + 1
        // = 3 pages, while a total of 40 gives exactly 2.
        return new PageVO<>(total, total % queryParam.getLimit() == 0 ? (total / queryParam.getLimit()) : (total / queryParam.getLimit() + 1), list);
    }

    /**
     * Creates one merchant product for data.getMerchantId from the standard product whose code is
     * data.getCode. It throws a business exception with code 150000 on a blank code, a null
     * merchant, an unknown code, a brief-code mismatch or forbidden-sale flag 1, and returns true
     * whenever it does not throw.
     */
    @Override
    public Boolean createErpProduct(ProductErpCreateItemVO data) {
        String ERROR_CODE = "150000";

        if (StringUtils.isBlank(data.getCode()) || data.getMerchantId() == null) {
            throw OdyExceptionFactory.businessException(ERROR_CODE, new Object[]{"参数异常"});
        }

        ProductInfoPO po = productInfoMapper.get(new Q().eq("code", data.getCode()));

        if (po == null) {
            throw OdyExceptionFactory.businessException(ERROR_CODE, new Object[]{"标品不存在"});
        }
        List<ProductInfoPO> poList = new ArrayList<>();
        poList.add(po);
        //校验商家经营简码与标品是否匹配
        List<ProductInfoPO> errorList = verifyBriefCode(data.getMerchantId(), poList);
        // verifyBriefCode returns the same instances it was given, so contains finds po itself
        // when it fails.
        if (errorList.contains(po)) {
            throw OdyExceptionFactory.businessException(ERROR_CODE, new Object[]{"商家经营简码与标品不匹配"});
        }

        if (Objects.equals(po.getForbidSaleFlag(), 1)) {
            throw OdyExceptionFactory.businessException(ERROR_CODE, new Object[]{"商品属于网络禁售商品，无法创建商家商品！"});
        }

        Map<String, BigDecimal> merchantPriceMap = new HashMap<>();
        // Gift products (isGift 1) always get price zero, whatever the request holds. The key
        // joins merchant and product ids, so merchant 7 and product 1001 give "7_1001", matching
        // the key rebuilt from each log row below.
        merchantPriceMap.put(data.getMerchantId() + "_" + po.getId(), ObjectUtil.equal(1, po.getIsGift()) ? BigDecimal.ZERO : data.getPrice());

        MerchantProductDispatchDTO merchantProductDispatchDTO = new MerchantProductDispatchDTO();
        merchantProductDispatchDTO.setMpIdList(Collections.singletonList(po.getId()));
        merchantProductDispatchDTO.setMerchantIdList(Collections.singletonList(data.getMerchantId()));
        merchantProductDispatchDTO.setMerchantStockFlag(true);
        merchantProductDispatchDTO.setMerchantPriceMap(merchantPriceMap);

        // Runs before the dispatch-log query below, which reads the rows for these product ids and
        // this merchant back from MpPlatformDispatchLogMapper.
        mpDispatchManage.logDispatchProductsWithTx(merchantProductDispatchDTO, 0, false);

        List<MpPlatformDispatchLogPO> list = mpPlatformDispatchLogMapper.list(new Q().in("platformMpId", merchantProductDispatchDTO.getMpIdList()).eq("merchantId", data.getMerchantId()));

        // Each read-back row has its merchantProductId cleared and its salePriceWithTax set from
        // merchantPriceMap by the same "merchantId_platformMpId" key; a row whose key is not in
        // the map gets null.
        list = list.stream().peek(item -> item.setMerchantProductId(null))
                .peek(item -> item.setSalePriceWithTax(merchantPriceMap.get(item.getMerchantId() + "_" + item.getPlatformMpId())))
                .collect(Collectors.toList());
        applicationContext.getBean(MpDispatchManage.class).dispatchLogWithTx(0, list);
        return true;
    }

    /***************
     * 校验标品 商家经营简码是否与标品匹配
     * 返回不匹配的标品信息集合
     ******************/
    private List<ProductInfoPO> verifyBriefCode(Long merchantId, List<ProductInfoPO> productList) {
        // Returns the products from productList that fail the check. An empty list means all pass,
        // which is also the result when the merchant lookup returns no data or its briefCodeSwitch
        // is not 1.
        List<ProductInfoPO> errorList = Lists.newArrayList();
        List<Long> merchantIdList = new ArrayList<>();
        merchantIdList.add(merchantId);
        //所有要分发的标品id集合
        Set<Long> normalDispatchList = productList.stream().map(ProductInfoPO::getId).collect(Collectors.toSet());

        MerchantGetMerchantPageRequest merchantGetMerchantPageRequest = new MerchantGetMerchantPageRequest();
        merchantGetMerchantPageRequest.setMerchantIds(merchantIdList);
        PageResponse<MerchantGetMerchantPageResponse> merchantPageResponse = SoaSdk.invoke(merchantGetMerchantPageRequest);
        List<MerchantGetMerchantPageResponse> merchantList = merchantPageResponse.getData();
        if (CollectionUtils.isNotEmpty(merchantList)) {
            MerchantGetMerchantPageResponse merchantInfo = merchantList.get(0);
            //校验商家管控开关
            if (merchantInfo.getBriefCodeSwitch() != null && merchantInfo.getBriefCodeSwitch() == 1) {
                //查询关联的商家经营简码
                MerchantQueryBriefCodesByIdRequest merchantQueryBriefCodesByIdRequest = new MerchantQueryBriefCodesByIdRequest();
                merchantQueryBriefCodesByIdRequest.setMerchantIds(merchantIdList);
                Map<Long, List<MerchantQueryBriefCodesByIdResponse>> briefCodeMap = SoaSdk.invoke(merchantQueryBriefCodesByIdRequest);

                // Products are keyed by id for the loop over normalDispatchList; ids must be
                // distinct, or Collectors.toMap throws IllegalStateException.
                Map<Long, ProductInfoPO> codeMap = productList.stream().collect(Collectors.toMap(ProductInfoPO::getId, Function.identity()));

                // When the brief-code lookup returns null or an empty map, the else branch below
                // marks every product as failing.
                if (briefCodeMap != null && !briefCodeMap.isEmpty()) {
                    List<MerchantQueryBriefCodesByIdResponse> responseList = briefCodeMap.get(merchantIdList.get(0));
                    if (CollectionUtils.isNotEmpty(responseList)) {
                        List<String> merchantBriefCodeList = responseList.stream().map(MerchantQueryBriefCodesByIdResponse::getBriefCode).collect(Collectors.toList());
                        for (Iterator<Long> iterator = normalDispatchList.iterator(); iterator.hasNext(); ) {
                            Long mpId = iterator.next();
                            ProductInfoPO resultVO = codeMap.get(mpId);
                            if (CollectionUtils.isEmpty(merchantBriefCodeList)) {
                                errorList.add(resultVO);
                                continue;
                            }
                            if (org.apache.commons.lang3.StringUtils.isNotBlank(resultVO.getProdscopenoId())) {
                                List<String> productBriefCodeList = productBriefCodeService.getBriefCodesByCode(resultVO.getProdscopenoId());
                                // A product passes only when all its required brief codes are
                                // among the merchant's: required [A, B] and merchant [A, C] give
                                // matchCount 1, which is below 2, so the product fails. A product
                                // with a blank prodscopenoId is not checked and passes.
                                long matchCount = merchantBriefCodeList.stream().filter(code -> productBriefCodeList.contains(code)).count();
                                if (matchCount < productBriefCodeList.size()) {
                                    errorList.add(resultVO);
                                }

                            }
                        }
                    }
                } else {
                    for (Iterator<Long> iterator = normalDispatchList.iterator(); iterator.hasNext(); ) {
                        Long mpId = iterator.next();
                        ProductInfoPO resultVO = codeMap.get(mpId);
                        errorList.add(resultVO);
                        // Removes from normalDispatchList, a local set built from the ids, so the
                        // caller's productList is left as it was.
                        iterator.remove();
                    }
                }
            }
        }

        return errorList;
    }


    /**
     * Validates the import rows, reports the failures and dispatches the rest for merchantId in
     * one batch. It returns the error report URL, which is empty when nothing failed or the upload
     * failed, paired with the number of rows that passed, because validErpCreate removes failing
     * rows from data.
     */
    @Override
    public Pair<String, Integer> batchCreateProduct(List<ProductErpImportVO> data, Long merchantId, Integer erpType) {
        List<ProductErpImportErrorVO> errors = new ArrayList<>();
        validErpCreate(data, errors, merchantId, erpType);
        String url = "";
        //发送错误结果商家商品监控消息
        if (CollectionUtils.isNotEmpty(errors)) {
            //发送标品id不存在、商家商品已存在的错误信息
            sendMonitorMq(errors, merchantId);
            //错误结果
            url = saveLog(errors, erpType);
        }
        // If every row failed, data is empty and no dispatch runs, so the result pairs the report
        // URL with zero.
        if (CollectionUtils.isNotEmpty(data)) {
            Map<String, BigDecimal> merchantPriceMap = new HashMap<>();
            for (ProductErpImportVO item : data) {
                // Keyed as in createErpProduct: merchant id, underscore, then the standard product
                // id that validErpCreate set on the row.
                merchantPriceMap.put(merchantId + "_" + item.getPlatformId(), item.getPrice());
            }

            MerchantProductDispatchDTO merchantProductDispatchDTO = new MerchantProductDispatchDTO();
            merchantProductDispatchDTO.setMpIdList(data.stream().map(ProductErpImportVO::getPlatformId).collect(Collectors.toList()));
            merchantProductDispatchDTO.setMerchantIdList(Collections.singletonList(merchantId));
            merchantProductDispatchDTO.setMerchantStockFlag(true);
            merchantProductDispatchDTO.setMerchantPriceMap(merchantPriceMap);

            // Same order as createErpProduct: log the dispatch, read the log rows back for these
            // ids and this merchant, stamp their prices, then dispatch them.
            mpDispatchManage.logDispatchProductsWithTx(merchantProductDispatchDTO, 0, false);

            List<MpPlatformDispatchLogPO> list = mpPlatformDispatchLogMapper.list(new Q().in("platformMpId", merchantProductDispatchDTO.getMpIdList()).eq("merchantId", merchantId));

            list = list.stream().peek(item -> item.setMerchantProductId(null))
                    .peek(item -> item.setSalePriceWithTax(merchantPriceMap.get(item.getMerchantId() + "_" + item.getPlatformMpId())))
                    .collect(Collectors.toList());

            applicationContext.getBean(MpDispatchManage.class).dispatchLogWithTx(0, list);
        }
        return Pair.of(url, data.size());
    }


    /**
     * Sends one monitoring message listing only the rows whose error is "standard product id not
     * found" or "merchant product already exists"; other reasons are left out. Each entry has
     * status 2, and a failed send is logged and swallowed, so the import goes on.
     */
    private void sendMonitorMq(List<ProductErpImportErrorVO> errors, Long merchantId) {
        List<MerchantProductMonitorDTO> detail = Lists.newArrayList();
        for (ProductErpImportErrorVO errorVO : errors) {
            if (ObjectUtil.equal(errorVO.getError(), "标品id不存在") || ObjectUtil.equal(errorVO.getError(), "商家商品已存在")) {
                MerchantProductMonitorDTO merchantProductMonitorDTO = new MerchantProductMonitorDTO();
                merchantProductMonitorDTO.setCode(errorVO.getCode());
                merchantProductMonitorDTO.setMerchantId(merchantId);
                merchantProductMonitorDTO.setFailedMessage(errorVO.getError());
                merchantProductMonitorDTO.setStatus(2);
                detail.add(merchantProductMonitorDTO);
            }
        }
        if (CollectionUtils.isNotEmpty(detail)) {
            ProductMonitorMsg<MerchantProductMonitorDTO> msg = new ProductMonitorMsg<>();
            msg.setDetail(detail);
            try {
                ProduceUtil.sendMq(MqProduceTopicEnum.MERCHANT_PRODUCT_MONITOR_TOPIC, msg);
            } catch (Exception e) {
                logger.error("发送商家商品创品监控mq异常 , msg : {}", JSONObject.toJSONString(msg), e);
            }
        }
    }

    /**
     * Filters data in place: a row that fails a check is removed through the iterator and added to
     * errors with its reason, and a row that passes gets code set to the standard product code,
     * platformId to that product's id and price to its parsed sale price. Checks run in a fixed
     * order and stop at the first failure, so each rejected row carries one reason.
     */
    private void validErpCreate(List<ProductErpImportVO> data, List<ProductErpImportErrorVO> errors, Long merchantId, Integer erpType) {
        List<String> codes = Lists.newArrayList();
        Map<String, ErpGoodsCodeMappingPO> goodsCodeMap = new HashMap<>();
        Map<String, HujingErpGoodsCodeMappingPO> hujingGoodsCodeMap = new HashMap<>();
        // For erpType 1 and 2, goods codes are first mapped to standard product codes through the
        // matching mapping table, skipping rows flagged deleted and keeping the first entry when a
        // goods code occurs twice; any other erpType, null included, uses the row's own codes.
        if (Objects.equals(erpType, 1)) {
            Set<String> goodsCodes = new HashSet<>();
            for (ProductErpImportVO datum : data) {
                if (StringUtils.isNotBlank(datum.getGoodsCode())) {
                    goodsCodes.add(datum.getGoodsCode());
                }
            }
            if (CollectionUtils.isNotEmpty(goodsCodes)) {
                goodsCodeMap = erpGoodsCodeMappingMapper.list(new QueryParam()
                        .in("erp_goods_code", goodsCodes)
                        .eq("is_deleted", 0)).stream().collect(Collectors.toMap(ErpGoodsCodeMappingPO::getErpGoodsCode, Function.identity(), (i1, i2) -> i1));
                codes = goodsCodeMap.values().stream().map(ErpGoodsCodeMappingPO::getCode).collect(Collectors.toList());
            }
        } else if (Objects.equals(erpType, 2)) {
            Set<String> goodsCodes = new HashSet<>();
            for (ProductErpImportVO datum : data) {
                if (StringUtils.isNotBlank(datum.getGoodsCode())) {
                    goodsCodes.add(datum.getGoodsCode());
                }
            }
            if (CollectionUtils.isNotEmpty(goodsCodes)) {
                hujingGoodsCodeMap = hujingErpGoodsCodeMappingMapper.list(new QueryParam()
                        .in("erp_goods_code", goodsCodes)
                        .eq("is_deleted", 0)).stream().collect(Collectors.toMap(HujingErpGoodsCodeMappingPO::getErpGoodsCode, Function.identity(), (i1, i2) -> i1));
                codes = hujingGoodsCodeMap.values().stream().map(HujingErpGoodsCodeMappingPO::getCode).collect(Collectors.toList());
            }
        } else {
            codes = data.stream().map(ProductErpImportVO::getCode).filter(item -> StringUtils.isNotBlank(item)).distinct().collect(Collectors.toList());
        }

        // merchantHasCodeMap holds the merchant's existing products with data_type 2 for these
        // codes and drives the already-exists check; codeMap holds the standard products by code.
        // Both stay empty when no code was collected.
        Map<String, MerchantProductPO> merchantHasCodeMap = new HashMap<>();
        Map<String, ProductInfoPO> codeMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(codes)) {
            merchantHasCodeMap = newMerchantProductMapper.list(new Q().eq("data_type", 2)
                            .eq("merchant_id", merchantId)
                            .in("code", codes))
                    .stream().collect(Collectors.toMap(MerchantProductPO::getCode, Function.identity(), (i1, i2) -> i1));

            codeMap = productInfoMapper.list(new Q().in("code", codes)).stream()
                    .collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity(), (i1, i2) -> i1));
        }

        for (Iterator<ProductErpImportVO> goodsCodeIterator = data.iterator(); goodsCodeIterator.hasNext(); ) {
            ProductErpImportVO vo = goodsCodeIterator.next();
            if (Objects.equals(erpType, 1)) {
                if (StringUtils.isBlank(vo.getGoodsCode())) {
                    errors.add(new ProductErpImportErrorVO(vo, "发货码缺失"));
                    goodsCodeIterator.remove();
                    continue;
                }
                if (!goodsCodeMap.containsKey(vo.getGoodsCode())) {
                    errors.add(new ProductErpImportErrorVO(vo, "发货码不存在"));
                    goodsCodeIterator.remove();
                    continue;
                }
                //更新基线id到result vo
                vo.setCode(goodsCodeMap.get(vo.getGoodsCode()).getCode());
                if (goodsCodeMap.containsKey(vo.getGoodsCode())) {
                    if (!codeMap.containsKey(goodsCodeMap.get(vo.getGoodsCode()).getCode())) {
                        errors.add(new ProductErpImportErrorVO(vo, "发货码对应标品不存在"));
                        goodsCodeIterator.remove();
                        continue;
                    }
                    if (Objects.equals(codeMap.get(goodsCodeMap.get(vo.getGoodsCode()).getCode()).getForbidSaleFlag(), 1)) {
                        errors.add(new ProductErpImportErrorVO(vo, "商品属于网络禁售商品，无法创建商家商品！"));
                        goodsCodeIterator.remove();
                        continue;
                    }
                    if (merchantHasCodeMap.containsKey(goodsCodeMap.get(vo.getGoodsCode()).getCode())) {
                        errors.add(new ProductErpImportErrorVO(vo, "商家商品已存在"));
                        goodsCodeIterator.remove();
                        continue;
                    }
                }
                // Reached only after codeMap was found to contain the mapped code, so the lookup
                // here does not return null.
                vo.setPlatformId(codeMap.get(goodsCodeMap.get(vo.getGoodsCode()).getCode()).getId());
            } else if (Objects.equals(erpType, 2)) {
                // Mirrors the erpType 1 branch, using the Hujing mapping table in place of the ERP
                // one.
                if (StringUtils.isBlank(vo.getGoodsCode())) {
                    errors.add(new ProductErpImportErrorVO(vo, "发货码缺失"));
                    goodsCodeIterator.remove();
                    continue;
                }
                if (!hujingGoodsCodeMap.containsKey(vo.getGoodsCode())) {
                    errors.add(new ProductErpImportErrorVO(vo, "发货码不存在"));
                    goodsCodeIterator.remove();
                    continue;
                }
                //更新基线id到result vo
                vo.setCode(hujingGoodsCodeMap.get(vo.getGoodsCode()).getCode());

                if (hujingGoodsCodeMap.containsKey(vo.getGoodsCode())) {
                    if (!codeMap.containsKey(hujingGoodsCodeMap.get(vo.getGoodsCode()).getCode())) {
                        errors.add(new ProductErpImportErrorVO(vo, "发货码对应标品不存在"));
                        goodsCodeIterator.remove();
                        continue;
                    }
                    if (Objects.equals(codeMap.get(hujingGoodsCodeMap.get(vo.getGoodsCode()).getCode()).getForbidSaleFlag(), 1)) {
                        errors.add(new ProductErpImportErrorVO(vo, "商品属于网络禁售商品，无法创建商家商品！"));
                        goodsCodeIterator.remove();
                        continue;
                    }
                    if (merchantHasCodeMap.containsKey(hujingGoodsCodeMap.get(vo.getGoodsCode()).getCode())) {
                        errors.add(new ProductErpImportErrorVO(vo, "商家商品已存在"));
                        goodsCodeIterator.remove();
                        continue;
                    }
                }
                vo.setPlatformId(codeMap.get(hujingGoodsCodeMap.get(vo.getGoodsCode()).getCode()).getId());
            } else {
                if (StringUtils.isBlank(vo.getCode())) {
                    errors.add(new ProductErpImportErrorVO(vo, "标品id缺失"));
                    goodsCodeIterator.remove();
                    continue;
                }
                if (!codeMap.containsKey(vo.getCode())) {
                    errors.add(new ProductErpImportErrorVO(vo, "标品id不存在"));
                    goodsCodeIterator.remove();
                    continue;
                }
                if (merchantHasCodeMap.containsKey(vo.getCode())) {
                    errors.add(new ProductErpImportErrorVO(vo, "商家商品已存在"));
                    goodsCodeIterator.remove();
                    continue;
                }
                vo.setPlatformId(codeMap.get(vo.getCode()).getId());
            }
            //校验其他字段

            if (StringUtils.isBlank(vo.getSalePrice())) {
                errors.add(new ProductErpImportErrorVO(vo, "零售价缺失"));
                goodsCodeIterator.remove();
                continue;
            }

            // The brief-code check covers every product in codeMap and is repeated for each row
            // that reaches this point; the row fails only if its own product is in the returned
            // list.
            List<ProductInfoPO> errorList = verifyBriefCode(merchantId, codeMap.values().stream().collect(Collectors.toList()));
            if (errorList.contains(codeMap.get(vo.getCode()))) {
                errors.add(new ProductErpImportErrorVO(vo, "商家经营简码与标品不匹配"));
                goodsCodeIterator.remove();
                continue;
            }


            try {
                ProductInfoPO productInfoPO = codeMap.get(vo.getCode());
                // new BigDecimal throws NumberFormatException on text such as "12a", and the catch
                // below turns that into a price format error.
                BigDecimal price = new BigDecimal(vo.getSalePrice());
                // Gifts must be priced exactly zero, so "0.00" passes. Other products must lie
                // strictly between 0 and 999999.99: "0" and "999999.99" fail, and "12.50" passes.
                if (ObjectUtil.equal(1, productInfoPO.getIsGift())) {
                    if (BigDecimal.ZERO.compareTo(price) != 0) {
                        errors.add(new ProductErpImportErrorVO(vo, "此商品是赠品，请调整零售价为0，再导入！"));
                        goodsCodeIterator.remove();
                        continue;
                    }
                } else if (BigDecimal.ZERO.compareTo(price) >= 0 || price.compareTo(new BigDecimal("999999.99")) >= 0) {
                    errors.add(new ProductErpImportErrorVO(vo, "零售价价格不在0-999999.99范围内"));
                    goodsCodeIterator.remove();
                    continue;
                }
                vo.setPrice(price);
            } catch (Exception e) {
                errors.add(new ProductErpImportErrorVO(vo, "零售价格式错误"));
                goodsCodeIterator.remove();
            }
        }

        // A duplicate pass runs after validation: surviving rows are grouped by standard product
        // code, and every row whose code occurs more than once is removed with a duplicate error.
        // All copies are removed, not only the extras, so two goods codes that map to the same
        // code both fail.
        Map<String, List<ProductErpImportVO>> map = data.stream().collect(Collectors.groupingBy(ProductErpImportVO::getCode));
        for (Iterator<ProductErpImportVO> codeRepeatIterator = data.iterator(); codeRepeatIterator.hasNext(); ) {
            ProductErpImportVO vo = codeRepeatIterator.next();
            if (map.get(vo.getCode()).size() > 1) {
                if (Objects.equals(erpType, 1) || Objects.equals(erpType, 2)) {
                    errors.add(new ProductErpImportErrorVO(vo, "当前发货码对应的标品id重复创建"));
                } else {
                    errors.add(new ProductErpImportErrorVO(vo, "标品id重复创建"));
                }
                codeRepeatIterator.remove();
            }
        }
    }

    /**
     * Snapshot of a rejected import row: its goods code, sale price text and code as they stood
     * when the error was recorded, plus the reason shown in the report.
     */
    class ProductErpImportErrorVO {


        public ProductErpImportErrorVO(ProductErpImportVO vo, String error) {
            this.goodsCode = vo.getGoodsCode();
            this.salePrice = vo.getSalePrice();
            this.code = vo.getCode();
            this.error = error;
        }


        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        private String goodsCode;
        private String salePrice;
        private String error;
        private String code;

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }

    /**
     * Writes errors to a three-column workbook, uploads it and returns its URL. The first column
     * is the goods code for erpFlag 1 or 2, else the standard product code, then come the sale
     * price and the reason. Any failure while writing or uploading is logged and yields an empty
     * string.
     */
    public String saveLog(List<ProductErpImportErrorVO> errors, Integer erpFlag) {
        logger.info("=========开始处理日志");
        String url = "";
        // LinkedHashMap keeps the header order, which must match the cell indexes 0, 1 and 2 used
        // below.
        Map<String, String> excelHeaderMap = new LinkedHashMap<>();
        if (Objects.equals(erpFlag, 1) || Objects.equals(erpFlag, 2)) {
            excelHeaderMap.put("发货码", "");
        } else {
            excelHeaderMap.put("标品id", "");
        }

        excelHeaderMap.put("零售价", "");
        excelHeaderMap.put("失败原因", "");
        Workbook workBook = ExcelUtils.createWorkBook(JSON.toJSONString(Collections.singleton(excelHeaderMap)), null);
        Sheet sheet = workBook.getSheetAt(0);
        // Data rows start at index 1, leaving row 0 of the sheet untouched.
        int index = 1;
        for (Iterator<ProductErpImportErrorVO> iterator = errors.iterator(); iterator.hasNext(); ) {
            ProductErpImportErrorVO error = iterator.next();
            Row sheetRow = sheet.createRow(index);
            if (Objects.equals(erpFlag, 1) || Objects.equals(erpFlag, 2)) {
                sheetRow.createCell(0).setCellValue(error.getGoodsCode());
            } else {
                sheetRow.createCell(0).setCellValue(error.getCode());
            }

            sheetRow.createCell(1).setCellValue(error.getSalePrice() == null ? "" : String.valueOf(error.getSalePrice()));
            sheetRow.createCell(2).setCellValue(error.getError());
            index++;
        }
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            workBook.write(os);
            OdfsUploadClient odfsUploadClient = OdfsUploadClient.getInstanceFromConfig();
            UploadResult uploadResult = odfsUploadClient.upload("类目复用结果.xlsx", "back-product", os.toByteArray());
            os.close();
            // The URL is taken from the first result item of the upload.
            url = ((ItemResult) uploadResult.getResultDetail().get(0)).getUrl();
        } catch (Exception e) {
            logger.info("======保存日志异常{}", e.getMessage());
        } finally {
            try {
                // Closing in finally releases the workbook even when the write or upload fails; an
                // error while closing is only logged.
                workBook.close();
            } catch (Exception e) {
                logger.info("======保存日志异常{}", e.getMessage());
            }
        }
        return url;
    }

}
