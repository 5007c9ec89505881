package com.calvatro.product.business.manage.mp.product.impl;
import cn.hutool.core.util.ObjectUtil;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.NewProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.manage.MpBarcodePriceService;
import com.calvatro.product.business.manage.ThirdMpSyncManage;
import com.calvatro.product.business.manage.mp.MpCombineGroupManage;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.MapUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.RangeConfig;
import com.calvatro.product.model.dto.mp.MpCombineDTO;
import com.calvatro.product.model.dto.mp.MpCombineGroupDTO;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductCombineGroupDTO;
import com.calvatro.product.model.enums.common.OptDescTemplateEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.NewProductPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditVO;
import com.calvatro.product.model.vo.mp.base.MpTaxRateVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.product.backend.response.StandardMpCombineResponse;
import ody.soa.product.constant.ProductConstant;
import ody.soa.product.enums.TypeOfProductEnum;
import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

    private static final Logger logger = LoggerFactory.getLogger(ProductManageImpl.class);

    @Resource
    private ProductMapper productMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private MpCombineGroupManage mpCombineGroupManage;

    @Resource
    private MpBarcodePriceService barcodePriceService;


    @Autowired
    private OuserRpcService ouserRpcService;

    @Resource
    private NewProductMapper newProductMapper;

    @Autowired
    private ProductSoaMapper productSoaMapper;

    @Autowired
    private ThirdMpSyncManage thirdMpSyncManage;

    @Resource
    private OptLogManage optLogManage;

    /**
     * Only type-of-product 4 (combine) products carry combine groups; all checks below read the
     * first group only, so callers must send at least one group.
     */
    private void saveCombineGroupWithTx(ProductEditVO productEditVO) {
        // 非组合商品
        if (!MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode().equals(productEditVO.getProductVO().getTypeOfProduct())) {
            return;
        }
        // Service combine products may hold only service members, and type-1 products may hold no
        // service member; any other product type skips both checks.
        if (MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE.getCode().equals(productEditVO.getProductInfoVO().getType())
                && productEditVO.getCombineGroupVOS().get(0).getProducts().stream().anyMatch(x -> !MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE.getCode().equals(x.getType()))) {
            // 服务商品的一组商品必须都是服务商品
            throw OdyExceptionFactory.businessException("100300");
        } else if (MpTypeEnum.MERCHANT_PRODUCT_TYPE_1.getCode().equals(productEditVO.getProductInfoVO().getType())
                && productEditVO.getCombineGroupVOS().get(0).getProducts().stream().anyMatch(x -> MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE.getCode().equals(x.getType()))) {
            // 普通商品的一组商品不允许包含服务商品
            throw OdyExceptionFactory.businessException("100301");
        }

        // With combine type 2 the first group may hold at most one product; two or more members
        // raise 100302.
        if (MpTypeEnum.MERCHANT_PRODUCT_COMBINE_TYPE_2.getCode().equals(productEditVO.getProductInfoVO().getCombineType())
                && productEditVO.getCombineGroupVOS().get(0).getProducts().size() > 1) {
            // 组合类型为 MERCHANT_PRODUCT_COMBINE_TYPE_2 时一组只能包含一个商品
            throw OdyExceptionFactory.businessException("100302");
        }

        // combineType and the group list come from productInfoVO and the request, not from the
        // copied productVO.
        ProductDTO productDTO = BeanUtils.copyProperties(productEditVO.getProductVO(), ProductDTO.class);
        productDTO.setCombineType(productEditVO.getProductInfoVO().getCombineType());
        productDTO.setCombineGroupList(productEditVO.getCombineGroupVOS());
        // 组合中的药品(medicalProductType 为 0)最多只允许 5 个不同的 spu
        List<MpCombineDTO> mpList = productEditVO.getCombineGroupVOS().get(0).getProducts().stream().filter(mp -> mp.getMedicalProductType() != null && mp.getMedicalProductType().intValue() == 0).collect(Collectors.toList());
        if (mpList.size() > 0) {
            // Every counted member with a non-empty spuId adds one, repeats included, so six drug
            // members sharing two spus still exceed the limit of 5 and raise 100303.
            List<String> spuIds = mpList.stream().filter(mp -> !ObjectUtil.isEmpty(mp.getSpuId())).map(MpCombineDTO::getSpuId).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(spuIds) && spuIds.size() > 5) {
                throw OdyExceptionFactory.businessException("100303");
            }
        }
        if (productEditVO.getIsAdd()) {
            mpCombineGroupManage.add(productDTO);
        } else {
            mpCombineGroupManage.update(productDTO);
        }
    }

    /**
     * The dismountFlag passed on is read from productVO, which validMpDismountFlag may already
     * have raised to YES for edits.
     */
    private void saveBarCodeAndPriceWithTx(ProductEditVO productEditVO) throws Exception {
        Long categoryId = productEditVO.getProductInfoVO().getCategoryId();
        Long mpId = productEditVO.getProductVO().getId();
        List<MpBarcodePriceEditVO> priceEditVOS = productEditVO.getBarcodePriceVOS();
        MpTaxRateVO taxRateVO = productEditVO.getTaxRateVO();
        barcodePriceService.newSaveBarcodePriceWithTx(categoryId, mpId, priceEditVOS, taxRateVO, productEditVO.getDataType(), productEditVO.getProductVO().getDismountFlag());
    }

    /**
     * New products are never checked; only edits of data type 2 are compared with the stored row.
     */
    private void validMpDismountFlag(ProductEditVO productEditVO) {
        ProductVO productVO = productEditVO.getProductVO();
        if (productEditVO.getIsAdd()) {
            return;
        }
        if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productEditVO.getDataType())) {
            QueryParam q = new Q("id").eq("id", productVO.getId());
            q.eq("dismountFlag", MpCommonConstant.YES);
            q.eq("dataType", productVO.getDataType());
            // Once a stored row with this id and data type is dismounted, the edit keeps YES, so a
            // request cannot clear the flag.
            if (newMerchantProductMapper.count(q) > 0) {
                productEditVO.getProductVO().setDismountFlag(MpCommonConstant.YES);
            }
        }
    }

    /**
     * Turns comma-separated disease and symptom filters into space-separated text, e.g.
     * "cold,fever" becomes "cold fever"; trailing empty parts are dropped by split.
     */
    private void wapperPageQueryArgs(PageQueryArgs args) {

        Map<String, Object> filter = args.getFilters();
        if (filter.containsKey("synMedicalDiseases")) {
            String syn_medical_disease = filter.get("synMedicalDiseases").toString();
            String[] medical_diseases = syn_medical_disease.split(",");
            if (medical_diseases.length > 0) {
                String queryMedicalDisease = String.join(" ", medical_diseases);
                filter.put("synMedicalDiseases", queryMedicalDisease);
            }
        }
        if (filter.containsKey("synMedicalSymptoms")) {
            String synMedicalSymptoms = filter.get("synMedicalSymptoms").toString();
            String[] medicalSymptoms = synMedicalSymptoms.split(",");
            if (medicalSymptoms.length > 0) {
                String queryMedicalSymptoms = String.join(" ", medicalSymptoms);
                filter.put("synMedicalSymptoms", queryMedicalSymptoms);
            }
        }
    }

    @Override
    public PageVO<ProductResultVO> listMerchantProductInfoByPage(PageQueryArgs args) {
        Integer limit = args.getLimit();
        Integer page = args.getPage();
        // The mappers receive only the filter map, so paging values must be copied into it.
        args.getFilters().put("limit", limit);
        args.getFilters().put("page", page);
        // pageInfo starts empty so that a query with no rows still fills the result from it.
        PageInfo<ProductResultVO> pageInfo = new PageInfo<>();
        PageVO<ProductResultVO> result = new PageVO<>();
        wapperPageQueryArgs(args);
        // dataType must be present and parse as an integer; 1 is platform, 2 is merchant and 3 is
        // store products, and any other value returns an empty PageVO.
        if (Objects.equals(Integer.parseInt(args.getFilters().get("dataType").toString()), 1)) {
            List<ProductResultVO> platformProductData = productMapper.listPlatformProductByPage(args.getFilters());
            if (CollectionUtils.isNotEmpty(platformProductData)) {
                platformProductMainPictureFilling(platformProductData);
                pageInfo = new PageInfo<>(platformProductData);
            }

            result.setTotal(pageInfo.getTotal());
            result.setTotalPages(pageInfo.getPages());
            result.setList(pageInfo.getList());
            result = changeList(result);
        }
        if (Objects.equals(Integer.parseInt(args.getFilters().get("dataType").toString()), 2)) {
            List<ProductResultVO> merchantProductData = productMapper.listMerchantProductByPage(args.getFilters());
            if (CollectionUtils.isNotEmpty(merchantProductData)) {
                merchantProductMainPictureFilling(merchantProductData);
                fillAuditStatus(merchantProductData);
                pageInfo = new PageInfo<>(merchantProductData);
            }

            result.setTotal(pageInfo.getTotal());
            result.setTotalPages(pageInfo.getPages());
            // The merchant list is never null, even when no rows were found.
            result.setList(pageInfo.getList() == null ? new ArrayList<>() : pageInfo.getList());
            result = changeMerchantProductList(result);
        }

        if (Objects.equals(Integer.parseInt(args.getFilters().get("dataType").toString()), 3)) {

            // 1.查询参数处理
            paramsRequire(args);
            Map<String, Object> filters = args.getFilters();
            boolean hasStoreId = args.hasFilter("storeId");
            boolean hasChannelCode = args.hasFilter("channelCode");

            // 2.权限过滤
            RangeConfig rangeConfig = ConfigReadUtil.getRangeConfig();
            // Permission filters are added only when no storeId was given and the authorised list
            // is smaller than the configured range; larger lists add no filter at all.
            if (rangeConfig.isCheck()) {
                List<AuthStoreDTO> authStoreList = EmployeeContainer.getStoreInfo().getAuthStoreList();
                if (!hasStoreId && CollectionUtils.isNotEmpty(authStoreList) && authStoreList.size() < rangeConfig.getStoreRange()) {
                    args.getFilters().put("_storeIdList", authStoreList.stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList()));
                }
                List<AuthMerchantDTO> authMerchantList = EmployeeContainer.getMerchantInfo().getAuthMerchantList();
                // The merchant filter is also skipped when a channelCode was given or the session
                // merchant ids contain -1.
                if (!hasStoreId && !hasChannelCode && CollectionUtils.isNotEmpty(authMerchantList) && authMerchantList.size() < rangeConfig.getMerchantRange()
                        && !SessionHelper.getMerchantIds().contains(-1L)) {
                    args.getFilters().put("_merchantIdList", authMerchantList.stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList()));
                }
                List<ChannelInfoOutDTO> authChannelList = EmployeeContainer.getChannelInfo().getAuthChannelList();
                if (!hasStoreId && !hasChannelCode && CollectionUtils.isNotEmpty(authChannelList) && authChannelList.size() < rangeConfig.getChannelRange()) {
                    List<String> collect = authChannelList.stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList());
                    // A channel list containing "-1" adds no channel filter.
                    if (!collect.contains("-1")) {
                        filters.put("channelCodeList", collect);
                    }
                }
            }

            // 3.数据查询
            List<ProductResultVO> storeProductData = productMapper.listStoreProductByPage(filters);
            // With no store rows the result stays an empty PageVO with no total set.
            if (CollectionUtils.isNotEmpty(storeProductData)) {
                merchantProductMainPictureFilling(storeProductData);
                fillAuditStatus(storeProductData);
                // Enrichment runs on the rows before PageInfo is built, so the page keeps the
                // filled values.
                assemblyCombineProductMedicalType(storeProductData);
                assemblyAuthPurchasePriceWithTax(storeProductData);
                assemblyAuthStockByStoreSysSource(storeProductData);
                pageInfo = new PageInfo<>(storeProductData);
                result.setTotal(pageInfo.getTotal());
                result.setTotalPages(pageInfo.getPages());
                result.setList(pageInfo.getList());
                result = changeStoreProductList(result);
            }
        }
        return result;
    }

    /**
     * A combine product is marked forbid-sale YES when any member is YES; every other row,
     * including non-combine products, is set to NO.
     */
    private void assemblyCombineProductMedicalType(List<ProductResultVO> storeProductData) {
        if (CollectionUtils.isEmpty(storeProductData)) {
            return;
        }
        Set<Long> combineProductIds = storeProductData.stream().filter(e -> Objects.equals(e.getTypeOfProduct(), TypeOfProductEnum.COMBINE.getType())).map(ProductInfoVO::getId).collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(combineProductIds)) {
            return;
        }
        // Collectors.toMap throws IllegalStateException if two results share a productId.
        Map<Long, List<StandardMpCombineResponse>> combineProductMap = productSoaMapper.listCombineByProductIds(combineProductIds).
                stream().collect(Collectors.toMap(StoreProductCombineGroupDTO::getProductId, StoreProductCombineGroupDTO::getCombineResponses));
        storeProductData.forEach(e -> {
            Set<Integer> forbidSaleFlagSet = combineProductMap.getOrDefault(e.getId(), new ArrayList<>()).stream().map(StandardMpCombineResponse::getForbidSaleFlag).collect(Collectors.toSet());
            e.setForbidSaleFlag(forbidSaleFlagSet.contains(ProductConstant.YES) ? ProductConstant.YES : ProductConstant.NO);
        });
    }

    /**
     * Three remote permission checks run per page; unauthorised price fields are set to zero
     * rather than left as loaded.
     */
    private void assemblyAuthPurchasePriceWithTax(List<ProductResultVO> storeProductData) {
        if (CollectionUtils.isEmpty(storeProductData)) {
            return;
        }

        // 1.含税进价授权
        Boolean authField = ouserRpcService.authPurchasePriceWithTaxField("PurchasePriceWithTax_field");
        if (!authField) {
            storeProductData.forEach(e -> {
                e.setAuthField(false);
                e.setPurchasePriceWithTax(BigDecimal.ZERO);
            });
        }

        // 2.毛利率授权
        Boolean authGrossProfitRateField = ouserRpcService.authPurchasePriceWithTaxField("GrossProfitRate_field");
        if (!authGrossProfitRateField) {
            storeProductData.forEach(e -> e.setAuthGrossProfitRateField(false));
        }

        // 3.参考结算价授权
        Boolean authReferenceSettlementPriceField = ouserRpcService.authPurchasePriceWithTaxField("ReferenceSettlementPrice_field");
        if (!authReferenceSettlementPriceField) {
            storeProductData.forEach(e -> {
                e.setAuthReferenceSettlementPriceField(false);
                e.setReferenceSettlementPrice(BigDecimal.ZERO);
            });
        }
    }


    private Boolean judgeFieldAuth(String authField) {
        return ouserRpcService.authPurchasePriceWithTaxField(authField);
    }

    private void assemblyAuthStockByStoreSysSource(List<ProductResultVO> storeProductData) {
        if (CollectionUtils.isEmpty(storeProductData)) {
            return;
        }

        // Store ids are not de-duplicated, so the page size covers at least every distinct store
        // in one call.
        List<Long> storeIdList = storeProductData.stream().map(ProductResultVO::getStoreId).collect(Collectors.toList());

        try {
            StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
            request.setStoreIds(storeIdList);
            request.setPageNum(0);
            request.setPageSize(storeIdList.size());
            PageResponse<StoreQueryStoreBasicInfoPageResponse> result = (PageResponse) SoaSdk.invoke(request);

            if (result == null || result.getData() == null) {
                logger.error("未获取到店铺信息，店铺ID:[{}]", storeIdList);
                return;
            }


            // Stores whose sysSource appears in the ALLOW_STOCK_NUM_STORE_FLAG_CONFIG list get the
            // flag YES; other rows are left unchanged.
            List<String> stockBanStoreFlag = ConfigReadUtil.getStringValues("ALLOW_STOCK_NUM_STORE_FLAG_CONFIG");
            List<Long> mztStoreIds = result.getData().stream().filter(x -> stockBanStoreFlag.contains(x.getSysSource())).map(StoreQueryStoreBasicInfoPageResponse::getStoreId).collect(Collectors.toList());

            storeProductData.stream().forEach(x -> {
                if (mztStoreIds.contains(x.getStoreId())) {
                    x.setAllowStockNumStoreFlag(MpCommonConstant.YES);
                }
            });
        } catch (Exception e) {
            logger.error("获取店铺异常", e);
        }
    }

    @Override
    public void repeatPushThird(PageQueryArgs args) {
        // Repeat push always targets store products (data type 3).
        args.getFilters().put("dataType", 3);
        // A status of Integer 1 only writes a log entry with count 0 and pushes nothing; a string
        // "1" does not match here.
        if (Objects.equals(args.getFilters().get("channelReleaseStatus"), 1)) {
            optLogManage.saveRepeatPushThird(String.format(OptDescTemplateEnum.STORE_PRODUCT_REPEAT_PUSH_THIRD.getTemplate(), args.getFilters(), 0));
            return;
        }
        // Without a status filter only release statuses 0 and 2 are pushed.
        if (Objects.isNull(args.getFilters().get("channelReleaseStatus"))) {
            args.getFilters().put("channelReleaseStatusList", Arrays.asList(0, 2));
        }
        Map<String, Object> filters = args.getFilters();
        List<String> authChannelList = EmployeeContainer.getChannelInfo().getAuthChannelList().stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList());
        // An empty authorised channel list leaves the query unrestricted by channel.
        if (CollectionUtils.isNotEmpty(authChannelList)) {
            filters.put("channelCodeList", authChannelList);
        }
        List<Long> productIdList = productMapper.listStoreProduct4Third(filters);
        // Ids are pushed in batches of 200, e.g. 450 ids give batches of 200, 200 and 50; an empty
        // result gives no batch.
        List<List<Long>> partition = Lists.partition(productIdList, 200);
        for (List<Long> productIds : partition) {
            if (CollectionUtils.isNotEmpty(productIds)) {
                // Each batch fails on its own: an error is logged and later batches are still
                // sent.
                try {
                    EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(productIds));
                    ThirdMpSyncBatchUpsertDTO thirdMpSyncBatchUpsertDTO = new ThirdMpSyncBatchUpsertDTO(new ArrayList<>(productIds), Integer.valueOf(3), Integer.valueOf(0));
                    thirdMpSyncManage.upsertThirdMpSyncWithTx(thirdMpSyncBatchUpsertDTO, SessionHelper.getUsername(), SessionHelper.getUserId(), Boolean.TRUE);
                } catch (Exception e) {
                    logger.error("调用upsertThirdMpSyncWithTx异常,{}", e);
                }
            }
        }
        // The logged count is every id found, including batches whose push failed.
        optLogManage.saveRepeatPushThird(String.format(OptDescTemplateEnum.STORE_PRODUCT_REPEAT_PUSH_THIRD.getTemplate(), MapUtil.removeEntries(args.getFilters(), Arrays.asList(new String[]{"channelCodeList"})), productIdList.size()));
    }

    @Override
    public String bulidTipsMessage(PageQueryArgs args) {
        String message = null;
        Map<String, Object> filters = args.getFilters();
        String barCodes = null;
        String medicalApprovalNumber = null;
        if (filters.containsKey("barCodes")) {
            barCodes = filters.get("barCodes").toString();
        }
        if (filters.containsKey("medicalApprovalNumber")) {
            medicalApprovalNumber = filters.get("medicalApprovalNumber").toString();
        }
        // The audit query runs on every call, even when no tip can be returned.
        List<NewProductPO> newProductList = newProductMapper.getNewProductByAuditCondition(filters);
        // A tip is returned only when searching by barcode or approval number without goodsCode
        // and the query finds products; otherwise the plain success text is returned.
        boolean isAllowTipsMsg = (filters.containsKey("barCodes") || filters.containsKey("medicalApprovalNumber")) && !filters.containsKey("goodsCode") && CollectionUtils.isNotEmpty(newProductList);
        if (isAllowTipsMsg) {
            // 按条码或批准文号查到申报中的商品时，返回跳转提示信息
            JSONObject jsonObj = new JSONObject();
            if (Objects.nonNull(barCodes)) {
                jsonObj.put("barCodes", barCodes);
            }
            if (Objects.nonNull(medicalApprovalNumber)) {
                jsonObj.put("medicalApprovalNumber", medicalApprovalNumber);
            }
            jsonObj.put("pageFlag", MpTypeConstant.PAGE_FLAG_0);
            jsonObj.put("tipMsg", "你要查找的商品目前在【申报商品管理】的【审核中】或者【审核不通过】状态，点击去查看>>");

            message = JsonUtils.objectToJsonString(jsonObj);
        } else {
            message = "成功";
        }
        return message;
    }

}
