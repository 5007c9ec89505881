/*
 * Implements the service's product endpoints: on/off-sale for merchant and store products, store
 * product visibility, merchant and store stock, and stock strategy switching for one store or
 * many. Each single-batch endpoint first validates the request: serial number, merchant or store
 * id, and a data list of at most DATA_LIST_MAX_NUM items. It then confirms the merchant or store
 * through the remote merchant or store service. Items are then split into a running fail list and
 * a valid list, and the valid SKU codes are looked up as products. The write goes to
 * MdtProductManage or ProductService, and change logs are saved through OptLogManage. Every
 * endpoint returns a response that echoes the serial number and carries the per-SKU failures.
 */
package com.calvatro.product.api.service.product.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.product.api.common.ProductExceptionUtil;
import com.calvatro.product.api.service.aop.SyncProductLog;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.MdtProductMapper;
import com.calvatro.product.business.limiter.Limiter;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.manage.product.MdtProductManage;
import com.calvatro.product.business.manage.product.ProductService;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.mp.MdtQueryProductRequestDTO;
import com.calvatro.product.model.dto.mp.MdtQueryStoreProductListDTO;
import com.calvatro.product.model.dto.mp.OptLogInfoDTO;
import com.calvatro.product.model.dto.product.SyncMerchantProductDTO;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.common.SubOptTypeEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.BeanUtils;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.MerchantService;
import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.StoreQueryStoreInfoByStoreIdsRequest;
import ody.soa.merchant.request.StoreQueryStoreOrgInfoByIdRequest;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.response.MerchantGetMerchantInfoByIdResponse;
import ody.soa.merchant.response.StoreQueryStoreInfoByStoreIdsResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.product.MdtProductInfoService;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;
import ody.soa.product.request.MdtQueryStoreProductListCountRequest;
import ody.soa.product.request.MdtUpdateAllStockStrategyRequest;
import ody.soa.product.request.MdtUpdateMerchantProductCanSaleRequest;
import ody.soa.product.request.MdtUpdateMerchantProductStockRequest;
import ody.soa.product.request.MdtUpdateStoreProductCanSaleRequest;
import ody.soa.product.request.MdtUpdateStoreProductIsShowRequest;
import ody.soa.product.request.MdtUpdateStoreProductStockRequest;
import ody.soa.product.request.MdtUpdateStoreProductStockStrategyRequest;
import ody.soa.product.response.MdtProductInfoResponse;
import ody.soa.product.response.MdtQueryStoreProductListCountResponse;
import ody.soa.product.response.MdtQueryStoreProductListResponse;
import ody.soa.product.response.MdtUpdateAllPriceStrategyResponse;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 门店通上下架及库存相关接口实现
 *
 */
@SoaServiceRegister(interfaceClass = MdtProductInfoService.class)
@Service("MdtProductInfoService")
public class MdtProductInfoServiceImpl implements MdtProductInfoService {

    private static final Logger logger = LoggerFactory.getLogger(MdtProductInfoServiceImpl.class);


    /**
     * 一次批量处理的最大数据条数
     */
    public static final Integer DATA_LIST_MAX_NUM = 200;

    @Resource
    private StoreService storeService;

    @Resource
    private MerchantService merchantService;

    /**
     * Used by the store-level writes: on/off-sale flags through updateMdtProductCanSaleWithTx and
     * visibility through updateMdtProductIsShowWithTx.
     */
    @Resource
    private ProductService productService;

    /**
     * Handles the merchant on/off-sale write, both stock updates and stock strategy switching, and
     * builds the response for the stock and strategy endpoints.
     */
    @Resource
    private MdtProductManage mdtProductManage;

    /**
     * Resolves requested SKU codes to products, either for a set of merchants or for one store. It
     * also looks up product names for fail entries.
     */
    @Resource
    private MerchantProductMapper merchantProductMapper;

    /**
     * Reads store product prices, virtual channel stock and the multi-store product query used by
     * updateAllStockLevel.
     */
    @Resource
    private MdtProductMapper mdtProductMapper;

    /**
     * Used here only to count matching store products for the modifyCount of updateAllStockLevel.
     */
    @Autowired
    private MpInfoManage productManage;

    @Resource
    private OptLogManage optLogManage;


