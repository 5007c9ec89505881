/*
 * Rebinds store products from an old master-data code to a new one for the merchants listed under
 * the config key PRODUCT_CHANGE_CODE_MERCHANT. codeChangeValid only checks a request and either
 * returns TRUE or throws a business exception with code 150000. codeChangeWithTx does the change.
 * It reads the old code's store products, dispatches matching store products under the new code's
 * merchant products, and pairs each old store product with its new one. It then moves combine
 * sub-product references to the new ids, clears and resyncs the old products' third codes, and
 * takes unbound old products off shelf. The merchant list is read from config on each call, so
 * both methods see the current setting.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.ErpGoodsCodeMappingMapper;
import com.calvatro.product.business.dao.mp.ProductCombineMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.manage.ProductCodeChangeService;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.StrUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.soa.StoreProductResultDTO;
import com.calvatro.product.model.enums.mp.ProductDispatchExceptionEnum;
import com.calvatro.product.model.po.mp.ErpGoodsCodeMappingPO;
import com.calvatro.product.model.po.mp.ProductCombine;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.mp.CodeChangeResponseVO;
import com.calvatro.product.model.vo.mp.CodeChangeVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.constant.SourceChannelEnum;
import ody.soa.constant.SourceTypeEnum;
import ody.soa.product.backend.ProductReadService;
import ody.soa.product.backend.StoreProductManageService;
import ody.soa.product.backend.request.ResultSwitch;
import ody.soa.product.backend.request.StoreProductListQueryRequest;
import ody.soa.product.backend.request.UpLowerShelvesRequest;
import ody.soa.product.backend.response.StoreProductListResponse;
import ody.soa.product.common.StoreProductDispatchService;
import ody.soa.product.common.request.StoreProductDispatchDTO;
import ody.soa.product.common.request.StoreProductDispatchRequest;
import ody.soa.product.common.response.FailData;
import ody.soa.product.common.response.StoreProductDispatchResponse;
import ody.soa.product.common.response.SuccessData;
import ody.soa.product.enums.CanSaleEnum;
import ody.soa.product.model.ProductData;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ProductCodeChangeServiceImpl implements ProductCodeChangeService {

    private static final Logger logger = LoggerFactory.getLogger(ProductCodeChangeServiceImpl.class);

    @Resource
    private ProductInfoMapper productInfoMapper;
    @Resource
    private ErpGoodsCodeMappingMapper erpGoodsCodeMappingMapper;
    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private ProductExtMapper productExtMapper;

    @Resource
    private ProductCombineMapper productCombineMapper;

    @Resource
    private ProductManage productManage;

    /**
     * Used only at the end of a code change, to take old store products off shelf.
     */
    @Resource
    private StoreProductManageService storeProductManageService;

    /**
     * Creates the new code's store products from the old ones' settings.
     */
    @Resource
    private StoreProductDispatchService storeProductDispatchService;

    /**
     * Lists the old code's store products through the read service rather than the local mappers.
     */
    @Resource
    private ProductReadService productReadService;

    /**
     * Never returns false: every failed check throws, so the Boolean result is either TRUE or an
     * exception.
     */
    @Override
    public Boolean codeChangeValid(CodeChangeVO codeChangeVO) {
        // The null test comes first so the getters are never reached on a null request, and the
        // log argument guards null the same way.
        if (codeChangeVO == null || StringUtils.isBlank(codeChangeVO.getGoodsCode()) || StringUtils.isBlank(codeChangeVO.getCode()) || StringUtils.isBlank(codeChangeVO.getOldCode())) {
            logger.info("{}换绑,参数不能为空", codeChangeVO == null ? null : codeChangeVO.getCode());
            throw OdyExceptionFactory.businessException("150000", "参数不能为空");
        }
        // Both codes are non-blank here, so equals cannot throw; identical codes would make the
        // rebind a no-op.
        if (codeChangeVO.getOldCode().equals(codeChangeVO.getCode())) {
            logger.info("{}换绑,换绑前后主数据code一样", codeChangeVO.getCode());
            throw OdyExceptionFactory.businessException("150000", "换绑前后主数据code一样,无需调用换绑");
        }

        //校验是否存在数据
        List<ProductInfoPO> productInfoList = productInfoMapper.list(new Q().selects("id", "code", "type").in("code", Arrays.asList(codeChangeVO.getCode(), codeChangeVO.getOldCode())));
        // The two codes differ, so the query is expected to return exactly one row per code; any
        // row count other than two is rejected.
        if(CollectionUtils.isEmpty(productInfoList) || productInfoList.size() != 2){
            logger.info("{}换绑,换绑前后主数据code不存在，无法换绑,", codeChangeVO.getCode());
            throw OdyExceptionFactory.businessException("150000", "换绑前后主数据code不存在,无法换绑");
        }
        //换绑绑定关系校验
        List<ErpGoodsCodeMappingPO> goodsCodeList = erpGoodsCodeMappingMapper.list(new Q().selects("id", "code", "erpGoodsCode").eq("code", codeChangeVO.getCode()).eq("erpGoodsCode", codeChangeVO.getGoodsCode()));
        // The pair of new code and goods code must already be mapped; only existence is checked,
        // not how many rows match.
        if(CollectionUtils.isEmpty(goodsCodeList)){
            logger.info("{}换绑,新主数据code与发货码关系不存在,请稍后重试", codeChangeVO.getCode());
            throw OdyExceptionFactory.businessException("150000", "新主数据code与发货码关系不存在,请稍后重试");
        }

        //旧数据下发数据是新数据下发的子集
        List<Long> merchantIds = this.getMerchantIds();
        // An empty or missing config list stops validation, since every merchant product query
        // below is scoped to these merchants.
        if (CollectionUtils.isEmpty(merchantIds)) {
            throw OdyExceptionFactory.businessException("150000", "未配置可换绑的商家");
        }
        // Status 2 limits both lookups to the same merchant product state, so old and new sides
        // are compared on equal terms.
        List<MerchantProductPO> existOldCodeMerchantProduct = newMerchantProductMapper.list(new Q().selects("id", "merchantId", "code").eq("code", codeChangeVO.getOldCode()).in("merchantId", merchantIds).eq("status", 2));
        List<Long> existProductMerchantIds = existOldCodeMerchantProduct.stream().map(MerchantProductPO::getMerchantId).collect(Collectors.toList());
        List<MerchantProductPO> existCodeMerchantProduct = newMerchantProductMapper.list(new Q().selects("id", "merchantId", "code").eq("code", codeChangeVO.getCode()).in("merchantId", existProductMerchantIds).eq("status", 2));
        List<Long> merchantId = existCodeMerchantProduct.stream().map(MerchantProductPO::getMerchantId).collect(Collectors.toList());
        // Merchants that carry the old code but not the new one. Example: old code under merchants
        // 1 and 2, new code only under 1, gives [2] and the request is rejected, so the old
        // merchant set must be a subset of the new one.
        List<Long> needAddMerchantId = existProductMerchantIds.stream().filter(a -> !merchantId.contains(a)).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(needAddMerchantId)) {
            logger.info("{}换绑,新主数据code没有下发商家商品,{}", codeChangeVO.getCode(), needAddMerchantId.stream().map(String::valueOf).collect(Collectors.joining(",")));
            throw OdyExceptionFactory.businessException("150000", "新主数据code没有下发商家商品,无法换绑");
        }
        return Boolean.TRUE;
    }


    /**
     * Returns one entry per old store product that found a new counterpart. Old products without a
     * match are left out of the result, yet still have their third code cleared and may be taken
     * off shelf. Input fields are not re-checked here, so blank or equal codes are only caught by
     * codeChangeValid.
     */
    @Override
    public List<CodeChangeResponseVO> codeChangeWithTx(CodeChangeVO codeChangeVO) {

        List<Long> merchantIds = this.getMerchantIds();

        //查询商家商品表
        List<MerchantProductPO> merchantProductAllList = newMerchantProductMapper.list(new Q("id", "merchantId", "code")
                .in("code", Arrays.asList(codeChangeVO.getCode(), codeChangeVO.getOldCode()))
                .in("merchantId", merchantIds)
                .eq("status", 2));

        // Grouping by code yields at most two keys, the new code and the old code, because the
        // query is restricted to those two values.
        Map<String, List<MerchantProductPO>> merchantProductAllMap = merchantProductAllList.stream().collect(Collectors.groupingBy(MerchantProductPO::getCode));

        //如果没有新的商家商品,则没有下发该商家商品,不存在换绑
        List<MerchantProductPO> merchantProductList = merchantProductAllMap.get(codeChangeVO.getCode());
        if (CollectionUtils.isEmpty(merchantProductList)) {
            logger.info("{}换绑,商家商品不存在无法继续换绑", codeChangeVO.getCode());
            throw OdyExceptionFactory.businessException("150000", "商家商品不存在无法继续换绑");
        }

        List<MerchantProductPO> oldMerchantProductList = merchantProductAllMap.get(codeChangeVO.getOldCode());
        // Beyond the subset check in codeChangeValid, the counts must match here. Example: three
        // new merchant products against two old ones is rejected.
        if (CollectionUtils.isEmpty(oldMerchantProductList) || merchantProductList.size() != oldMerchantProductList.size()) {
            logger.info("{}换绑,新旧主数据id对应的商家商品数量不一致", codeChangeVO.getCode());
            throw OdyExceptionFactory.businessException("150000", "新旧主数据id对应的商家商品数量不一致");
        }
        //调用店铺商品查询接口，查询旧主数据的店铺商品
        List<StoreProductListResponse> oldProductList = getOldProductList(codeChangeVO, merchantIds);
        // The helper returns an empty list both on a non-"0" result code and on no data, so a
        // failed read stops here as well.
        if (CollectionUtils.isEmpty(oldProductList)) {
            logger.info("{}换绑,旧主数据ID不存在店铺商品,无法换绑", codeChangeVO.getCode());
            throw OdyExceptionFactory.businessException("150000", "旧主数据ID不存在店铺商品,无法换绑");
        }

        //店铺商品下发
        StoreProductDispatchResponse outputDTO = dispatchStoreProduct(codeChangeVO, merchantProductList, oldProductList);

        //处理下发结果
        List<ProductPO> productPOS = dealResponse(outputDTO);
        // These ids cover store products created by this dispatch and those reported as already
        // existing, so a repeated rebind still finds its targets.
        List<Long> productIds = productPOS.stream().map(ProductPO::getId).collect(Collectors.toList());

        //查询新的店铺商品
        List<StoreProductResultDTO> newProductResultDTOList = getNewProductList(productIds);
        // Empty when the dispatch returned nothing usable, because getNewProductList skips the
        // lookup for an empty id list.
        if (CollectionUtils.isEmpty(newProductResultDTOList)) {
            logger.info("{}换绑,新店铺商品商品无法下发,无法换绑", JSON.toJSONString(outputDTO));
            throw OdyExceptionFactory.businessException("150000", "新店铺商品商品无法下发,无法换绑");
        }

        //换绑前后数据相互替换
        List<String> repeatDispatchChannelCodes = ConfigReadUtil.getStringValues("SP_REPEAT_DISPATCH_CHANNEL");

        // Key of store id and code; when two products share a key, the first one is kept.
        Map<String, StoreProductResultDTO> uniqNoSupportRepeatMap = newProductResultDTOList.stream().collect(
                Collectors.toMap(k -> StrUtils.joinWithDefault(k.getStoreId().toString(), k.getCode()), Function.identity(), (k1, k2) -> k1));
        // Adds the third merchant product code and third product code to the key, matching the
        // extra fields used for repeat-dispatch channels.
        Map<String, StoreProductResultDTO> uniqSupportRepeatMap = newProductResultDTOList.stream().collect(
                Collectors.toMap(k -> StrUtils.joinWithDefault(k.getStoreId().toString(), k.getCode(), k.getThirdMerchantProductCode(), k.getThirdProductCode()), Function.identity(), (k1, k2) -> k1));


        List<CodeChangeResponseVO> response = Lists.newArrayList();
        oldProductList.stream().forEach(a -> {
            // The key mirrors what the dispatch set: the new code, the goods code as third
            // merchant product code, and the old product's third product code. So an old product
            // pairs with the store product dispatched from it in the same store.
            String key = repeatDispatchChannelCodes.contains(a.getChannelCode()) ? StrUtils.joinWithDefault(a.getStoreId().toString(), codeChangeVO.getCode(), codeChangeVO.getGoodsCode(), a.getThirdProductCode()) : StrUtils.joinWithDefault(a.getStoreId().toString(), codeChangeVO.getCode());
            // The old product's channel decides which map is searched, so both the key and the map
            // follow the same rule.
            StoreProductResultDTO newProductDTO = repeatDispatchChannelCodes.contains(a.getChannelCode()) ? uniqSupportRepeatMap.get(key) : uniqNoSupportRepeatMap.get(key);
            // Old products with no counterpart are skipped and produce no response entry.
            if (Objects.nonNull(newProductDTO)) {
                CodeChangeResponseVO codeChangeResponseVO = new CodeChangeResponseVO();
                codeChangeResponseVO.setOldStoreProductId(a.getId());
                codeChangeResponseVO.setOldMerchantProductId(a.getMerchantProductId());
                codeChangeResponseVO.setOldCode(codeChangeVO.getOldCode());
                codeChangeResponseVO.setGoodsCode(codeChangeVO.getGoodsCode());
                codeChangeResponseVO.setStoreProductId(newProductDTO.getId());
                codeChangeResponseVO.setThirdProductCode(newProductDTO.getThirdProductCode());
                codeChangeResponseVO.setProductName(newProductDTO.getChineseName());
                codeChangeResponseVO.setCode(newProductDTO.getCode());
                codeChangeResponseVO.setMerchantProductId(newProductDTO.getMerchantProductId());
                codeChangeResponseVO.setChannelCode(newProductDTO.getChannelCode());
                response.add(codeChangeResponseVO);
            }
        });

        //将老店铺商品加入的组合商品子表中的店铺商品id替换为新的店铺商品ID
        List<Long> subProductIds = response.stream().map(CodeChangeResponseVO::getOldStoreProductId).collect(Collectors.toList());
        // Entries without a new id are filtered out because toMap rejects null values; duplicate
        // old ids keep their first new id.
        Map<Long, Long> oldSmpId2SmpId = response.stream().filter(e -> Objects.nonNull(e.getStoreProductId())).collect(Collectors.toMap(CodeChangeResponseVO::getOldStoreProductId, CodeChangeResponseVO::getStoreProductId, (k1, k2) -> k1));
        //替换组合表中的子商品ID
        List<ProductCombine> existCombineList = productCombineMapper.list(new Q().selects("id", "subProductId").in("subProductId", subProductIds));
        if (CollectionUtils.isNotEmpty(existCombineList)) {
            List<ProductCombine> combineUpdateList = existCombineList.stream().map(a -> {
                // The loaded rows are changed in place; a row whose old id has no mapping gets
                // null and is dropped by the next filter.
                a.setSubProductId(oldSmpId2SmpId.get(a.getSubProductId()));
                return a;
            }).filter(b -> b.getSubProductId() != null).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(combineUpdateList)) {
                // Only subProductId is written, matched on each row's id.
                productCombineMapper.batchUpdate(new BatchUpdateParam(combineUpdateList).withUpdateFields("subProductId").eqField("id"));
            }
        }

        //老的店铺商品绑定关系解除
        List<Long> oldProductIdList = oldProductList.stream().map(StoreProductListResponse::getId).collect(Collectors.toList());
        productExtMapper.updateThirdProductCodeNvl(oldProductIdList);
        // The log text describes this step as clearing, pulling and locking the delivery codes.
        logger.info("清空发货码-拉取发货码-锁定发货码" + oldProductIdList);
        // Timed because the sync runs over every old product id in one call.
        long begin = System.currentTimeMillis();
        productManage.syncThirdCode2(oldProductIdList, 2);
        logger.info("拉取发货码syncThirdCode2 cost:{}ms", System.currentTimeMillis() - begin);

        //未绑定发货码的旧店铺商品下架
        dealProductCanSale(oldProductList);

        return response;
    }

    /**
     * Builds one dispatch item per old store product whose merchant has a new merchant product,
     * and keeps the first one when a merchant has several. The item copies store, price level,
     * stock level, third product code and sale state, and sets the goods code as the third
     * merchant product code. These are the same fields that codeChangeWithTx later uses to pair
     * old and new products.
     */
    private StoreProductDispatchResponse dispatchStoreProduct(CodeChangeVO codeChangeVO, List<MerchantProductPO> merchantProductList, List<StoreProductListResponse> oldProductList) {
        Map<Long, MerchantProductPO> newMerchantProductMap = merchantProductList.stream().collect(Collectors.toMap(MerchantProductPO::getMerchantId, Function.identity(), (k1, k2) -> k1));
        List<StoreProductDispatchDTO> dispatchDTOList = Lists.newArrayList();
        for (StoreProductListResponse storeProductListResponse : oldProductList) {
            //该商家下没有新主数据的商家商品时跳过
            MerchantProductPO merchantProductPO = newMerchantProductMap.get(storeProductListResponse.getMerchantId());
            if (Objects.isNull(merchantProductPO)) {
                logger.info("新的商家商品为空:{},{}", storeProductListResponse.getMerchantId(), codeChangeVO.getCode());
                // A store product of a merchant without a new merchant product is skipped, and it
                // will later find no match in the result maps.
                continue;
            }
            StoreProductDispatchDTO dto = new StoreProductDispatchDTO();
            dto.setOptType(2);
            dto.setStoreId(storeProductListResponse.getStoreId());
            dto.setMerchantProductId(merchantProductPO.getId());
            dto.setPriceLevel(storeProductListResponse.getPriceLevel());
            dto.setStockLevel(storeProductListResponse.getStockLevel());
            dto.setThirdProductCode(storeProductListResponse.getThirdProductCode());
            dto.setThirdMerchantProductCode(codeChangeVO.getGoodsCode());
            dto.setCanSale(storeProductListResponse.getCanSale());
            dispatchDTOList.add(dto);
        }
        InputDTO<StoreProductDispatchRequest> inputDTO = new InputDTO<>();
        StoreProductDispatchRequest request = new StoreProductDispatchRequest();
        request.setEager(0);
        request.setSourceChannel(SourceChannelEnum.MIDDLE.getSource());
        request.setSourceType(SourceTypeEnum.MERCHANT.getType());
        // With updates not allowed, store products that already exist come back as failures, which
        // dealResponse accepts when their error is STORE_PRODUCT_EXISTS.
        request.setAllowUpdate(MpCommonConstant.NO);
        request.setDispatchDTOList(dispatchDTOList);
        inputDTO.setData(request);
        OutputDTO<StoreProductDispatchResponse> outputDTO = storeProductDispatchService.dispatch(inputDTO);
        // May return null data, which dealResponse turns into an empty list.
        return outputDTO.getData();

    }

    /**
     * Lists the old code's store products for the configured merchants. Result switches for SPU,
     * category, calc, brand, media and stock are turned off, since only the store product fields
     * are used. An empty list means either no products or a non-"0" result code.
     */
    private List<StoreProductListResponse> getOldProductList(CodeChangeVO codeChangeVO, List<Long> merchantIds) {
        StoreProductListQueryRequest queryRequest = new StoreProductListQueryRequest();
        queryRequest.setCodeList(Arrays.asList(codeChangeVO.getOldCode()));
        queryRequest.setMerchantIds(merchantIds);
        ResultSwitch resultSwitch = new ResultSwitch();
        resultSwitch.setQuerySpu(Boolean.FALSE);
        resultSwitch.setQueryCategory(Boolean.FALSE);
        resultSwitch.setQueryCalc(Boolean.FALSE);
        resultSwitch.setQueryBrand(Boolean.FALSE);
        resultSwitch.setQueryCalc(Boolean.FALSE);
        resultSwitch.setQueryMedia(Boolean.FALSE);
        resultSwitch.setQueryCategory(Boolean.FALSE);
        resultSwitch.setQueryStock(Boolean.FALSE);
        queryRequest.setResultSwitch(resultSwitch);
        InputDTO<StoreProductListQueryRequest> input = new InputDTO<>();
        input.setData(queryRequest);
        OutputDTO<List<StoreProductListResponse>> outputDTO = productReadService.listStoreProduct(input);
        if ("0".equals(outputDTO.getCode())) {
            if (CollectionUtils.isNotEmpty(outputDTO.getData())) {
                return outputDTO.getData();
            }
        }
        return Lists.newArrayList();
    }

    /**
     * An empty id list returns at once instead of calling listByIds.
     */
    private List<StoreProductResultDTO> getNewProductList(List<Long> ids) {
        return CollectionUtils.isEmpty(ids) ? Lists.newArrayList() : productManage.listByIds(ids);
    }


    /**
     * Takes off shelf only those given store products whose third merchant product code is blank,
     * sending all of them by product id in one request. It does nothing when the list or the
     * filtered list is empty.
     */
    private void dealProductCanSale(List<StoreProductListResponse> productPOList) {
        if (CollectionUtils.isEmpty(productPOList)) {
            return;
        }
        List<StoreProductListResponse> filterList = productPOList.stream().filter(e -> StringUtils.isBlank(e.getThirdMerchantProductCode())).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(filterList)) {
            return;
        }
        List<ProductData> productDataList = Lists.newArrayList();
        filterList.stream().forEach(e -> {
            ProductData productData = new ProductData();
            productData.setProductId(e.getId());
            productDataList.add(productData);
        });

        UpLowerShelvesRequest request = new UpLowerShelvesRequest();
        request.setOptType(3);
        // The sale state sent is CanSaleEnum.DOWN; the other request fields are passed as fixed
        // values.
        request.setCanSale(CanSaleEnum.DOWN.getCanSale());
        request.setSource(4);
        request.setProductDataList(productDataList);
        InputDTO<UpLowerShelvesRequest> inputDTO = new InputDTO<>();
        inputDTO.setData(request);
        storeProductManageService.upLowerShelves(inputDTO);
    }

    /**
     * Merges successful dispatch items with failures whose error code is STORE_PRODUCT_EXISTS,
     * copying id, merchant product id and channel code from each. Other failures are dropped
     * without a log. Example: two successes, one exists-failure and one other failure give three
     * entries. A null response gives an empty list.
     */
    private List<ProductPO> dealResponse(StoreProductDispatchResponse response) {
        List<ProductPO> productPOList = Lists.newArrayList();
        if (Objects.isNull(response)) {
            return productPOList;
        }
        List<SuccessData> successDataList = response.getSuccessDataList();
        List<FailData> failDataList = response.getFailDataList();
        if (CollectionUtils.isNotEmpty(successDataList)) {
            successDataList.forEach(e -> {
                ProductPO productPO = new ProductPO();
                productPO.setId(e.getId());
                productPO.setMerchantProductId(e.getMerchantProductId());
                productPO.setChannelCode(e.getChannelCode());
                productPOList.add(productPO);
            });
        }

        if (CollectionUtils.isNotEmpty(failDataList)) {
            List<FailData> filterFailDataList = failDataList.stream().filter(e -> Objects.equals(e.getErrorCode(), ProductDispatchExceptionEnum.STORE_PRODUCT_EXISTS.getErrorCode())).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(filterFailDataList)) {
                filterFailDataList.forEach(e -> {
                    ProductPO productPO = new ProductPO();
                    productPO.setId(e.getId());
                    productPO.setMerchantProductId(e.getMerchantProductId());
                    productPO.setChannelCode(e.getChannelCode());
                    productPOList.add(productPO);
                });
            }
        }
        return productPOList;
    }

    /**
     * Reads the merchant scope from config on each call, so validation and the change itself each
     * load it separately.
     */
    private List<Long> getMerchantIds() {
        return ConfigReadUtil.getLongValues("PRODUCT_CHANGE_CODE_MERCHANT");
    }
}
