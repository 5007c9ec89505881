/*
 * Drains pending dispatch-log rows in pages and dispatches a chosen set of merchant products to
 * authorised stores. dispatchProduct fetches up to 500 pending platform or merchant log rows at a
 * time and hands each page to MpDispatchManage; for merchant rows it also forwards the page to the
 * promotion service. backDispatch checks the request and loads the products by id, by code or by
 * merchant. It then keeps, for each store, only products that pass the audit-status,
 * channel-catalogue and prescription checks. Every rejection goes into one shared message list,
 * which is exported before the surviving products are logged for dispatch one store at a time.
 */
package com.calvatro.product.business.manage.operation.impl;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.MpMerchantDispatchLogMapper;
import com.calvatro.product.business.dao.mp.product.MpPlatformDispatchLogMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.manage.mp.MpCombineGroupManage;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.manage.mp.product.ProductAttributeService;
import com.calvatro.product.business.manage.operation.DispatchManage;
import com.calvatro.product.business.support.data.expt.handler.DispatchMerchantProductLogHandler;
import com.calvatro.product.business.utils.AssertUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.MerchantProductDispatchDTO;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.dto.ProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.ProductResultDTO;
import com.calvatro.product.model.dto.operation.DispatchDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MpCombineGroupPO;
import com.calvatro.product.model.po.mp.MpCombinePO;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.po.mp.MpPlatformDispatchLogPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.vo.ProductDispatchMsgVO;
import com.calvatro.product.model.vo.mp.MpCombineGroupMedicalTypeVO;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.promotion.PromotionBackRead;
import ody.soa.promotion.request.PromotionSkuRequest;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 手动分发
 */
@Service
public class DispatchManageImpl implements DispatchManage {

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Does the transactional dispatch work and also supplies the third-party channel configuration
     * read during per-store filtering.
     */
    @Autowired
    private MpDispatchManage mpDispatchManage;

    @Resource
    private MpMerchantDispatchLogMapper mpMerchantDispatchLogMapper;

    @Resource
    private MpPlatformDispatchLogMapper mpPlatformDispatchLogMapper;

    @Resource
    private PromotionBackRead promotionBackRead;

    @Autowired
    private DispatchMerchantProductLogHandler handler;

    @Resource
    private ThirdSkuMapper thirdSkuMapper;

    @Resource
    private DataExporter dataExporter;

    @Resource
    private StoreService storeService;
    @Resource
    private MpCombineGroupManage mpCombineGroupManage;
    @Resource
    private ProductMapper productMapper;
    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;
    @Resource
    private ProductSoaMapper productSoaMapper;
    @Resource
    private ProductAttributeService productAttributeService;

    /**
     * Page size for both log loops; a page shorter than this ends the loop.
     */
    private static Integer PAGE_SIZE = 500;

    /**
     * 分批处理分发日志中的商品
     *
     * @param dispatchType 0 分发运营商品；1 分发商家商品
     */
    @Override
    public void dispatchProduct(int dispatchType) {
        //分发运营商品
        if (dispatchType == 0) {
            Integer size;
            do {
                // startPage binds only to the next mapper query, so it must sit directly before
                // the fetch on each pass; the false flag skips the count query. Page 1 is always
                // requested, so the loop only moves on if the rows just dispatched no longer match
                // the pending-log query.
                PageHelper.startPage(1, PAGE_SIZE, false);
                List<MpPlatformDispatchLogPO> logs = mpPlatformDispatchLogMapper.getMpPlatformDispatchLogOne();
                if (null == logs || logs.isEmpty()) {
                    break;
                }
                // The last page size decides whether to loop again; e.g. 1200 pending rows give
                // pages of 500, 500 and 200, and the short page of 200 stops the loop.
                size = logs.size();
                XxlJobLogger.log("查询到分发的运营商品数量：{}", size);
                logger.info("查询到分发的运营商品数量：{}", size);
                // 0 is the same type value that selected this branch; the whole page goes in one
                // call.
                mpDispatchManage.dispatchLogWithTx(0, logs);
            } while (size >= PAGE_SIZE);
            XxlJobLogger.log("结束 分发运营商品");
            logger.info("结束 分发运营商品");
            return;
        }
        //分发商家商品
        if (dispatchType == 1) {
            Integer size;
            do {
                PageHelper.startPage(1, PAGE_SIZE, false);
                List<MpMerchantDispatchLogPO> logs = mpMerchantDispatchLogMapper.getMpLowerHairLogStatusOne();
                if (null == logs || logs.isEmpty()) {
                    break;
                }
                size = logs.size();
                XxlJobLogger.log("查询到分发的商家商品数量：{}", size);
                logger.info("查询到分发的商家商品数量：{}", size);
                // 1 marks merchant logs here, matching the branch's dispatchType.
                mpDispatchManage.dispatchLogWithTx(1, logs);

                // This runs after the page has been dispatched, and any exception is caught and
                // logged. A promotion failure therefore neither undoes the dispatch nor stops the
                // remaining pages.
                try {
                    // 下发普通商品插入到营销活动
                    mpDispatchToPromotion(logs);
                } catch (Exception e) {
                    OdyExceptionFactory.log(e);
                    logger.error("下发商品插入到营销活动时发生异常", e);
                }
            } while (size >= PAGE_SIZE);
            XxlJobLogger.log("结束 分发商家商品");
            logger.info("结束 分发商家商品");
            return;
        }
    }