    /**
     * Sets the on/off-sale state of merchant products across one or more merchants. Blank SKU ids
     * are dropped without a fail entry. Items with a null or unknown canSale become fail entries.
     * The rest are resolved by code and written by MdtProductManage, which returns the final fail
     * list. Business exceptions become product errors, and anything else becomes a system error.
     */
    @Override
    @SyncProductLog(type = 11, value = "updateMerchantProductCanSale")
    @Limiter
    public OutputDTO<MdtProductInfoResponse> updateMerchantProductCanSale(InputDTO<MdtUpdateMerchantProductCanSaleRequest> inputDTO){
        logger.info("门店通更新商家商品上下架状态请求参数: {}", JSON.toJSONString(inputDTO));
        try {
            //内部调用平台clientId
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);

            //请求数据校验
            MdtUpdateMerchantProductCanSaleRequest request = inputDTO.getData();
            // Validation must run before the root log is created, so a rejected request leaves no
            // root log. It throws 105028 when serial number, merchant ids or data list are
            // missing, and 791005 above 200 items.
            checkUpdateMerchantProductCanSaleRequest(request);
            String pid = DoLogUtil.createRootOptLog(SceneEnum.updateMerchantProductCanSale, NodeEnum.PARAM, inputDTO.getData().getOperator(), inputDTO);

            // The same list keeps growing through validation and the manage call, and is returned
            // to the caller as the per-SKU outcome.
            List<MdtProductInfoResponse.FailData> failList = Lists.newArrayList();
            List<MdtUpdateMerchantProductCanSaleRequest.MdtProductDataDTO> requestDataList = Lists.newArrayList();
            List<MdtUpdateMerchantProductCanSaleRequest.MdtProductDataDTO> dataList = request.getDataList();
            for (MdtUpdateMerchantProductCanSaleRequest.MdtProductDataDTO mdtProductDataDTO : dataList) {
                String skuId = mdtProductDataDTO.getSkuId();
                Integer canSale = mdtProductDataDTO.getCanSale();
                // A blank SKU id has nothing to report against, so it is skipped outright rather
                // than recorded as a failure.
                if (StringUtils.isBlank(skuId)) {
                    continue;
                }
                if (Objects.isNull(canSale)) {
                    MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                    failData.setSkuId(skuId);
                    failData.setReason("上下架状态数据为空");
                    failList.add(failData);
                    continue;
                }
                // Only values in MP_CAN_SALE_LIST are accepted. Any other value is reported for
                // that SKU, and the rest of the batch still proceeds.
                if (!MpCommonConstant.MP_CAN_SALE_LIST.contains(canSale)) {
                    MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                    failData.setSkuId(skuId);
                    failData.setReason("上下架状态数据有误");
                    failList.add(failData);
                    continue;
                }
                requestDataList.add(mdtProductDataDTO);
            }
            // Both lists are empty only when every item had a blank SKU id, so an all-blank batch
            // is rejected as a whole.
            if(CollectionUtils.isEmpty(failList) && CollectionUtils.isEmpty(requestDataList)){
                throw OdyExceptionFactory.businessException("791009");
            }
            if(CollectionUtils.isNotEmpty(requestDataList)){
                // codeList keeps request order and any duplicate SKU ids. The merchant ids combine
                // the single merchantId and merchantIdList without removing duplicates.
                List<String> codeList = requestDataList.stream().map(data -> data.getSkuId()).collect(Collectors.toList());
                List<Long> merchantIdList = new ArrayList<>();
                if(request.getMerchantId() != null){
                    merchantIdList.add(request.getMerchantId());
                }
                if(CollectionUtils.isNotEmpty(request.getMerchantIdList())){
                    merchantIdList.addAll(request.getMerchantIdList());
                }
                SyncMerchantProductDTO dto = new SyncMerchantProductDTO();
                dto.setMerchantIdList(merchantIdList);
                dto.setCodeList(codeList);
                List<MerchantProductVO> productList = merchantProductMapper.queryMerchantProductByCode(dto);
                // No product found for any of the codes under these merchants rejects the whole
                // request with 160075.
                if(CollectionUtils.isEmpty(productList)){
                    throw OdyExceptionFactory.businessException("160075");
                }

                // The merge function keeps the later value for a repeated SKU. For example,
                // entries A→1 then A→0 give A→0. codeList, however, still holds A twice.
                Map<String, Object> canSaleMap = requestDataList.stream().collect(Collectors.toMap(data -> data.getSkuId(), data -> data.getCanSale(), (v1, v2) -> v2));
                //组装model并处理上下架状态
                failList = mdtProductManage.updateMerchantProductCanSaleWithTx(productList, codeList, canSaleMap, request.getSerialNo(), failList, pid);
                // Logged with dataType 2, the merchant on/off-sale log types. It uses whatever
                // canSale each VO holds after the manage call.
                saveOptLog(productList, 2);
            }

            MdtProductInfoResponse response = new MdtProductInfoResponse();
            response.setSerialNo(request.getSerialNo());
            response.setMerchantId(request.getMerchantId());
            response.setFailList(failList);
            logger.info("门店通更新商家商品上下架状态返回结果: {}", JSON.toJSONString(response));
            return OutputUtil.success(response);
        } catch (OdyBusinessException ex) {
            return ProductExceptionUtil.throwProductException(ex);
        } catch (Exception ex) {
            return ProductExceptionUtil.throwSystemException(ex);
        }
    }

    /**
     * Builds one on/off-sale change log from the products' current canSale values, keyed by
     * product id. Products with a null canSale are left out, and nothing is saved if none remain.
     * A dataType of 2 picks the merchant log types, and any other value picks the store types.
     */
    private void saveOptLog(List<MerchantProductVO> productList,Integer dataType) {
        List<Long> productIdList = Lists.newArrayList();
        Map<Long,Integer> canSaleMap = new HashMap<>();
        for(MerchantProductVO merchantProductVO : productList){
            if(merchantProductVO.getCanSale() == null){
                continue;
            }
            productIdList.add(merchantProductVO.getId());
            canSaleMap.put(merchantProductVO.getId(),merchantProductVO.getCanSale());
        }

        if (CollectionUtils.isEmpty(productIdList)) {
            return;
        }

        OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
        if (dataType.equals(2)) {
            optLogInfoDTO.setOptType(OptTypeEnum.OPT_TYPE_MERCHANT_PRODUCT_CANSALE.getOptType());
            optLogInfoDTO.setSubOptType(SubOptTypeEnum.MDT_MERCHANT_PRODUCT_BATCH_CANSALE.getOptType());
        }else{
            optLogInfoDTO.setOptType(OptTypeEnum.OPT_TYPE_STORE_PRODUCT_CANSALE.getOptType());
            optLogInfoDTO.setSubOptType(SubOptTypeEnum.MDT_STORE_PRODUCT_BATCH_CANSALE.getOptType());
        }
        optLogInfoDTO.setDataType(dataType);
        optLogInfoDTO.setOperator("幂店通");
        optLogInfoDTO.setProductIdList(productIdList);
        optLogInfoDTO.setCanSaleMap(canSaleMap);
        // The logs are saved through a separate "WithNewTx" call on OptLogManage rather than as
        // part of the product write.
        optLogManage.saveCanSaleOptLogWithNewTx(optLogInfoDTO);
    }

    /**
     * Sets the on/off-sale state of products in one store. Putting a product on sale must pass
     * several checks: no operations forced-off state, no online-sale ban, and a positive price.
     * Those checks run per product, and failures go into the fail list. If any remaining put-on
     * product in channel 110003 is a prescription drug and the store has no prescription service,
     * the whole request fails with 100306 and nothing is written.
     */
    @Override
    @SyncProductLog(type = 12, value = "updateStoreProductCanSale")
    @Limiter
    public OutputDTO<MdtProductInfoResponse> updateStoreProductCanSale(InputDTO<MdtUpdateStoreProductCanSaleRequest> inputDTO) {
        long startTime = System.currentTimeMillis();
        logger.info("门店通更新店铺商品上下架状态请求参数: {}", JSON.toJSONString(inputDTO));
        // The root log is created before the try block and before validation. It reads the
        // operator from the request data directly.
        String pid = DoLogUtil.createRootOptLog(SceneEnum.updateStoreProductCanSale, NodeEnum.PARAM, inputDTO.getData().getOperator(), inputDTO);
        try {
            //内部调用平台clientId
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);

            //请求数据校验
            MdtUpdateStoreProductCanSaleRequest request = inputDTO.getData();
            // The returned store info is kept for its store name, which goes into the
            // prescription-service failure message.
            StoreQueryStoreOrgInfoByIdResponse storeInfo = checkUpdateStoreProductCanSaleRequest(request);

            List<MdtProductInfoResponse.FailData> failList = Lists.newArrayList();
            List<MdtUpdateStoreProductCanSaleRequest.MdtProductDataDTO> requestDataList = Lists.newArrayList();
            List<MdtUpdateStoreProductCanSaleRequest.MdtProductDataDTO> dataList = request.getDataList();
            for (MdtUpdateStoreProductCanSaleRequest.MdtProductDataDTO mdtProductDataDTO : dataList) {
                String skuId = mdtProductDataDTO.getSkuId();
                Integer canSale = mdtProductDataDTO.getCanSale();
                if (StringUtils.isBlank(skuId)) {
                    continue;
                }
                if (Objects.isNull(canSale)) {
                    MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                    failData.setSkuId(skuId);
                    failData.setReason("上下架状态数据为空");
                    failList.add(failData);
                    continue;
                }
                if (!MpCommonConstant.MP_CAN_SALE_LIST.contains(canSale)) {
                    MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                    failData.setSkuId(skuId);
                    failData.setReason("上下架状态数据有误");
                    failList.add(failData);
                    continue;
                }
                requestDataList.add(mdtProductDataDTO);
            }
            if(CollectionUtils.isEmpty(failList) && CollectionUtils.isEmpty(requestDataList)){
                throw OdyExceptionFactory.businessException("791009");
            }

            // Products are looked up by code within this store. An empty result rejects the
            // request with 791009, the same code used for an empty batch.
            if(CollectionUtils.isNotEmpty(requestDataList)){
                List<String> codeList = requestDataList.stream().map(data -> data.getSkuId()).collect(Collectors.toList());
                SyncMerchantProductDTO dto = new SyncMerchantProductDTO();
                dto.setStoreId(request.getStoreId());
                dto.setCodeList(codeList);
                List<MerchantProductVO> productList = merchantProductMapper.getProductByCode(dto);
                if(CollectionUtils.isEmpty(productList)){
                    throw OdyExceptionFactory.businessException("791009");
                }

                Map<String, Object> canSaleMap = requestDataList.stream().collect(Collectors.toMap(data -> data.getSkuId(), data -> data.getCanSale(), (v1, v2) -> v2));
                List<String> productCodeList = productList.stream().map(k -> k.getCode()).collect(Collectors.toList());

                // Any requested code that the store query did not return gets the reason
                // "标品ID不存在".
                failList = getProductFailList(productCodeList,codeList,failList);
                List<MerchantProductVO> putOnProductList = new ArrayList<>();
                // Both maps are keyed by product id. Collectors.toMap throws on a duplicate
                // product id or a null price or stock value, and that exception ends in the
                // generic catch as a system error.
                List<Long> storeProductIds = productList.stream().map(k -> k.getId()).collect(Collectors.toList());
                Map<Long,BigDecimal> priceMap =getStorePriceMap(storeProductIds);
                Map<Long,BigDecimal> virtualStockMap = getStoreStockMap(storeProductIds,MpTypeConstant.MP_WAREHOUSE_TYPE_1);
                // Rejected products are removed from productList in place, and every remaining
                // product gets its requested canSale. Products from channel 110003 that are being
                // put on sale are collected for the prescription check.
                assemblyStoreProductCanSaleFailList(productList,canSaleMap,priceMap,virtualStockMap,failList,putOnProductList);
                if(CollectionUtils.isNotEmpty(putOnProductList)){
                    // 店铺未开通处方服务时，不能上架处方药商品
                    boolean openCfService = checkOpenCfService(request.getStoreId(), putOnProductList);
                    // The check fails the entire batch, not only the prescription items, so no
                    // valid product is written when it fails.
                    if (!openCfService) {
                        String storeName = storeInfo.getStoreName();
                        return OutputUtil.fail("100306", storeName + "暂未开通处方服务，暂不可上架处方药商品。请先联系平台商务人员，开通处方服务！");
                    }
                }

                // Writes every product still in productList, including those whose requested state
                // equals the current one, with type 3 and the root log id. A store change log
                // follows.
                if(CollectionUtils.isNotEmpty(productList)){
                    productService.updateMdtProductCanSaleWithTx(productList, 3, pid);

                    //保存变更日志
                    saveOptLog(productList,3);
                }
            }

            MdtProductInfoResponse response = new MdtProductInfoResponse();
            response.setSerialNo(request.getSerialNo());
            response.setMerchantId(request.getMerchantId());
            response.setStoreId(request.getStoreId());
            response.setFailList(failList);
            logger.info("门店通更新店铺商品上下架状态返回结果: {}", JSON.toJSONString(response));

            // Total handling time is logged in milliseconds. The slf4j message shows it after
            // "总耗时".
            long endTime = System.currentTimeMillis();
            logger.info("门店通更新店铺商品上下架接口总耗时：{}", (endTime - startTime));
            return OutputUtil.success(response);
        } catch (OdyBusinessException ex) {
            return ProductExceptionUtil.throwProductException(ex);
        } catch (Exception ex) {
            return ProductExceptionUtil.throwSystemException(ex);
        }
    }

    /**
     * Sets the visibility flag of products in one store. Unlike the other endpoints, it has no
     * try/catch, so validation and lookup failures propagate as thrown business exceptions instead
     * of being converted to a failure output. Showing a product requires it not to be off-sale.
     * Products in channel 110003 that are being shown go through the same prescription-service
     * check as putting a product on sale.
     */
    @Override
    public OutputDTO<MdtProductInfoResponse> updateStoreProductIsShow(InputDTO<MdtUpdateStoreProductIsShowRequest> inputDTO) {
        //内部调用平台clientId
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);

        //请求数据校验
        MdtUpdateStoreProductIsShowRequest request = inputDTO.getData();
        StoreQueryStoreOrgInfoByIdResponse storeInfo = checkUpdateStoreProductIsShowRequest(request);

        List<MdtProductInfoResponse.FailData> failList = Lists.newArrayList();
        List<MdtUpdateStoreProductIsShowRequest.MdtProductDataDTO> requestDataList = Lists.newArrayList();
        List<MdtUpdateStoreProductIsShowRequest.MdtProductDataDTO> dataList = request.getDataList();
        for (MdtUpdateStoreProductIsShowRequest.MdtProductDataDTO mdtProductDataDTO : dataList) {
            String skuId = mdtProductDataDTO.getSkuId();
            Integer isShow = mdtProductDataDTO.getIsShow();
            if (StringUtils.isBlank(skuId)) {
                continue;
            }
            if (Objects.isNull(isShow)) {
                MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                failData.setSkuId(skuId);
                failData.setReason("是否显示状态数据为空");
                failList.add(failData);
                continue;
            }
            // Only values in MP_IS_SHOW_LIST pass. Null and unknown values are reported per SKU
            // with separate reasons.
            if (!MpCommonConstant.MP_IS_SHOW_LIST.contains(isShow)) {
                MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                failData.setSkuId(skuId);
                failData.setReason("是否显示状态数据有误");
                failList.add(failData);
                continue;
            }
            requestDataList.add(mdtProductDataDTO);
        }
        if(CollectionUtils.isEmpty(failList) && CollectionUtils.isEmpty(requestDataList)){
            throw OdyExceptionFactory.businessException("791009");
        }
        if(CollectionUtils.isNotEmpty(requestDataList)){
            List<String> codeList = requestDataList.stream().map(data -> data.getSkuId()).collect(Collectors.toList());
            SyncMerchantProductDTO dto = new SyncMerchantProductDTO();
            dto.setStoreId(request.getStoreId());
            dto.setCodeList(codeList);
            List<MerchantProductVO> productList = merchantProductMapper.getProductByCode(dto);
            if(CollectionUtils.isEmpty(productList)){
                throw OdyExceptionFactory.businessException("791009");
            }

            Map<String, Object> isShowMap = requestDataList.stream().collect(Collectors.toMap(data -> data.getSkuId(), data -> data.getIsShow(), (v1, v2) -> v2));
            List<String> productCodeList = productList.stream().map(k -> k.getCode()).collect(Collectors.toList());

            failList = getProductFailList(productCodeList,codeList,failList);
            List<MerchantProductVO> putOnProductList = new ArrayList<>();
            // Every code returned by the lookup came from codeList, so isShowMap has an entry for
            // it and the parse cannot hit a missing key.
            for(Iterator<MerchantProductVO> iterator = productList.iterator(); iterator.hasNext();){
                MerchantProductVO merchantProductVO = iterator.next();
                String code = merchantProductVO.getCode();
                Integer isShow = Integer.parseInt(isShowMap.get(code).toString());
                // Showing is refused only when canSale is exactly 0. A null canSale lets the
                // product be shown. Hiding (0) is never refused.
                if(isShow == 1){
                    if(merchantProductVO.getCanSale() != null && merchantProductVO.getCanSale() == 0){
                        MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                        failData.setSkuId(code);
                        failData.setReason("商品已下架,无法更新为显示状态");
                        failList.add(failData);
                        iterator.remove();
                        continue;
                    }

                    // Only products being shown are collected for the prescription check. Products
                    // being hidden skip it.
                    if("110003".equals(merchantProductVO.getChannelCode())){
                        putOnProductList.add(merchantProductVO);
                    }
                }
                // The VO carries the new flag forward to the ProductPO list built below.
                merchantProductVO.setIsShow(isShow);
            }

            if(CollectionUtils.isNotEmpty(putOnProductList)){
                // 店铺未开通处方服务时，不能上架处方药商品
                boolean openCfService = checkOpenCfService(request.getStoreId(), putOnProductList);
                if (!openCfService) {
                    String storeName = storeInfo.getStoreName();
                    return OutputUtil.fail("100306", storeName + "暂未开通处方服务，暂不可上架处方药商品。请先联系平台商务人员，开通处方服务！");
                }
            }

            // Each ProductPO carries only id, isShow and a fresh updateTime, so the visibility
            // write gets exactly these three values per product.
            List<ProductPO> isShowProductList = new ArrayList<>();
            for(MerchantProductVO merchantProductVO : productList){
                ProductPO product = new ProductPO();
                product.setId(merchantProductVO.getId());
                product.setIsShow(merchantProductVO.getIsShow());
                product.setUpdateTime(new Date());
                isShowProductList.add(product);
            }
            if(CollectionUtils.isNotEmpty(isShowProductList)){
                productService.updateMdtProductIsShowWithTx(isShowProductList);

                //保存变更日志
                Map<Integer, List<ProductPO>> isShowGroupMap = isShowProductList.stream().collect(Collectors.groupingBy(ProductPO::getIsShow));
                // Grouping by the new flag produces one log per distinct value. For example,
                // products a, b set to 1 and c set to 0 give two logs: [a, b] and [c].
                for (Map.Entry<Integer, List<ProductPO>> isShowEntry : isShowGroupMap.entrySet()) {
                    OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
                    optLogInfoDTO.setOptType(OptTypeEnum.OPT_TYPE_STORE_PRODUCT_IS_SHOW.getOptType());
                    optLogInfoDTO.setDataType(3);
                    // distinct() keeps a product id from appearing twice within one group's log.
                    optLogInfoDTO.setProductIdList(isShowEntry.getValue().stream().map(BaseEntity::getId).distinct().collect(Collectors.toList()));
                    // Each log carries the opt value shared by all products in its group.
                    optLogInfoDTO.setOptValue(isShowEntry.getKey().toString());
                    optLogInfoDTO.setOperator("幂店通");
                    optLogInfoDTO.setSubOptType(SubOptTypeEnum.MDT_STORE_PRODUCT_IS_SHOW.getOptType());
                    optLogManage.saveIsShowOptLogWithNewTx(optLogInfoDTO);
                }
            }
        }

        MdtProductInfoResponse response = new MdtProductInfoResponse();
        response.setSerialNo(request.getSerialNo());
        response.setMerchantId(request.getMerchantId());
        response.setStoreId(request.getStoreId());
        // Fail entries are enriched with product names in a single lookup by code. The merge keeps
        // the last name for a repeated code, and a code without a match leaves skuName null.
        if(CollectionUtils.isNotEmpty(failList)){
            List<MerchantProductVO> merchantProductList = merchantProductMapper.listchineseNameByCode(failList.stream().map(MdtProductInfoResponse.FailData::getSkuId).collect(Collectors.toList()));
            if(CollectionUtils.isNotEmpty(merchantProductList)){
                Map<String,String> productMap = merchantProductList.stream().collect(Collectors.toMap(MerchantProductBaseDTO::getCode,MerchantProductVO::getChineseName,(v1,v2) -> v2));
                for(MdtProductInfoResponse.FailData failData : failList){
                    failData.setSkuName(productMap.get(failData.getSkuId()));
                }
            }
        }
        response.setFailList(failList);
        return OutputUtil.success(response);
    }

    /**
     * Updates merchant product stock. After validation and creation of the root log,
     * MdtProductManage does all item-level work and builds the whole response, including its fail
     * list.
     */
    @Override
    @SyncProductLog(type = 13, value = "updateMerchantProductStock")
    @Limiter
    public OutputDTO<MdtProductInfoResponse> updateMerchantProductStock(InputDTO<MdtUpdateMerchantProductStockRequest> inputDTO) {

        logger.info("门店通更新商家商品库存请求参数: {}", JSON.toJSONString(inputDTO));
        try {
            //内部调用平台clientId
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);

            //请求数据校验
            MdtUpdateMerchantProductStockRequest request = inputDTO.getData();
            checkUpdateMerchantProductStockRequest(request);
            String pid = DoLogUtil.createRootOptLog(SceneEnum.updateMerchantProductStock, NodeEnum.PARAM, inputDTO.getData().getOperator(), inputDTO);

            //组装model并处理库存
            MdtProductInfoResponse response = mdtProductManage.updateMerchantProductStockWithTx(request,pid);

            // The response is produced entirely by the manage call. This method only logs and
            // wraps it.
            logger.info("门店通更新商家商品库存返回结果: {}", JSON.toJSONString(response));
            return OutputUtil.success(response);
        } catch (OdyBusinessException ex) {
            return ProductExceptionUtil.throwProductException(ex);
        } catch (Exception ex) {
            return ProductExceptionUtil.throwSystemException(ex);
        }
    }

    /**
     * Updates store product stock. The validated store info is handed to the manage call, which
     * builds the response. No root log id is created for this endpoint.
     */
    @Override
    @SyncProductLog(type = 14, value = "updateStoreProductStock")
    @Limiter
    public OutputDTO<MdtProductInfoResponse> updateStoreProductStock(InputDTO<MdtUpdateStoreProductStockRequest> inputDTO) {

        logger.info("门店通更新店铺商品库存请求参数: {}", JSON.toJSONString(inputDTO));
        try {
            //内部调用平台clientId
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);

            //请求数据校验
            MdtUpdateStoreProductStockRequest request = inputDTO.getData();
            StoreQueryStoreOrgInfoByIdResponse storeInfo =  checkUpdateStoreProductStockRequest(request);

            //组装model并处理库存
            MdtProductInfoResponse response = mdtProductManage.updateStoreProductStockWithTx(request,storeInfo);

            logger.info("门店通更新店铺商品库存返回结果: {}", JSON.toJSONString(response));
            return OutputUtil.success(response);
        } catch (OdyBusinessException ex) {
            return ProductExceptionUtil.throwProductException(ex);
        } catch (Exception ex) {
            return ProductExceptionUtil.throwSystemException(ex);
        }
    }

    /**
     * Switches the stock control strategy for products in one store. After validation,
     * MdtProductManage builds the response from the request and the validated store info.
     */
    @Override
    @SyncProductLog(type = 15, value = "updateStoreProductStockStrategy")
    @Limiter
    public OutputDTO<MdtProductInfoResponse> updateStoreProductStockStrategy(InputDTO<MdtUpdateStoreProductStockStrategyRequest> inputDTO) {
        //日志记录
        logger.info("门店通店铺商品切换库存管控方式请求参数: {}", JSON.toJSONString(inputDTO));
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);

            //请求数据校验
            MdtUpdateStoreProductStockStrategyRequest request = inputDTO.getData();
            StoreQueryStoreOrgInfoByIdResponse storeInfo = checkUpdateStoreProductStockStrategyRequest(request);

            //处理业务
            MdtProductInfoResponse response = mdtProductManage.updateStoreProductStockStrategyWithTx(request,storeInfo);

            //日志记录
            logger.info("门店通店铺商品切换库存管控方式返回结果: {}", JSON.toJSONString(response));
            return OutputUtil.success(response);
        } catch (OdyBusinessException ex) {
            return ProductExceptionUtil.throwProductException(ex);
        } catch (Exception ex) {
            return ProductExceptionUtil.throwSystemException(ex);
        }
    }

    /**
     * Switches the stock strategy of every store product matching a filter across several stores.
     * Parameter checks return failure code "1" instead of throwing. Matching products are grouped
     * by store, and each group goes through the same manage call as the single-store strategy
     * endpoint. Failures from every store are merged. Exceptions from the query or the manage
     * calls are not caught here.
     */
    @Override
    public OutputDTO<MdtUpdateAllPriceStrategyResponse> updateAllStockLevel(InputDTO<MdtUpdateAllStockStrategyRequest> inputDTO) {
        MdtUpdateAllStockStrategyRequest request = inputDTO.getData();
        // Both merchantIds and storeIds must be non-empty.
        if(CollectionUtils.isEmpty(request.getMerchantIds()) ||
                CollectionUtils.isEmpty(request.getStoreIds())){
            return OutputUtil.fail("1", "参数异常");
        }
        // stockStrategy is an optional filter but must be listed when present, compared as its
        // string form. updateStockStrategy is the target value and must always be in
        // MP_STOCK_STRATEGY_LIST.
        if((request.getStockStrategy() != null &&
                !MpCommonConstant.MP_STOCK_STRATEGY_LIST.contains(String.valueOf(request.getStockStrategy()))) ||
                (!MpCommonConstant.MP_STOCK_STRATEGY_LIST.contains(request.getUpdateStockStrategy()))){
            return OutputUtil.fail("1","参数异常");
        }
        // The optional price strategy filter accepts only the string codes of price levels 2 and
        // 3.
        List<String> priceList = Arrays.asList(MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_2.getCode().toString(),
                MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_3.getCode().toString());
        if((request.getPriceStrategy() != null &&
                !priceList.contains(String.valueOf(request.getPriceStrategy())))){
            return OutputUtil.fail("1","参数异常");
        }
        //内部调用平台clientId
        SessionHelper.setCompanyId(CommonConstant.COMPANY_ID);
        // These queries run under the session company set just above. The other endpoints in this
        // class set the same company on SystemContext instead.
        MdtQueryProductRequestDTO mdtQueryProductRequestDTO = new MdtQueryProductRequestDTO();
        // Request fields with matching names are copied into the query DTO. Numeric skuIds are
        // then turned into string product codes, and the excluded SKU list is set explicitly.
        BeanUtils.copyProperties(request,mdtQueryProductRequestDTO);
        if(CollectionUtils.isNotEmpty(request.getSkuIds())){
            List<String> productCode = new ArrayList<>();
            request.getSkuIds().forEach(item -> productCode.add(item.toString()));
            mdtQueryProductRequestDTO.setProductCode(productCode);
        }
        mdtQueryProductRequestDTO.setDelSkuIdList(request.getDelSkuIdList());
        // No matching product ends the call with an empty success and no counts.
        List<MdtQueryStoreProductListDTO> mdtQueryStoreProductListDTOS = mdtProductMapper.mdtProductInfoByPage(mdtQueryProductRequestDTO);
        if(CollectionUtils.isEmpty(mdtQueryStoreProductListDTOS)){
            return OutputUtil.success();
        }
        List<Long> storeIds = request.getStoreIds();
        Map<Long,StoreQueryStoreInfoByStoreIdsResponse> storeInfoMap = new HashMap<>();
        StoreQueryStoreInfoByStoreIdsRequest storeInfoRequest = new StoreQueryStoreInfoByStoreIdsRequest();
        storeInfoRequest.setStoreIds(storeIds);
        try {
            // Store details for all requested stores are fetched in one call. If that call throws,
            // the map stays empty, and every product is reported as "店铺信息查询失败".
            List<StoreQueryStoreInfoByStoreIdsResponse> storeIdsResponses = SoaSdk.invoke(storeInfoRequest);
           // Grouping by store id and taking element 0 keeps the first response when a store id is
           // returned more than once.
           storeInfoMap =storeIdsResponses.stream().collect(Collectors.groupingBy(StoreQueryStoreInfoByStoreIdsResponse::getStoreId,Collectors.collectingAndThen(Collectors.toList(), i -> i.get(0))));
        }catch (Exception e){
            System.out.println("获取店铺信息异常");
        }
        Map<Long,List<MdtQueryStoreProductListDTO>> storeProductMap = mdtQueryStoreProductListDTOS.stream().collect(Collectors.groupingBy(MdtQueryStoreProductListResponse::getStoreId));
        // An effectively final copy is needed because storeInfoMap is reassigned inside the try
        // block and is then read from the lambda below.
        Map<Long,StoreQueryStoreInfoByStoreIdsResponse> finalStoreInfoMap = storeInfoMap;
        List<MdtProductInfoResponse.FailData> failList = new ArrayList<>();
        // Each store is handled separately, so a failure reported for one store's products does
        // not stop the other stores from being updated.
        storeProductMap.forEach((storeId,data) ->{
            StoreQueryStoreOrgInfoByIdResponse storeInfo = new StoreQueryStoreOrgInfoByIdResponse();
            // Stores that were requested but returned no info fall to the else branch, which
            // records a failure for each of their products.
            StoreQueryStoreInfoByStoreIdsResponse storeInfoResponse = finalStoreInfoMap.getOrDefault(storeId,null);
            if(storeInfoResponse !=null){
                storeInfo.setStoreCode(storeInfoResponse.getOrgCode());
                storeInfo.setStoreName(storeInfoResponse.getStoreName());
                storeInfo.setStoreId(storeId);
                List<MdtUpdateStoreProductStockStrategyRequest.MdtProductDataDTO> dataList = new ArrayList<>();
                for (MdtQueryStoreProductListDTO item : data ) {
                    MdtUpdateStoreProductStockStrategyRequest.MdtProductDataDTO mdtProductDataDTO = new MdtUpdateStoreProductStockStrategyRequest.MdtProductDataDTO();
                    mdtProductDataDTO.setSkuId(item.getSkuId());
                    // Every SKU of the store gets the same target strategy, regardless of its
                    // current one.
                    mdtProductDataDTO.setStockStrategy(request.getUpdateStockStrategy());
                    dataList.add(mdtProductDataDTO);
                }
                MdtUpdateStoreProductStockStrategyRequest mdtRequest = new MdtUpdateStoreProductStockStrategyRequest();
                mdtRequest.setDataList(dataList);
                // The merchant id comes from the store lookup, not from the request's merchantIds.
                // The built request goes directly to the manage call without
                // checkUpdateStoreProductStockStrategyRequest, so no serial number or 200-item
                // limit applies.
                mdtRequest.setMerchantId(storeInfoResponse.getMerchantId());
                mdtRequest.setStoreId(storeId);
                MdtProductInfoResponse strategyResponse = mdtProductManage.updateStoreProductStockStrategyWithTx(mdtRequest,storeInfo);
                if(CollectionUtils.isNotEmpty(strategyResponse.getFailList())){
                    failList.addAll(strategyResponse.getFailList());
                }
            }else{
                for (MdtQueryStoreProductListDTO item : data ) {
                    MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                    failData.setSkuId(item.getSkuId());
                    failData.setReason("店铺信息查询失败");
                    failList.add(failData);
                }
            }
        });

        // The count uses a separate count query built from the same request fields. modifyCount is
        // therefore the number of matches and does not subtract the entries in failList.
        MdtQueryStoreProductListCountRequest requestBody = new MdtQueryStoreProductListCountRequest();
        inputDTO.setCompanyId(CommonConstant.COMPANY_ID);
        BeanUtils.copyProperties(request,requestBody);
        List<MdtQueryStoreProductListCountResponse> listCountResponses = productManage.mdtProductCountByPage(requestBody);
        // Per-row counts are summed as long and then cut to int. For example, rows of 120 and 80
        // give 200.
        int count = listCountResponses.stream().map(MdtQueryStoreProductListCountResponse::getCount).reduce(0L,Long::sum).intValue();
        MdtUpdateAllPriceStrategyResponse response = new MdtUpdateAllPriceStrategyResponse();
        response.setFailCount(failList.size());
        response.setModifyCount(count);
        // Each fail entry is copied field by field into the response's own FailData type.
        response.setFailList(failList.stream().map(item -> {
            return com.calvatro.util.BeanUtils.copyProperties(item,
                    MdtUpdateAllPriceStrategyResponse.FailData.class);
        }).collect(Collectors.toList()));
       return OutputUtil.success(response);
    }

    /**
     * Accepts a single merchantId, a merchantIdList, or both, and requires at least one id
     * overall. Only the single merchantId is checked for existence, so ids given only in the list
     * reach the lookup unchecked.
     */
    private void checkUpdateMerchantProductCanSaleRequest(MdtUpdateMerchantProductCanSaleRequest request) {
        List<Long> merchantIdList = new ArrayList<>();
        if(Objects.nonNull(request.getMerchantId())){
            merchantIdList.add(request.getMerchantId());
        }
        if(CollectionUtils.isNotEmpty(request.getMerchantIdList())){
            merchantIdList.addAll(request.getMerchantIdList());
        }
        if (StringUtils.isBlank(request.getSerialNo())
                || CollectionUtils.isEmpty(merchantIdList)
                || CollectionUtils.isEmpty(request.getDataList())) {
            // 105028 covers any missing base field, and 791005 below covers a batch larger than
            // DATA_LIST_MAX_NUM.
            throw OdyExceptionFactory.businessException("105028");
        }
        if(request.getDataList().size() > DATA_LIST_MAX_NUM){
            throw OdyExceptionFactory.businessException("791005");
        }
        //商家存在性校验
        if(Objects.nonNull(request.getMerchantId())){
            checkMerchantInfo(request.getMerchantId());
        }
    }

    /**
     * Shared template for the store endpoints: serial number, merchant id, store id and a
     * non-empty list of at most 200 items. The store must belong to the merchant, and its info is
     * returned for later use.
     */
    private StoreQueryStoreOrgInfoByIdResponse checkUpdateStoreProductCanSaleRequest(MdtUpdateStoreProductCanSaleRequest request) {
        //请求数据校验
        if (StringUtils.isBlank(request.getSerialNo())
                || Objects.isNull(request.getMerchantId())
                || Objects.isNull(request.getStoreId())
                || CollectionUtils.isEmpty(request.getDataList())) {
            throw OdyExceptionFactory.businessException("105028");
        }
        if(request.getDataList().size() > DATA_LIST_MAX_NUM){
            throw OdyExceptionFactory.businessException("791005");
        }
        //店铺存在性校验
        return checkStoreInfo(request.getMerchantId(),request.getStoreId());
    }


    /**
     * Same checks as the store on/off-sale request. The store info it returns is used for the
     * store name in the prescription failure message.
     */
    private StoreQueryStoreOrgInfoByIdResponse checkUpdateStoreProductIsShowRequest(MdtUpdateStoreProductIsShowRequest request) {
        if (StringUtils.isBlank(request.getSerialNo())
                || Objects.isNull(request.getMerchantId())
                || Objects.isNull(request.getStoreId())
                || CollectionUtils.isEmpty(request.getDataList())) {
            throw OdyExceptionFactory.businessException("105028");
        }
        if(request.getDataList().size() > DATA_LIST_MAX_NUM){
            throw OdyExceptionFactory.businessException("791005");
        }
        //店铺存在性校验
        return checkStoreInfo(request.getMerchantId(),request.getStoreId());
    }

    /**
     * Requires serial number, merchant id and a data list of at most 200 items, then confirms
     * through the merchant service that the merchant exists.
     */
    private void checkUpdateMerchantProductStockRequest(MdtUpdateMerchantProductStockRequest request) {
        if (StringUtils.isBlank(request.getSerialNo())
                || Objects.isNull(request.getMerchantId())
                || CollectionUtils.isEmpty(request.getDataList())) {
            throw OdyExceptionFactory.businessException("105028");
        }
        if(request.getDataList().size() > DATA_LIST_MAX_NUM){
            throw OdyExceptionFactory.businessException("791005");
        }
        //商家存在性校验
        checkMerchantInfo(request.getMerchantId());
    }

    /**
     * Store stock variant of the shared store check. The returned store info is passed on to the
     * stock manage call.
     */
    private StoreQueryStoreOrgInfoByIdResponse checkUpdateStoreProductStockRequest(MdtUpdateStoreProductStockRequest request) {
        if (StringUtils.isBlank(request.getSerialNo())
                || Objects.isNull(request.getMerchantId())
                || Objects.isNull(request.getStoreId())
                || CollectionUtils.isEmpty(request.getDataList())) {
            throw OdyExceptionFactory.businessException("105028");
        }
        if(request.getDataList().size() > DATA_LIST_MAX_NUM){
            throw OdyExceptionFactory.businessException("791005");
        }
        //店铺存在性校验
        return checkStoreInfo(request.getMerchantId(),request.getStoreId());
    }

    /**
     * Store strategy variant of the shared store check. The returned store info is passed on to
     * the strategy manage call.
     */
    private StoreQueryStoreOrgInfoByIdResponse checkUpdateStoreProductStockStrategyRequest(MdtUpdateStoreProductStockStrategyRequest request) {
        if (StringUtils.isBlank(request.getSerialNo())
                || Objects.isNull(request.getMerchantId())
                || Objects.isNull(request.getStoreId())
                || CollectionUtils.isEmpty(request.getDataList())) {
            throw OdyExceptionFactory.businessException("105028");
        }
        if(request.getDataList().size() > DATA_LIST_MAX_NUM){
            throw OdyExceptionFactory.businessException("791005");
        }
        //店铺存在性校验
        return checkStoreInfo(request.getMerchantId(),request.getStoreId());
    }

    /**
     * The merchant counts as existing only when the service returns an output with non-null data.
     * Otherwise 791011 is thrown.
     */
    private void checkMerchantInfo(Long merchantId) {
        InputDTO<Long> merchantInputDto = new InputDTO();
        merchantInputDto.setData(merchantId);
        OutputDTO<MerchantGetMerchantInfoByIdResponse> merchantOutPutDto = merchantService.getMerchantInfoById(merchantInputDto);
        if (Objects.isNull(merchantOutPutDto) || Objects.isNull(merchantOutPutDto.getData())) {
            throw OdyExceptionFactory.businessException("791011");
        }
    }

    /**
     * Looks up the store restricted to the one given merchant under the platform company id. A
     * store that belongs to another merchant yields no usable result, and 791010 is thrown.
     */
    private StoreQueryStoreOrgInfoByIdResponse checkStoreInfo(Long merchantId, Long storeId) {
        StoreQueryStoreOrgInfoByIdRequest storeRequest = new StoreQueryStoreOrgInfoByIdRequest();
        List<Long>  merchantIds = Lists.newArrayList();
        merchantIds.add(merchantId);
        storeRequest.setMerchantIds(merchantIds);
        storeRequest.setStoreId(storeId);
        storeRequest.setCompanyId(CommonConstant.COMPANY_ID);
        InputDTO<StoreQueryStoreOrgInfoByIdRequest> storeInputDto = new InputDTO();
        storeInputDto.setData(storeRequest);

        OutputDTO<StoreQueryStoreOrgInfoByIdResponse> storeOutPutDto = storeService.queryStoreOrgInfoById(storeInputDto);
        // A response whose data has no storeId is treated the same as no response at all.
        if (Objects.isNull(storeOutPutDto) || Objects.isNull(storeOutPutDto.getData()) || Objects.isNull(storeOutPutDto.getData().getStoreId())) {
            throw OdyExceptionFactory.businessException("791010");
        }
        return storeOutPutDto.getData();
    }

    /**
     * Adds a fail entry for each code the lookup did not return, then sets the requested canSale
     * on each returned product whose current value differs. The same fail list instance is
     * returned.
     */
    private List<MdtProductInfoResponse.FailData> getMerchantProductCanSaleFailList(List<MerchantProductVO> productList, List<String> codeList, Map<String, Object> canSaleMap, List<MdtProductInfoResponse.FailData> failList) {
        List<String> productCodeList = productList.stream().map(k -> k.getCode()).collect(Collectors.toList());

        failList = getProductFailList(productCodeList,codeList,failList);
        for(Iterator<MerchantProductVO> iterator = productList.iterator(); iterator.hasNext();){
            MerchantProductVO merchantProductVO = iterator.next();
            String code = merchantProductVO.getCode();
            Integer canSale = Integer.parseInt(canSaleMap.get(code).toString());
            //无变更数据不处理
            if(merchantProductVO.getCanSale().equals(canSale)){
                continue;
            }
            merchantProductVO.setCanSale(canSale);
        }
        return failList;
    }

    /**
     * Only put-on requests (canSale 1) are checked. Their checks run in this order: operations
     * forced-off, online-sale ban, then price. The first failing check removes the product and
     * records one reason. Take-off requests always pass and just get the new state.
     */
    private void assemblyStoreProductCanSaleFailList(List<MerchantProductVO> productList, Map<String, Object> canSaleMap,Map<Long,BigDecimal> priceMap,Map<Long,BigDecimal> virtualStockMap,List<MdtProductInfoResponse.FailData> failList,List<MerchantProductVO> putOnProductList) {
        for(Iterator<MerchantProductVO> iterator = productList.iterator(); iterator.hasNext();){
            MerchantProductVO merchantProductVO = iterator.next();
            String code = merchantProductVO.getCode();
            Integer canSale = Integer.parseInt(canSaleMap.get(code).toString());
            if(canSale == 1){
                //上架时，运营强制是否下架为下架时，不可上架
                if(merchantProductVO.getCanSaleType() != null && merchantProductVO.getCanSaleType() == 2 && merchantProductVO.getCanSale() != null && merchantProductVO.getCanSale() == 0){
                    MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                    failData.setSkuId(code);
                    failData.setReason("运营强制下架,无法上架");
                    failList.add(failData);
                    iterator.remove();
                    continue;
                }

                if(Objects.equals(merchantProductVO.getForbidSaleFlag(), MpCommonConstant.YES)){
                    MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                    failData.setSkuId(code);
                    failData.setReason("商品属于网络禁售商品，无法上架店铺商品！");
                    failList.add(failData);
                    iterator.remove();
                    continue;
                }

                Long productId = merchantProductVO.getId();
                //商品无价格时，不可上架
                BigDecimal price = priceMap.get(productId);
                // A missing price and a zero or negative price are both rejected. For example,
                // 0.00 fails and 0.01 passes.
                if(price == null || price.compareTo(BigDecimal.ZERO) <= 0){
                    MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                    failData.setSkuId(code);
                    failData.setReason("商品价格为0,无法上架");
                    failList.add(failData);
                    iterator.remove();
                    continue;
                }

                //渠道为110003的商品需校验店铺处方服务
                if("110003".equals(merchantProductVO.getChannelCode())){
                    putOnProductList.add(merchantProductVO);
                }
            }
            merchantProductVO.setCanSale(canSale);
        }
    }

    /**
     * The store service is called only when at least one collected product is a prescription drug.
     * The result is false when any returned status record has prescriptionStatus 0. An empty list
     * or an empty service response counts as open.
     */
    private boolean checkOpenCfService(Long storeId, List<MerchantProductVO> putOnProductList) {
        // 含处方药时查询店铺处方服务状态
        if (CollectionUtils.isNotEmpty(putOnProductList) && isPrescription(putOnProductList)) {
            StoreQueryStoreStatusByOrgIdRequest req = new StoreQueryStoreStatusByOrgIdRequest();
            List<Long> list = new ArrayList<>();
            list.add(storeId);
            req.setOrgId(list);
            List<StoreQueryStoreStatusByOrgIdResponse> storeStatusList = SoaSdk.invoke(req);
            List<Integer> status = storeStatusList.stream().map(StoreQueryStoreStatusByOrgIdResponse::getPrescriptionStatus).collect(Collectors.toList());
            if (status.contains(0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scans until the first product whose medicalType is 1 and returns true there. A null
     * medicalType counts as non-prescription.
     */
    private Boolean isPrescription(List<MerchantProductVO> productResultVOS) {
        Boolean flag = false;
        List<Integer> types = new ArrayList<>();
        for (MerchantProductVO vo : productResultVOS) {
            types.add(vo.getMedicalType());
            //判断是否为处方药（medicalType为1）
            if (null != vo.getMedicalType() && vo.getMedicalType() == 1) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Maps each store product id to its tax-inclusive sale price. Without a merge function,
     * Collectors.toMap throws on a repeated product id or a null price. A null or empty id list
     * gives an empty map without querying.
     */
    public Map<Long,BigDecimal> getStorePriceMap(List<Long> storeMpIds){
        Map<Long,BigDecimal> storePriceMap = Maps.newHashMap();
        if(CollectionUtils.isNotEmpty(storeMpIds)){
            List<MerchantProductPriceVO> storeProductPriceList = listMerchantProductPriceByStoreMpId(storeMpIds);
            storePriceMap = storeProductPriceList.stream().collect(Collectors.toMap(MerchantProductPriceVO::getMerchantProductId,MerchantProductPriceVO::getSalePriceWithTax));
        }
        return storePriceMap;
    }

    /**
     * Maps each item id to its virtual stock quantity for the given warehouse type. The
     * duplicate-key and null-value rules of toMap apply here as for prices.
     */
    public Map<Long,BigDecimal> getStoreStockMap(List<Long> storeMpIds,Integer warehouseType){
        Map<Long,BigDecimal> storeStockMap = Maps.newHashMap();
        if(CollectionUtils.isNotEmpty(storeMpIds)){
            List<ImVirtualChannelStockVO> realStockList =  listImVirtualChannelStockByStoreMpId(storeMpIds,warehouseType);
            storeStockMap = realStockList.stream().collect(Collectors.toMap(ImVirtualChannelStockPO::getItemId,ImVirtualChannelStockPO::getVirtualStockNum));
        }
        return storeStockMap;
    }

    /**
     * The mapper is queried only for a non-empty id list. An empty or null list returns an empty
     * list.
     */
    public List<MerchantProductPriceVO> listMerchantProductPriceByStoreMpId(List<Long> storeMpIds){
        List<MerchantProductPriceVO> merchantProductPriceVOList = Lists.newArrayList();
        if(CollectionUtils.isNotEmpty(storeMpIds)){
            merchantProductPriceVOList = mdtProductMapper.listStoreProductPrice(storeMpIds);
        }
        return merchantProductPriceVOList;
    }

    /**
     * The mapper is queried only for a non-empty id list, filtered by warehouse type. An empty or
     * null list returns an empty list.
     */
    public List<ImVirtualChannelStockVO> listImVirtualChannelStockByStoreMpId(List<Long> storeMpIds,Integer warehouseType){
        List<ImVirtualChannelStockVO> imVirtualChannelStockVOList = Lists.newArrayList();
        if(CollectionUtils.isNotEmpty(storeMpIds)){
            imVirtualChannelStockVOList = mdtProductMapper.listImVirtualChannelStockByStoreMpId(storeMpIds,warehouseType);
        }
        return imVirtualChannelStockVOList;
    }

    /**
     * Appends to and returns the same list it receives. A code repeated in codeList and missing
     * from the lookup produces one fail entry per repetition.
     */
    private List<MdtProductInfoResponse.FailData> getProductFailList(List<String> productCodeList, List<String> codeList, List<MdtProductInfoResponse.FailData> failList) {
        for(String code : codeList){
            if(!productCodeList.contains(code)){
                MdtProductInfoResponse.FailData failData = new MdtProductInfoResponse.FailData();
                failData.setSkuId(code);
                failData.setReason("标品ID不存在");
                failList.add(failData);
            }
        }
        return failList;
    }

}