    //营销分发
    private void mpDispatchToPromotion(List<MpMerchantDispatchLogPO> logs) {
        // One request per log row, carrying its product, merchant, channel and store ids; the
        // whole page goes to the promotion service in a single call.
        List<PromotionSkuRequest> requests = new ArrayList<>();
        InputDTO<List<PromotionSkuRequest>> inputDTO = new InputDTO<>();
        logger.info("下发商品插入到营销活动入参：{}", logs);
        for (MpMerchantDispatchLogPO po : logs) {
            PromotionSkuRequest vo = new PromotionSkuRequest();
            vo.setMpId(po.getMpId());
            vo.setMerchantId(po.getMerchantId());
            vo.setChannelCode(po.getChannelCode());
            vo.setStoreId(po.getStoreId());
            vo.setStoreId(po.getStoreId());
            requests.add(vo);
        }
        inputDTO.setData(requests);
        OutputDTO outputDTO = promotionBackRead.mpDispatchPromotion(inputDTO);
        // Only code "0" counts as success; any other result is logged as an error.
        if ("0".equals(outputDTO.getCode())) {
            logger.info("下发商品插入到营销活动成功");
        } else {
            logger.error("下发商品插入到营销活动失败，返回码：{}", outputDTO.getCode());
        }
    }

    /**
     * 商家商品分发到店铺
     */
    @Override
    public void backDispatch(DispatchDTO dispatchDTO) {
        // A missing shelf type or an empty store list fails fast, before any query runs.
        AssertUtil.notNull(dispatchDTO.getShelfType(), "上架类型不能为空");
        // Passes when the shelf type is anything other than SHELF_TYPE_2, or when a shelf time is
        // present.
        AssertUtil.isTrue(!Objects.equals(dispatchDTO.getShelfType(), MpTypeConstant.SHELF_TYPE_2) || dispatchDTO.getShelfTime() != null, "定时上架时上架时间不能为空");
        AssertUtil.notEmpty(dispatchDTO.getStoreInfoList(), "下发店铺信息不能为空");

        // queryProduct, filterProductAndGroupByStore and filterStoreCanSale all append rejections
        // to this list, and it is exported once, before any dispatch is logged.
        List<ProductDispatchMsgVO> exportErrorMsgList = new ArrayList<>();
        //授权店铺信息
        List<AuthStoreDTO> storeInfoList = dispatchDTO.getStoreInfoList();
        //关联的商品信息
        List<ProductResultDTO> productList = queryProduct(dispatchDTO, storeInfoList, exportErrorMsgList);
        //根据店铺进行筛选商品
        Map<AuthStoreDTO, Set<ProductResultDTO>> storeDispatchProductMap = filterProductAndGroupByStore(productList, storeInfoList, exportErrorMsgList);

        // 针对处方认证后的店铺且处方商品和处方品进行检索商品
        filterStoreCanSale(productList, storeDispatchProductMap, storeInfoList, exportErrorMsgList);
        //导出失败日志
        exportDispatchLog(exportErrorMsgList);
        // Each store is dispatched separately with a one-element store list. A store whose set was
        // emptied by the prescription check is skipped.
        if (!storeDispatchProductMap.isEmpty()) {
            for (AuthStoreDTO authStoreDTO : storeDispatchProductMap.keySet()) {
                Set<ProductResultDTO> productSet = storeDispatchProductMap.get(authStoreDTO);
                if (CollectionUtils.isEmpty(productSet)) {
                    continue;
                }

                List<AuthStoreDTO> storeList = Lists.newArrayList(authStoreDTO);
                // Expands combine-group products into their child product ids; shelf type and time
                // are then copied from the request.
                MerchantProductDispatchDTO normalDispatchInfo = dealMpDispatch(productSet, storeList);
                normalDispatchInfo.setShelfType(dispatchDTO.getShelfType());
                normalDispatchInfo.setShelfTime(dispatchDTO.getShelfTime());

                mpDispatchManage.logDispatchProductsWithTx(normalDispatchInfo, 1, false);
            }
        }
    }

    // 商品分发到店铺进行校验，过滤商品
    private Map<AuthStoreDTO, Set<ProductResultDTO>> filterProductAndGroupByStore(List<ProductResultDTO> productList,
                                                                                 List<AuthStoreDTO> storeInfoList,
                                                                                 List<ProductDispatchMsgVO> exportErrorMsgList) {
        //第三方渠道编码集合
        List<String> channelCodes = mpDispatchManage.getThirdSkuConfig();
        // Product codes serve as the sku ids for the third-party sku lookup.
        Set<String> skuIds = productList.stream().map(ProductResultDTO::getCode).collect(Collectors.toSet());

        List<ThirdSkuDTO> thirdSkuDTOList = thirdSkuMapper.getBySkuId(skuIds);
        // Maps each sku id to its channel codes; e.g. rows (A,X) and (A,Y) give A → [X, Y].
        Map<String, List<String>> thirdSkuMap = thirdSkuDTOList.stream().collect(Collectors.groupingBy(ThirdSkuDTO::getSkuId, Collectors.mapping(ThirdSkuDTO::getChannelCode, Collectors.toList())));

        //店铺渠道对应的可分发商品
        Map<AuthStoreDTO, Set<ProductResultDTO>> storeDispatchProductMap = Maps.newHashMap();
        for (AuthStoreDTO storeOrgInfo : storeInfoList) {
            // Only the store's first channel is checked, so every store needs at least one channel
            // entry or get(0) throws.
            String storeChannelCode = storeOrgInfo.getChannelInfoList().get(0).getChannelCode();
            Set<ProductResultDTO> productSet = Sets.newHashSet();
            for (ProductResultDTO productResultVO : productList) {
                // Products of another merchant are skipped without an error message, because each
                // store only receives its own merchant's products.
                if (!storeOrgInfo.getMerchantId().equals(productResultVO.getMerchantId())) {
                    continue;
                }
                // Any status other than MERCHANT_PRODUCT_STATUS_2 is rejected, and the message is
                // recorded once per store that tried to receive it.
                if (!productResultVO.getStatus().equals(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode())) {
                    //商家商品不是审核通过状态，不支持分发
                    buildErrorMsg(productResultVO.getCode(), "商家商品不是审核通过状态，不支持分发", storeOrgInfo, exportErrorMsgList);
                    continue;
                }

                // A code with no third-party rows gets an empty list, so it fails the channel
                // check below whenever the store's channel is configured.
                List<String> thirdSkus = thirdSkuMap.getOrDefault(productResultVO.getCode(), Collections.EMPTY_LIST);
                // Only MERCHANT_PRODUCT_TYPE_MEDICAL products go through the channel-catalogue
                // check; every other type is accepted here.
                if (!Objects.equals(productResultVO.getType(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode())) {
                    //非药品正常操作
                    productSet.add(productResultVO);
                    continue;
                }
                // 校验是否进行第三方商品分发,
                if (channelCodes.contains(storeChannelCode) && !thirdSkus.contains(storeChannelCode)) {
                    buildErrorMsg(productResultVO.getCode(), "该商品不在渠道标品库中，暂不支持分发到店铺", storeOrgInfo, exportErrorMsgList);
                    continue;
                }
                productSet.add(productResultVO);
            }
            // Stores left with no product are kept out of the map, so backDispatch never sees
            // them.
            if (CollectionUtils.isNotEmpty(productSet)) {
                storeDispatchProductMap.put(storeOrgInfo, productSet);
            }
        }
        return storeDispatchProductMap;
    }

    // 如果是处方相关的商品，且店铺没有经营处方权限则不能上架处方商品
    private void filterStoreCanSale(List<ProductResultDTO> productList,
                                    Map<AuthStoreDTO, Set<ProductResultDTO>> storeDispatchProductMap,
                                    List<AuthStoreDTO> storeInfoList,
                                    List<ProductDispatchMsgVO> exportErrorMsgList) {
        // Ids of every requested store, including stores that got no products after filtering.
        List<Long> miStoreId = storeInfoList.stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList());
        // The remote store-status call is made only when productAttributeService reports
        // prescription content in the product list.
        boolean needCheckPrescription = miStoreId.size() > 0 && productAttributeService.isPrescription(productList);
        if (needCheckPrescription) {
            // 获取所有店铺的处方权限状态
            StoreQueryStoreStatusByOrgIdRequest request = new StoreQueryStoreStatusByOrgIdRequest();
            request.setOrgId(miStoreId);
            InputDTO<StoreQueryStoreStatusByOrgIdRequest> inputDTO = new InputDTO<>();
            inputDTO.setData(request);
            OutputDTO<List<StoreQueryStoreStatusByOrgIdResponse>> listOutputDTO = storeService.queryStoreStatusByOrgId(inputDTO);
            List<StoreQueryStoreStatusByOrgIdResponse> invoke = listOutputDTO.getData();
            // If the response has several entries for one org id, the first entry's prescription
            // status is used.
            Map<Long, Integer> storeComStatus = invoke.stream().collect(Collectors.groupingBy(StoreQueryStoreStatusByOrgIdResponse::getOrgId, Collectors.collectingAndThen(Collectors.toList(), i -> i.get(0).getPrescriptionStatus())));

            // 处方商品组具备权限点类型
            List<Long> mpGroupProductIdList = productList.stream().filter(item -> item.getTypeOfProduct().equals(4)).map(ProductResultDTO::getId).collect(Collectors.toList());
            // Keyed by group product id, keeping the first row returned for each id.
            Map<Long, MpCombineGroupMedicalTypeVO> mpGroupMedicalTypeMap = mpCombineGroupManage.listCombineGroupMedicalTypeByGroupId(mpGroupProductIdList).stream().collect(Collectors.groupingBy(MpCombineGroupMedicalTypeVO::getMpCombineGroupProductId, Collectors.collectingAndThen(Collectors.toList(), i -> i.get(0))));
            for (AuthStoreDTO authStoreDTO : storeDispatchProductMap.keySet()) {

                // Only stores whose status is exactly 0 are pruned; a store missing from the
                // response yields null and keeps all its products.
                if (Objects.equals(0, storeComStatus.get(authStoreDTO.getStoreId()))) {

                    Set<ProductResultDTO> productResultVOS = storeDispatchProductMap.get(authStoreDTO);
                    Iterator<ProductResultDTO> iterator = productResultVOS.iterator();

                    while (iterator.hasNext()) {
                        ProductResultDTO productResultVO = iterator.next();
                        if (Objects.equals(productResultVO.getTypeOfProduct(), 4)) {
                            // 如果是处方商品组进行单独校验
                            MpCombineGroupMedicalTypeVO orDefault = mpGroupMedicalTypeMap.getOrDefault(productResultVO.getId(), new MpCombineGroupMedicalTypeVO());
                            if (Objects.equals(orDefault.getType(), Boolean.FALSE)) {
                                buildErrorMsg(productResultVO.getCode(), authStoreDTO.getStoreName() + "暂未开通处方服务，暂不可上架处方药", authStoreDTO, exportErrorMsgList);
                                // Removing through the iterator changes the set held in
                                // storeDispatchProductMap, so backDispatch dispatches the pruned
                                // set.
                                iterator.remove();
                            }
                            // Group products never reach the medicalType check below.
                            continue;
                        }
                        // For ordinary products, medicalType 1 is what gets them removed for a
                        // store with status 0.
                        if (Objects.equals(1, productResultVO.getMedicalType())) {
                            buildErrorMsg(productResultVO.getCode(), authStoreDTO.getStoreName() + "暂未开通处方服务，暂不可上架处方药", authStoreDTO, exportErrorMsgList);
                            iterator.remove();
                        }
                    }
                }

            }
        }
    }


    /**
     * There are three query modes. If both id and code lists are given, the code query's result
     * replaces the id query's result, but error messages from both stay in the list.
     */
    private List<ProductResultDTO> queryProduct(DispatchDTO dispatchDTO, List<AuthStoreDTO> storeInfoList, List<ProductDispatchMsgVO> exportErrorMsgList) {
        List<ProductResultDTO> productList = Lists.newArrayList();

        // Distinct merchant ids behind the requested stores, used to limit the code and merchant
        // queries.
        List<Long> authMerchantIdList = storeInfoList.stream().map(AuthStoreDTO::getMerchantId).distinct().collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(dispatchDTO.getMpIdList())) {
            ProductQueryDTO queryDTO = new ProductQueryDTO();
            queryDTO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode());
            // The id query is not limited by merchant; products of other merchants are dropped
            // later, store by store.
            queryDTO.setStoreProductIdList(dispatchDTO.getMpIdList());
            productList = newMerchantProductMapper.productPage(queryDTO).getResult();

            // An empty result aborts the whole dispatch, before anything is exported.
            AssertUtil.notEmpty(productList, "没有查询到要下发的商品信息");
            List<String> mpCodes = productList.stream().map(ProductResultDTO::getCode).distinct().collect(Collectors.toList());
            // Codes found by id are checked against each store's merchant, so a store whose
            // merchant owns none of them gets one message per code.
            checkProductExist(productList, storeInfoList, exportErrorMsgList, mpCodes);
        }

        if (CollectionUtils.isNotEmpty(dispatchDTO.getMpCodeList())) {
            // The code list is capped at MAX_SPUCODE_SIZE before querying.
            AssertUtil.isTrue(dispatchDTO.getMpCodeList().size() <= MpCommonConstant.MAX_SPUCODE_SIZE, "SPU编码数量不能大于1000");

            ProductQueryDTO queryDTO = new ProductQueryDTO();
            queryDTO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode());
            queryDTO.setCodeList(dispatchDTO.getMpCodeList());
            queryDTO.setMerchantIds(authMerchantIdList);
            productList = newMerchantProductMapper.productPage(queryDTO).getResult();

            AssertUtil.notEmpty(productList, "没有查询到要下发的商品信息");
            Set<String> codeSet = productList.stream().map(ProductResultDTO::getCode).collect(Collectors.toSet());
            // A requested code missing from the result gets one message for each requested store.
            for (String code : dispatchDTO.getMpCodeList()) {
                if (!codeSet.contains(code)) {
                    for (AuthStoreDTO authStoreDTO : storeInfoList) {
                        buildErrorMsg(code, "商家商品不存在", authStoreDTO, exportErrorMsgList);
                    }
                }
            }

            checkProductExist(productList, storeInfoList, exportErrorMsgList, dispatchDTO.getMpCodeList());
        }
        // With neither list given, all products of the stores' merchants are loaded.
        if (CollectionUtils.isEmpty(dispatchDTO.getMpIdList()) && CollectionUtils.isEmpty(dispatchDTO.getMpCodeList())) {
            ProductQueryDTO queryDTO = new ProductQueryDTO();
            queryDTO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode());
            queryDTO.setMerchantIds(authMerchantIdList);
            productList = newMerchantProductMapper.productPage(queryDTO).getResult();
            AssertUtil.notEmpty(productList, "没有查询到要下发的商品信息");
        }
        return productList;
    }

    private void checkProductExist(List<ProductResultDTO> productList, List<AuthStoreDTO> storeInfoList,
                                   List<ProductDispatchMsgVO> exportErrorMsgList, List<String> mpCodeList) {
        // Maps each merchant to the codes it owns among the loaded products.
        Map<Long, List<String>> merchantHasProduct = productList.stream().collect(Collectors.groupingBy(ProductResultDTO::getMerchantId, Collectors.mapping(ProductResultDTO::getCode, Collectors.toList())));
        for (AuthStoreDTO authStoreDTO : storeInfoList) {
            // Trace: requested [A, B] and the store's merchant owns [A], so B is reported for that
            // store. A merchant with no products reports every code.
            List<String> hasProductOrDefault = merchantHasProduct.getOrDefault(authStoreDTO.getMerchantId(), new ArrayList<>());
            // removeAll works on a copy for each store, so no store affects another.
            List<String> missingCodes = new ArrayList<>(mpCodeList);
            missingCodes.removeAll(hasProductOrDefault);
            for (String code : missingCodes) {
                buildErrorMsg(code, "商家商品不存在", authStoreDTO, exportErrorMsgList);
            }
        }
    }

    /**
     * If either input is empty, the DTO comes back with no product ids and no store list set.
     */
    public MerchantProductDispatchDTO dealMpDispatch(Set<ProductResultDTO> productSet, List<AuthStoreDTO> normalStoreInfoList) {
        MerchantProductDispatchDTO merchantProductDispatchDTO = new MerchantProductDispatchDTO();
        if (CollectionUtils.isNotEmpty(productSet) && CollectionUtils.isNotEmpty(normalStoreInfoList)) {
            List<Long> normalProductIdList = Lists.newArrayList();//普通商品id集合
            List<Long> combineProductIdList = Lists.newArrayList();//组合商品spu的productId集合
            for (ProductResultDTO productResultVO : productSet) {
                // Every product id is added, group products included; group products also add
                // their refId for the child lookup.
                normalProductIdList.add(productResultVO.getId());
                if (Objects.equals(productResultVO.getTypeOfProduct(), 4)) {
                    combineProductIdList.add(productResultVO.getRefId());
                }
            }
            if (CollectionUtils.isNotEmpty(combineProductIdList)) {
                List<MerchantProductPO> childList = getCombineMpIdList(combineProductIdList);
                if (CollectionUtils.isNotEmpty(childList)) {
                    for (MerchantProductPO childProductPO : childList) {
                        // A child with typeOfProduct 2 contributes its parentId, any other child
                        // its own id; e.g. child 11 with parent 10 adds 10. The list can hold
                        // repeated ids.
                        normalProductIdList.add(Objects.equals(childProductPO.getTypeOfProduct(), 2) ? childProductPO.getParentId() : childProductPO.getId());
                    }
                }
            }
            merchantProductDispatchDTO.setMpIdList(normalProductIdList);
            merchantProductDispatchDTO.setStoreList(normalStoreInfoList);
        }
        return merchantProductDispatchDTO;
    }

    /**
     * 根据父商品Id集合获取所有组合商品的子商品id
     */
    public List<MerchantProductPO> getCombineMpIdList(List<Long> merchantProductList) {
        List<MerchantProductPO> childList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(merchantProductList)) {
            // Selects merchant products whose refId is among the subMpId values of combine rows,
            // joined on combineGroupId to groups whose merchantProductId is in the given list.
            EntityQueryParam sp = new EQ(MerchantProductPO.class, "sp");
            EntityQueryParam c = new EQ(MpCombinePO.class, "c");
            c.select("subMpId");
            EntityQueryParam cg = new EQ(MpCombineGroupPO.class, "cg").in("merchantProductId", merchantProductList);
            c.join(cg).on("combineGroupId", "id");
            sp.in(c, "refId", "subMpId");
            // Only these four columns are loaded, enough for dealMpDispatch to choose parentId or
            // id.
            childList = newMerchantProductMapper.list(sp.selects("id", "parentId", "typeOfProduct", "refId"));
        }
        return childList;
    }

    private void buildErrorMsg(String code, String msg, AuthStoreDTO authStoreDTO, List<ProductDispatchMsgVO> exportErrorMsgList) {
        // One message per code and store pair, carrying the store details from authStoreDTO.
        exportErrorMsgList.add(new ProductDispatchMsgVO().buildCode(code).buildErrMsg(msg).buildMp(authStoreDTO));
    }

    /**
     * 导出商品日志
     */
    private void exportDispatchLog(List<ProductDispatchMsgVO> exportErrorMsgList) {
        // Nothing is exported when there are no rejections.
        if (CollectionUtils.isNotEmpty(exportErrorMsgList)) {
            DataExportParam param = new DataExportParam();

            Map<String, Object> maps = new HashMap<>();
            // The whole message list is serialized to JSON under the "data" key for the export
            // handler.
            maps.put("data", JSONObject.toJSONString(exportErrorMsgList));

            param.setParameters(maps);
            ExportContext ctx = null;
            try {
                // Export errors are caught and logged at info level, so dispatch continues even
                // when the failure log cannot be exported.
                ctx = dataExporter.exportData(handler, param);

                // The context holds the created task under "task"; its id is logged so the export
                // can be traced.
                DataTask t = (DataTask) ctx.get("task");
                logger.info("导出日志 {}", t.getId());
            } catch (Exception e) {
                logger.info("导出异常: {}", e.getMessage());
            }
        }
    }

}
