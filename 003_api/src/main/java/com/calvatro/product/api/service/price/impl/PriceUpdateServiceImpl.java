/*
 * Applies price and price-strategy changes sent for merchant products and store products. Each
 * batch is validated, each rejected SKU gets a failure entry instead of aborting the batch, and
 * the remaining rows go to MpPriceAuditManage for saving. Each of the four public entry points
 * creates an operation-log pid that is passed to every save call, sets the company id on
 * SystemContext, and returns a response whose fail list gathers rejected SKUs in the order they
 * are found. The private helpers share the rest: request checks, merchant and store existence
 * lookups through MerchantService and StoreService, price-row queries through
 * MerchantProductPriceMapper, and filters that move unknown codes into the fail list.
 */
package com.calvatro.product.api.service.price.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.product.api.common.ProductExceptionUtil;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.product.MdtProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.limiter.Limiter;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.product.MpPriceAuditManage;
import com.calvatro.product.business.manage.product.ProductDismountManage;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.MdtQueryProductRequestDTO;
import com.calvatro.product.model.dto.mp.MdtQueryStoreProductListDTO;
import com.calvatro.product.model.dto.product.SyncMerchantProductDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.price.SyncMerchantProductPriceVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.BeanUtils;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.constant.CommonConstant;
import ody.soa.merchant.MerchantService;
import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.request.StoreQueryStoreInfoByStoreIdsRequest;
import ody.soa.merchant.request.StoreQueryStoreOrgInfoByIdRequest;
import ody.soa.merchant.response.ChannelQueryChannelResponse;
import ody.soa.merchant.response.MerchantGetMerchantInfoByIdResponse;
import ody.soa.merchant.response.StoreQueryStoreInfoByStoreIdsResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.product.PriceUpdateService;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;
import ody.soa.product.model.DoLogTagDTO;
import ody.soa.product.request.MdtQueryStoreProductListCountRequest;
import ody.soa.product.request.MdtUpdateAllPriceStrategyRequest;
import ody.soa.product.request.PriceUpdateMerchantProductPriceRequest;
import ody.soa.product.request.PriceUpdateStoreProductPriceRequest;
import ody.soa.product.request.PriceUpdateStoreProductPriceStrategyRequest;
import ody.soa.product.request.model.PriceStrategyUpdateDataDTO;
import ody.soa.product.request.model.PriceUpdateDataDTO;
import ody.soa.product.response.MdtQueryStoreProductListCountResponse;
import ody.soa.product.response.MdtQueryStoreProductListResponse;
import ody.soa.product.response.MdtUpdateAllPriceStrategyResponse;
import ody.soa.product.response.PriceUpdateResponse;
import ody.soa.product.response.SyncProductInfoResponse;
import ody.soa.product.response.SyncProductInfoResponse.FailData;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered both as the Spring bean "PriceUpdateService" and, through SoaServiceRegister, as the
 * implementation of the PriceUpdateService interface.
 */
@Service("PriceUpdateService")
@SoaServiceRegister(interfaceClass = PriceUpdateService.class)
public class PriceUpdateServiceImpl implements PriceUpdateService {


    private final static Logger logger = LoggerFactory.getLogger(PriceUpdateServiceImpl.class);

    /**
     * Reads price rows, both merchant-level by merchant and code and store-level by merchant,
     * optional store and code; used by queryMerchantProductPrices and queryStoreProductPrice.
     */
    @Resource
    private MerchantProductPriceMapper merchantProductPriceMapper;

    /**
     * Used for store lookups: organisation info when checking that a store exists, and bulk store
     * info when reading a store's price coefficient.
     */
    @Autowired
    private StoreService storeService;

    /**
     * Only used by validateMerchantInfo to confirm the merchant exists before any price rows are
     * read.
     */
    @Autowired
    private MerchantService merchantService;

    /**
     * Lists store product rows by query conditions; both store-level entry points use it to find
     * which requested codes exist in the store.
     */
    @Resource
    private ProductMapper productMapper;

    /**
     * Receives every write in this class: merchant, store, reference settlement and cost price
     * saves, plus the strategy-and-price update.
     */
    @Autowired
    private MpPriceAuditManage mpPriceAuditManage;

    /**
     * Supplies the product rows that updateAllPriceLevel works on, selected from the request's
     * filters.
     */
    @Resource
    private MdtProductMapper mdtProductMapper;

    /**
     * Only used at the end of updateAllPriceLevel to count products matching the request, which
     * becomes modifyCount.
     */
    @Autowired
    private MpInfoManage productManage;

    /**
     * Given the validated merchant rows before the price maps are built; its returned list
     * replaces them for all later steps.
     */
    @Autowired
    private ProductDismountManage productDismountManage;


    /**
     * 门店通更新商家商品价格
     */
    @Override
    @Limiter
    public OutputDTO<PriceUpdateResponse> updateMerchantProductPrice(InputDTO<PriceUpdateMerchantProductPriceRequest> inputDTO) {
        // Logs the whole request as JSON before any validation, so even rejected requests leave a
        // trace.
        logger.info(" PriceUpdateServiceImpl ----> updateMerchantProductPrice 门店通更新商家商品价格请求：{}", JSON.toJSONString(inputDTO));
        //写入生成日志
        String pid = DoLogUtil.createRootOptLog(SceneEnum.updateMerchantProductPrice, NodeEnum.PARAM, inputDTO.getData().getOperator(), inputDTO.getData());
        // Business exceptions from the checks below become product error outputs and any other
        // exception becomes a system error output; log creation above runs before this guard.
        try {
            // Set before any mapper or manage call, so every lookup and save below runs under the
            // fixed CommonConstant company id.
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            //一 校验参数
            PriceUpdateMerchantProductPriceRequest updateMerchantProductPriceRequest = inputDTO.getData();
            // The response is filled in before validation so that each early return still carries
            // merchantId, serialNo and the shared failList, which later steps keep adding to by
            // reference.
            PriceUpdateResponse response = new PriceUpdateResponse();
            List<FailData> failList = new ArrayList<>();
            Long merchantId = updateMerchantProductPriceRequest.getMerchantId();
            response.setMerchantId(merchantId);
            String serialNo = updateMerchantProductPriceRequest.getSerialNo();
            response.setSerialNo(serialNo);
            response.setFailList(failList);
            // Request-level problems throw, while row-level problems go into failList; only rows
            // with a SKU and a non-negative price come back. If none come back, the caller gets
            // success plus the failures.
            List<PriceUpdateDataDTO> filteredDataList = this.checkRequestParams(updateMerchantProductPriceRequest, failList);
            if (filteredDataList.isEmpty()) {
                return OutputUtil.success(response);
            }

            // 校验商家信息
            this.validateMerchantInfo(merchantId);

            // 校验商家商品
            List<String> filteredProductCodeList = filteredDataList.stream().map(PriceUpdateDataDTO::getSkuId).collect(Collectors.toList());
            // Fetches merchant price rows for the codes that passed validation; a code with no row
            // does not exist for this merchant.
            List<SyncMerchantProductPriceVO> existMerchantProductPriceList = this.queryMerchantProductPrices(merchantId, filteredProductCodeList);
            // Codes in this set are the only ones that go on to be saved.
            Set<String> existProductCode = existMerchantProductPriceList.stream().map(SyncMerchantProductPriceVO::getCode).collect(Collectors.toSet());
            // Each requested code that is absent gets a failure with reason 标品ID不存在; the next line
            // then drops those rows. A code repeated in the request is reported once per
            // occurrence.
            this.filterNotExistMerchantProductCode(existProductCode, filteredProductCodeList, failList);
            filteredDataList = filteredDataList.stream().filter(item -> existProductCode.contains(item.getSkuId())).collect(Collectors.toList());
            // Checked after the missing codes were recorded, so an all-unknown batch returns
            // success together with one failure per code.
            if (CollectionUtils.isEmpty(existMerchantProductPriceList)) {
                return OutputUtil.success(response);
            }
            //更新拆卸品价格

            filteredDataList= productDismountManage.updateProductDismountPrice(filteredDataList,merchantId,pid);

            // Built from the dismount manager's output. When a SKU appears twice the later entry
            // wins, for example A at 5.00 then A at 6.00 gives A → 6.00.
            Map<String, BigDecimal> filteredCodePriceMap = filteredDataList.stream().collect(Collectors.toMap(PriceUpdateDataDTO::getSkuId, PriceUpdateDataDTO::getPrice,(v1, v2) -> v2));

            // Rows without a reference settlement price are filtered out first, because
            // Collectors.toMap throws on null values; a SKU that is left out keeps its current
            // value.
            Map<String, BigDecimal> filteredCodeRefSetPriceMap = filteredDataList.stream().filter(item -> item.getReferenceSettlementPrice() != null)
                    .collect(Collectors.toMap(PriceUpdateDataDTO::getSkuId, PriceUpdateDataDTO::getReferenceSettlementPrice, (v1, v2) -> v2));

            // Same null filtering for cost price, so only rows that carry a cost price are passed
            // to the cost save.
            Map<String, BigDecimal> costPriceMap = filteredDataList.stream().filter(item -> item.getCostPrice() != null)
                    .collect(Collectors.toMap(PriceUpdateDataDTO::getSkuId, PriceUpdateDataDTO::getCostPrice, (v1, v2) -> v2));

            // Store-level price rows for every existing code under the merchant, with no store id
            // given; the save below gets them together with the merchant rows and the new prices.
            List<SyncMerchantProductPriceVO> storeProductPriceList = this.queryStoreProductPrice(merchantId, null, new ArrayList(existProductCode));
            //二 存储数据
            mpPriceAuditManage.savePriceUpdateRelatedDataWithTx(existMerchantProductPriceList, storeProductPriceList, filteredCodePriceMap, failList, merchantId, pid);
            // The reference settlement and cost saves each get a new empty list rather than
            // failList, so anything they add there does not reach the response.
            mpPriceAuditManage.saveRreferenceSettlementPriceUpdateRelatedDataWithTx(filteredCodeRefSetPriceMap, new ArrayList<>(), merchantId, pid);
            mpPriceAuditManage.saveCostPriceUpdateRelatedDataWithTx(costPriceMap, new ArrayList<>(), merchantId, pid);
            //三 返回更新结果
            return OutputUtil.success(response);
        } catch (OdyBusinessException ex) {
            // Converts the business exception into the product error output instead of letting it
            // propagate.
            return ProductExceptionUtil.throwProductException(ex);
        } catch (Exception ex) {
            // Any other failure, including runtime errors from the remote calls, becomes a system
            // error output.
            return ProductExceptionUtil.throwSystemException(ex);
        }
    }

    /**
     * Wraps the store ids in a bulk store-info request and returns the raw output; callers read
     * getData() directly and take the first entry's price coefficient.
     */
    private OutputDTO<List<StoreQueryStoreInfoByStoreIdsResponse>> queryStoreInfos(List<Long> storeIds) {
        InputDTO<StoreQueryStoreInfoByStoreIdsRequest> storeInfoByStoreIdsRequestInputDTO = new InputDTO<>();
        StoreQueryStoreInfoByStoreIdsRequest storeQueryStoreInfoByStoreIdsRequest = new StoreQueryStoreInfoByStoreIdsRequest();
        storeQueryStoreInfoByStoreIdsRequest.setStoreIds(storeIds);
        storeInfoByStoreIdsRequestInputDTO.setData(storeQueryStoreInfoByStoreIdsRequest);
        return this.storeService.queryStoreInfoByStoreIdsList(storeInfoByStoreIdsRequestInputDTO);
    }

    /**
     * Merchant price rows for one merchant limited to the given codes; callers treat each row's
     * code as proof the merchant product exists.
     */
    private List<SyncMerchantProductPriceVO> queryMerchantProductPrices(Long merchantId, List<String> filteredProductCodeList) {
        SyncMerchantProductDTO params = new SyncMerchantProductDTO();
        params.setMerchantId(merchantId);
        params.setCodeList(filteredProductCodeList);
        return merchantProductPriceMapper.getMerchantProductPriceByCodeAndMerchantId(params);
    }

    /**
     * Adds a 标品ID不存在 failure for each listed code not in the set, keeping list order; the list
     * itself is not changed.
     */
    private void filterNotExistMerchantProductCode(Set<String> existProductCode, List<String> productCodeList, List<FailData> failList) {
        for (String productCode : productCodeList) {
            if (!existProductCode.contains(productCode)) {
                FailData failData = new FailData();
                failData.setSkuId(productCode);
                failData.setReason("标品ID不存在");
                failList.add(failData);
            }
        }
    }

    /**
     * 校验商家信息
     */
    private void validateMerchantInfo(Long merchantId) {
        // Passes the bare merchant id as the request payload; a missing merchant surfaces as a
        // business exception, which the caller's catch turns into an error output.
        InputDTO<Long> merchantSOAInDTO = new InputDTO<>();
        merchantSOAInDTO.setData(merchantId);
        OutputDTO<MerchantGetMerchantInfoByIdResponse> merchantInfoByIdOutput = this.merchantService.getMerchantInfoById(merchantSOAInDTO);
        if (!this.checkMerchantNull(merchantInfoByIdOutput)) {
            throw OdyExceptionFactory.businessException("791011");
        }
    }

    /**
     * Despite its name, returns true only when the output, its data and the merchant id inside it
     * are all present, meaning the merchant was found.
     */
    private boolean checkMerchantNull(OutputDTO<MerchantGetMerchantInfoByIdResponse> merchantInfoByIdOutput) {
        if (null == merchantInfoByIdOutput) {
            return false;
        }
        if (null == merchantInfoByIdOutput.getData()) {
            return false;
        }
        if (null == merchantInfoByIdOutput.getData().getMerchantId()) {
            return false;
        }
        return true;
    }


    /**
     * Checks run in a fixed order and the first failure throws: request present, merchant id
     * present, data list non-empty, at most 200 rows (200 passes, 201 throws), serial number not
     * blank.
     */
    private List<PriceUpdateDataDTO> checkRequestParams(PriceUpdateMerchantProductPriceRequest updateMerchantProductPriceRequest, List<FailData> failList) {
        if (null == updateMerchantProductPriceRequest) {
            logger.info("data参数不能为空");
            throw OdyExceptionFactory.businessException("791001");
        }
        if (null == updateMerchantProductPriceRequest.getMerchantId()) {
            logger.info("商家ID为空");
            throw OdyExceptionFactory.businessException("791002");
        }
        List<PriceUpdateDataDTO> dataList = updateMerchantProductPriceRequest.getDataList();
        if (null == dataList || dataList.isEmpty()) {
            logger.info("dataList参数不能为空");
            throw OdyExceptionFactory.businessException("791004");
        }
        if (dataList.size() > 200) {
            logger.info("dataList最大200");
            throw OdyExceptionFactory.businessException("791005");
        }

        if (StringUtils.isBlank(updateMerchantProductPriceRequest.getSerialNo())) {
            logger.info("流水号，必填参数不能为空！");
            throw OdyExceptionFactory.businessException("105028");
        }

        // Rows that fail a check are recorded and skipped, so one bad row never blocks the others.
        List<PriceUpdateDataDTO> filteredDataList = new ArrayList<>();
        //商品编号必须存在 商品价格必须大等于0
        for (PriceUpdateDataDTO priceUpdateDataDTO : dataList) {
            // StringUtils.isEmpty rejects only null and "", so a SKU made only of spaces passes
            // this check and is later reported as not existing.
            if (StringUtils.isEmpty(priceUpdateDataDTO.getSkuId())) {
                FailData failData = new FailData();
                failData.setSkuId(priceUpdateDataDTO.getSkuId());
                failData.setReason("标品ID为空");
                failList.add(failData);
                continue;
            }

            if (null == priceUpdateDataDTO.getPrice()) {
                FailData failData = new FailData();
                failData.setSkuId(priceUpdateDataDTO.getSkuId());
                failData.setReason("商品价格为空");
                failList.add(failData);
                continue;
            }

            // Zero is accepted; only strictly negative prices such as -0.01 are rejected, and this
            // happens before rounding.
            if (priceUpdateDataDTO.getPrice().compareTo(BigDecimal.ZERO) < 0) {
                FailData failData = new FailData();
                failData.setSkuId(priceUpdateDataDTO.getSkuId());
                failData.setReason("商品价格小于零");
                failList.add(failData);
                continue;
            }
            // Rounds to two places half-up in place on the caller's DTO, for example 12.345 →
            // 12.35 and 12.344 → 12.34, so later maps see rounded prices.
            priceUpdateDataDTO.setPrice(priceUpdateDataDTO.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP));
            filteredDataList.add(priceUpdateDataDTO);
        }
        return filteredDataList;
    }

    /**
     * 门店通更新商品价格
     */
    @Override
    @Limiter
    public OutputDTO<PriceUpdateResponse> updateStoreProductPrice(InputDTO<PriceUpdateStoreProductPriceRequest> inputDTO) {
        // Same logging pattern as the merchant path; the operation log records the whole InputDTO
        // rather than only its data.
        logger.info(" PriceUpdateServiceImpl ----> updateStoreProductPrice 门店通更新商品价格请求：{}", JSON.toJSONString(inputDTO));
        //写入生成日志
        String pid = DoLogUtil.createRootOptLog(SceneEnum.updateStoreProductPrice, NodeEnum.PARAM, inputDTO.getData().getOperator(), inputDTO);
        try {
            // Fixes the company id before the store lookup and the product query, which are both
            // scoped by it.
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            //一 校验参数
            PriceUpdateStoreProductPriceRequest request = inputDTO.getData();
            // The type value 0 makes store id mandatory; this overload only checks request-level
            // fields and returns nothing.
            checkRequestParams(request, 0);
            Long merchantId = request.getMerchantId();
            Long storeId = request.getStoreId();
            List<PriceUpdateDataDTO> dataList = request.getDataList();
            List<FailData> failList = new ArrayList<>();
            List<PriceUpdateDataDTO> requestDataList = new ArrayList<>();
            PriceUpdateResponse response = new PriceUpdateResponse();
            response.setMerchantId(merchantId);
            response.setStoreId(storeId);

            String serialNo = request.getSerialNo();
            response.setSerialNo(serialNo);
            response.setFailList(failList);

            // Store lookup restricted to this merchant, so a store belonging to another merchant
            // is treated as not found.
            InputDTO<StoreQueryStoreOrgInfoByIdRequest> storeInputDto = new InputDTO<>();
            StoreQueryStoreOrgInfoByIdRequest storeRequest = new StoreQueryStoreOrgInfoByIdRequest();
            storeRequest.setStoreId(storeId);
            storeRequest.setCompanyId(CommonConstant.COMPANY_ID);
            storeRequest.setMerchantIds(Lists.newArrayList(merchantId));
            storeInputDto.setData(storeRequest);
            OutputDTO<StoreQueryStoreOrgInfoByIdResponse> storeOutPutDto = storeService.queryStoreOrgInfoById(storeInputDto);
            // checkStoreNull is false when the output, its data or its store id is missing, and
            // the request is then rejected with a business exception.
            if (!this.checkStoreNull(storeOutPutDto)) {
                throw OdyExceptionFactory.businessException("791010");
            }

            // Logs the store info that was found; it is not used further in this method.
            logger.info("店铺信息:{}", JSON.toJSONString(storeOutPutDto.getData()));
            //商品编号必须存在 商品价格必须大等于0
            for (PriceUpdateDataDTO syncProductDataDTO : dataList) {
                // Same row rules as the merchant path, written inline here: SKU present, price
                // present and not negative.
                if (StringUtils.isEmpty(syncProductDataDTO.getSkuId())) {
                    FailData failData = new FailData();
                    failData.setSkuId(syncProductDataDTO.getSkuId());
                    failData.setReason("标品ID为空");
                    failList.add(failData);
                    continue;
                }

                if (null == syncProductDataDTO.getPrice()) {
                    FailData failData = new FailData();
                    failData.setSkuId(syncProductDataDTO.getSkuId());
                    failData.setReason("商品价格为空");
                    failList.add(failData);
                    continue;
                }

                if (syncProductDataDTO.getPrice().compareTo(BigDecimal.ZERO) < 0) {
                    FailData failData = new FailData();
                    failData.setSkuId(syncProductDataDTO.getSkuId());
                    failData.setReason("商品价格小于零");
                    failList.add(failData);
                    continue;
                }

                // Half-up rounding to two places, for example 3.005 → 3.01, changing the request
                // DTO in place.
                syncProductDataDTO.setPrice(syncProductDataDTO.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP));
                requestDataList.add(syncProductDataDTO);
            }

            // An empty list after row checks returns success with only the recorded failures and
            // skips the database lookups.
            if (requestDataList.isEmpty()) {
                return OutputUtil.success(response);
            }

            // Loads live store product rows (data_type 3, not deleted) for the distinct requested
            // codes, all in one query for the store and merchant.
            List<ProductPO> listStoreProudct = productMapper.list(new Q().eq("store_id", storeId).eq("merchant_id", merchantId)
                    .in("code", requestDataList.stream().map(a -> a.getSkuId()).distinct().collect(Collectors.toList()))
                    .eq("data_type", 3).eq("is_deleted", 0));

            // Collects SKUs rejected during the eligibility loop so they can be removed from
            // requestDataList afterwards.
            List<String> outSkuId = Lists.newArrayList();
            //该渠道价格可以被修改
            List<String> MDT_O2O_CHANNEL_CODE_LIST = ConfigReadUtil.getO2OChannelCodeList();
            // Editable channels are the configured list plus every channel whose mode is "O+O";
            // queryChannel makes a remote call on each request.
            Set<String> supportModifyChannelCode = new HashSet<>(MDT_O2O_CHANNEL_CODE_LIST);
            supportModifyChannelCode.addAll(queryChannel("O+O"));
            // For each row, a SKU is rejected when it has no store product, when its price level
            // is not 2, or when its channel is not in the editable set.
            for(PriceUpdateDataDTO priceUpdateDataDTO : requestDataList){
                // With no store products at all, every remaining row fails as not existing.
                if(CollectionUtils.isEmpty(listStoreProudct)){
                    FailData failData = new FailData();
                    failData.setSkuId(priceUpdateDataDTO.getSkuId());
                    failData.setReason("标品ID不存在");
                    failList.add(failData);
                    outSkuId.add(priceUpdateDataDTO.getSkuId());
                    continue;
                }else{
                    // If several store products share a code, only the first one in the query
                    // result decides the checks below.
                    List<ProductPO> sameCodeProducts = listStoreProudct.stream().filter(a -> a.getCode().equals(priceUpdateDataDTO.getSkuId())).collect(Collectors.toList());
                    if(CollectionUtils.isNotEmpty(sameCodeProducts)){
                        //不是店铺管控的时
                        if(sameCodeProducts.get(0).getPriceLevel() != 2){
                            FailData failData = new FailData();
                            failData.setSkuId(sameCodeProducts.get(0).getCode());
                            failData.setReason("仅支持修改价格策略是店铺管控的商品价格");
                            failList.add(failData);
                            outSkuId.add(sameCodeProducts.get(0).getCode());
                        }else{
                            //其他渠道提示B2C渠道的商品价格不能修改
                            if(!supportModifyChannelCode.contains(sameCodeProducts.get(0).getChannelCode())){
                                // A level-2 product on a channel outside the editable set is
                                // rejected with the B2C reason.
                                FailData failData = new FailData();
                                failData.setSkuId(sameCodeProducts.get(0).getCode());
                                failData.setReason("无法更改B2C渠道的商品价格");
                                failList.add(failData);
                                outSkuId.add(sameCodeProducts.get(0).getCode());
                            }
                        }
                    }else{
                        // Rows whose code is missing from an otherwise non-empty result fail as
                        // not existing.
                        FailData failData = new FailData();
                        failData.setSkuId(priceUpdateDataDTO.getSkuId());
                        failData.setReason("标品ID不存在");
                        failList.add(failData);
                        outSkuId.add(priceUpdateDataDTO.getSkuId());
                    }
                }
            }

            response.setFailList(failList);
            //过滤掉失败的
            requestDataList = requestDataList.stream().filter(a -> !outSkuId.contains(a.getSkuId())).collect(Collectors.toList());

            // If every row was rejected, nothing is written and the response lists the failures.
            if (requestDataList.isEmpty()) {
                return OutputUtil.success(response);
            }

            // Later duplicates win, matching the merchant path's merge rule.
            Map<String, BigDecimal> priceMap = requestDataList.stream().collect(Collectors.toMap(PriceUpdateDataDTO::getSkuId, PriceUpdateDataDTO::getPrice,(v1, v2) -> v2));
            // The manage call gets the response and failList, so it can add its own failures
            // directly to what is returned.
            mpPriceAuditManage.updateStoreProuctPrice(response, failList, priceMap, merchantId, storeId, serialNo, pid);

            // Only rows with a reference settlement price take part; null values must be left out
            // before toMap.
            Map<String, BigDecimal> referenceSettlementPriceMap = requestDataList.stream().filter(item -> item.getReferenceSettlementPrice() != null)
                    .collect(Collectors.toMap(PriceUpdateDataDTO::getSkuId, PriceUpdateDataDTO::getReferenceSettlementPrice, (v1, v2) -> v2));
            // Runs after the price update, with the same response, failList, serial number and log
            // pid.
            mpPriceAuditManage.updateStorereferenceSettlementPrice(response, failList, referenceSettlementPriceMap, merchantId, storeId, serialNo, pid);
            //三 返回更新结果
            return OutputUtil.success(response);
        } catch (OdyBusinessException ex) {
            // Business failures from validation or the manage calls become the product error
            // output.
            return ProductExceptionUtil.throwProductException(ex);
        } catch (Exception ex) {
            // Any other exception becomes the system error output.
            return ProductExceptionUtil.throwSystemException(ex);
        }
    }

    /**
     * storeId may be null, as when the merchant path asks for store rows across all stores of a
     * merchant; the mapper receives it unchanged.
     */
    private List<SyncMerchantProductPriceVO> queryStoreProductPrice(Long merchantId, Long storeId, List<String> codeList) {
        SyncMerchantProductDTO params = new SyncMerchantProductDTO();
        params.setMerchantId(merchantId);
        params.setStoreId(storeId);
        params.setCodeList(codeList);
        return merchantProductPriceMapper.getMerchantProductPriceByCode(params);
    }

    /**
     * 门店通更新店铺商品价格管控方式
     */
    @Override
    public OutputDTO<PriceUpdateResponse> updateStoreProductPriceStrategy(InputDTO<PriceUpdateStoreProductPriceStrategyRequest> inputDTO) {
        // This entry point has no Limiter annotation, unlike the two price-update methods.
        logger.info(" PriceUpdateServiceImpl ----> updateStoreProductPriceStrategy");
        logger.info("店铺商品商品价格管控方式请求：" + JSON.toJSONString(inputDTO));
        //写入生成日志
        String pid = DoLogUtil.createRootOptLog(SceneEnum.updateStoreProductPriceStrategy, NodeEnum.PARAM, inputDTO.getData().getOperator(), inputDTO);
        try {
            // Company id set before the store lookup and product queries below.
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            //一 校验参数
            PriceUpdateStoreProductPriceStrategyRequest updateStoreProductPriceStrategyRequest = inputDTO.getData();
            // Response prepared first so each early return carries merchant, store, serial number
            // and the failures collected so far.
            PriceUpdateResponse response = new PriceUpdateResponse();
            Long merchantId = updateStoreProductPriceStrategyRequest.getMerchantId();
            response.setMerchantId(merchantId);
            Long storeId = updateStoreProductPriceStrategyRequest.getStoreId();
            response.setStoreId(storeId);
            String serialNo = updateStoreProductPriceStrategyRequest.getSerialNo();
            response.setSerialNo(serialNo);
            List<FailData> failList = new ArrayList<>();
            response.setFailList(failList);
            //参数校验
            List<PriceStrategyUpdateDataDTO> filteredDataList = this.checkRequestParams(updateStoreProductPriceStrategyRequest, failList);
            // If no row survives, success is returned without any store lookup.
            if (filteredDataList.isEmpty()) {
                return OutputUtil.success(response);
            }

            //校验店铺是否存在
            this.validateStoreInfo(storeId, merchantId);

            //按商品编码整理目标价格策略
            Map<String, Integer> filteredPriceStrategyMap = filteredDataList.stream().collect(Collectors.toMap(k -> k.getSkuId(), k -> k.getPriceStrategy(), (v1, v2) -> v2));
            // Built from the map's keys, so duplicate SKUs collapse to one with the last strategy,
            // for example A→2 then A→3 leaves A→3.
            List<String> filteredStoreProductCodeList = new ArrayList<>(filteredPriceStrategyMap.keySet());

            //查询门店商品
            List<ProductPO> storeProducts = productMapper.list(new Q().eq("store_id", storeId).eq("merchant_id", merchantId).in("code", filteredStoreProductCodeList)
                    .eq("data_type", 3).eq("is_deleted", 0));

            //过滤非数据库存在的门店商品
            Set<String> existCodes = storeProducts.stream().map(ProductPO::getCode).collect(Collectors.toSet());
            // Requested codes with no live store product get a 标品ID不存在 failure.
            this.filterNotExistStoreProductCode(existCodes, filteredStoreProductCodeList, failList);

            //渠道过滤（当前保留全部门店商品）
            List<ProductPO> o2oChannelStoreProducts = filterNotO2oChannelStoreProductCode(storeProducts, failList);
            // An empty store product list ends the request with only the failures.
            if (o2oChannelStoreProducts.isEmpty()) {
                return OutputUtil.success(response);
            }

            //过滤下价格管控方式没有区别的商品
            List<ProductPO> needUpdateStrategyStoreProduct = o2oChannelStoreProducts.stream().filter(productPO -> {
                // Never null here, because storeProducts was queried with exactly the map's keys.
                Integer strategy = filteredPriceStrategyMap.get(productPO.getCode());
                // Products already at the requested strategy are dropped without any failure
                // entry, since nothing needs to change.
                boolean isNeedUpdate = !strategy.equals(productPO.getPriceLevel());
                if(isNeedUpdate){
                    // Sets the new level on the loaded row so the save below writes the target
                    // strategy.
                    productPO.setPriceLevel(strategy);
                }
                return isNeedUpdate;
            }).collect(Collectors.toList());

            //查询商家商品价格
            List<SyncMerchantProductPriceVO> merchantProductPriceList = queryMerchantProductPrices(merchantId, new ArrayList(existCodes));
            // Any merchant row with a null price aborts the whole request before writing, even for
            // products whose strategy was not changing.
            long count = merchantProductPriceList.stream().filter(item -> item.getPrice() == null).count();
            // Thrown as a business exception, which the catch below turns into a product error
            // output.
            if(count > 0L){
                throw OdyExceptionFactory.businessException("100132",  "商家商品价格缺失，请维护后再操作！");
            }

            //过滤非商家存在的门店商品
            needUpdateStrategyStoreProduct = this.filterNotExistInMerchantCode(merchantProductPriceList, needUpdateStrategyStoreProduct, failList);
            // After removing products missing at merchant level, an empty list returns success
            // with the failures.
            if (CollectionUtils.isEmpty(needUpdateStrategyStoreProduct)) {
                return OutputUtil.success(response);
            }
            //调用商家接口获取店铺信息
            List<Long> storeIds = needUpdateStrategyStoreProduct.stream().map(ProductPO::getStoreId).distinct().collect(Collectors.toList());
            // Every product here came from the single store queried above, so this asks for one
            // store's info.
            OutputDTO<List<StoreQueryStoreInfoByStoreIdsResponse>> storeInfos = queryStoreInfos(storeIds);

            //获取价格系数
            Optional<StoreQueryStoreInfoByStoreIdsResponse> coefficientOptional = storeInfos.getData().stream().findFirst();
            // Uses the first store's coefficient, or 1 when no store or coefficient comes back, so
            // missing data leaves prices equal to merchant prices.
            BigDecimal storePriceCoefficient = coefficientOptional.isPresent() && coefficientOptional.get().getPriceCoefficient() != null
                    ? coefficientOptional.get().getPriceCoefficient() : BigDecimal.ONE;

            //计算门店商品价格
            Map<String, BigDecimal> merchantProductPriceMap = merchantProductPriceList.stream().collect(Collectors.toMap(k -> k.getCode(), k -> k.getPrice(), (v1, v2) -> v2));
            // Store price = merchant price × coefficient, not rounded; for example 20.00 × 0.90
            // gives 18.0000, because the scales add up.
            Map<String, BigDecimal> storePriceMap = new HashMap<>();
            for (ProductPO productPO : needUpdateStrategyStoreProduct) {
                String code = productPO.getCode();
                // The lookup cannot be null: unknown codes were filtered out and null prices
                // caused a throw above.
                storePriceMap.put(code, merchantProductPriceMap.get(code).multiply(storePriceCoefficient));
            }

            //查询原门店商品价格
            List<SyncMerchantProductPriceVO> storeProductPriceList = queryStoreProductPrice(merchantId, storeId
                    , needUpdateStrategyStoreProduct.stream().map(ProductPO::getCode).collect(Collectors.toList()));

            // Maps each existing store price row id to the request's serial number, parsed as a
            // Long; a non-numeric serial number throws here and becomes a system error output.
            Map<Long, Long> productIdSerialNoMap = new HashMap<>();
            // Rows for products with no store price row yet get no entry in this map.
            storeProductPriceList.forEach(storeProductPriceVO -> {
                productIdSerialNoMap.put(storeProductPriceVO.getId(), Long.valueOf(serialNo));
            });
            //二 更新商品的价格策略及价格
            response = (PriceUpdateResponse) mpPriceAuditManage.updatePriceStrategyAndStoreProductPriceWithTx(needUpdateStrategyStoreProduct, storeProductPriceList, storePriceMap, response, productIdSerialNoMap, pid);
            //三 返回更新结果
            return OutputUtil.success(response);
        } catch (OdyBusinessException ex) {
            // Business exceptions, including the missing-price one, become product error outputs.
            return ProductExceptionUtil.throwProductException(ex);
        } catch (Exception ex) {
            // Other exceptions, such as a serial number parse failure, become system error
            // outputs.
            return ProductExceptionUtil.throwSystemException(ex);
        }
    }


    /**
     * 批量修改商品价格策略
     */
    @Override
    public OutputDTO<MdtUpdateAllPriceStrategyResponse> updateAllPriceLevel(InputDTO<MdtUpdateAllPriceStrategyRequest> inputDTO) {
        // There is no try/catch in this method, so exceptions thrown below, including the
        // missing-price business exception, propagate to the caller instead of becoming an output.
        MdtUpdateAllPriceStrategyRequest request = inputDTO.getData();
        // Invalid parameters return a fail output with code "1" instead of throwing.
        if (CollectionUtils.isEmpty(request.getMerchantIds()) || CollectionUtils.isEmpty(request.getStoreIds())) {
            return OutputUtil.fail("1", "参数异常");
        }
        // stockStrategy is optional, but when present its string form must be in
        // MP_STOCK_STRATEGY_LIST.
        if (request.getStockStrategy() != null && !MpCommonConstant.MP_STOCK_STRATEGY_LIST.contains(String.valueOf(request.getStockStrategy()))) {
            return OutputUtil.fail("1", "参数异常");
        }

        // The only accepted strategies are the string forms of the two price-level codes that the
        // strategy check also uses.
        List<String> priceList = Arrays.asList(MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_2.getCode().toString(), MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_3.getCode().toString());
        // updatePriceStrategy must be one of them, and a null value fails too; priceStrategy, used
        // as a filter, is optional but checked the same way when present.
        if (!priceList.contains(request.getUpdatePriceStrategy()) || (request.getPriceStrategy() != null && !priceList.contains(String.valueOf(request.getPriceStrategy())))) {
            return OutputUtil.fail("1", "参数异常");
        }

        // A caller-supplied pid makes this a child log under that pid; without one a new root log
        // is started.
        String pid;
        if (StringUtils.isEmpty(inputDTO.getData().getPid())) {
            pid = DoLogUtil.createRootOptLog(SceneEnum.updateAllPriceLevel, NodeEnum.PARAM, inputDTO.getData().getOperator(), inputDTO);
        } else {
            pid = DoLogUtil.createChildOptLog(inputDTO.getData().getPid(), SceneEnum.updateAllPriceLevel, NodeEnum.PARAM, DoLogTagDTO.DoLogTagDTOBuilder.create().build(), inputDTO);
        }

        // Query filters copied from the request by property name; SKU ids are converted to strings
        // because the product code filter takes strings.
        MdtQueryProductRequestDTO mdtQueryProductRequestDTO = new MdtQueryProductRequestDTO();
        BeanUtils.copyProperties(request, mdtQueryProductRequestDTO);
        if (CollectionUtils.isNotEmpty(request.getSkuIds())) {
            List<String> productCode = new ArrayList<>();
            request.getSkuIds().forEach(item -> productCode.add(item.toString()));
            mdtQueryProductRequestDTO.setProductCode(productCode);
        }
        // Set explicitly after the property copy, so the query always receives the request's
        // exclusion list.
        mdtQueryProductRequestDTO.setDelSkuIdList(request.getDelSkuIdList());
        // An empty result returns plain success with no response body.
        List<MdtQueryStoreProductListDTO> mdtQueryStoreProductListDTOS = mdtProductMapper.mdtProductInfoByPage(mdtQueryProductRequestDTO);
        if (CollectionUtils.isEmpty(mdtQueryStoreProductListDTOS)) {
            return OutputUtil.success();
        }

        // Company id is set here, before the per-store lookups and saves.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        //按门店分组更新策略
        Map<Long, List<MdtQueryStoreProductListDTO>> storeProductMap = mdtQueryStoreProductListDTOS.stream().collect(Collectors.groupingBy(MdtQueryStoreProductListResponse::getStoreId));
        // Shared across all stores; failures from every store end up in the single response.
        List<SyncProductInfoResponse.FailData> failList = new ArrayList<>();
        // Stores are processed one after another; a business exception thrown for one store ends
        // the whole loop.
        storeProductMap.forEach((storeId, data) -> {
            // Holds every code of the store, including products that already have the target
            // strategy, and is used for the merchant price check.
            List<String> codeList = data.stream().map(MdtQueryStoreProductListResponse::getSkuId).collect(Collectors.toList());
            //筛选价格策略需要变更的商品
            List<ProductPO> needUpdateStrategyStoreProduct = new ArrayList<>();
            for (MdtQueryStoreProductListDTO item : data) {
                // Only products whose current strategy differs from the requested one become
                // update rows.
                if (!item.getPriceStrategy().equals(request.getUpdatePriceStrategy())) {
                    ProductPO po = new ProductPO();
                    po.setId(item.getId());
                    po.setCode(item.getSkuId());
                    po.setStoreId(item.getStoreId());
                    po.setMerchantId(item.getMerchantId());
                    po.setMerchantProductId(item.getMerchantProductId());
                    // Parsing always succeeds because updatePriceStrategy was checked against the
                    // allowed codes above.
                    po.setPriceLevel(Integer.parseInt(request.getUpdatePriceStrategy()));
                    needUpdateStrategyStoreProduct.add(po);
                }
            }
            //调用商家接口获取店铺信息
            OutputDTO<List<StoreQueryStoreInfoByStoreIdsResponse>> storeInfos = queryStoreInfos(Collections.singletonList(storeId));
            // Null when the lookup returns no store, which sends every product of this store to
            // the failure branch.
            StoreQueryStoreInfoByStoreIdsResponse storeInfoResponse = storeInfos.getData().stream().findFirst().orElse(null);
            // Both a store and at least one product to change are needed; if nothing needs
            // changing, the else branch runs but records nothing.
            if (storeInfoResponse != null && CollectionUtils.isNotEmpty(needUpdateStrategyStoreProduct)) {
                //查询商家商品价格
                List<SyncMerchantProductPriceVO> merchantProductPriceList = queryMerchantProductPrices(storeInfoResponse.getMerchantId(), new ArrayList(codeList));
                // A null merchant price for any of the store's codes aborts the whole batch.
                long count = merchantProductPriceList.stream().filter(item -> item.getPrice() == null).count();
                if(count > 0L){
                    throw OdyExceptionFactory.businessException("100132",  "商家商品价格缺失，请维护后再操作！");
                }

                //过滤非商家存在的门店商品
                needUpdateStrategyStoreProduct = this.filterNotExistInMerchantCode(merchantProductPriceList, needUpdateStrategyStoreProduct, failList);
                // A missing coefficient defaults to 1, leaving store prices equal to merchant
                // prices.
                BigDecimal storePriceCoefficient = storeInfoResponse.getPriceCoefficient() != null
                        ? storeInfoResponse.getPriceCoefficient() : BigDecimal.ONE;
                //计算门店商品价格
                Map<String, BigDecimal> merchantProductPriceMap = merchantProductPriceList.stream().collect(Collectors.toMap(SyncMerchantProductPriceVO::getCode, SyncMerchantProductPriceVO::getPrice, (v1, v2) -> v2));
                Map<String, BigDecimal> storePriceMap = new HashMap<>();
                for (ProductPO productPO : needUpdateStrategyStoreProduct) {
                    String code = productPO.getCode();
                    // A code with no merchant price would get ZERO; otherwise the price is
                    // merchant price × coefficient, for example 10.00 × 1.10 = 11.0000.
                    storePriceMap.put(code, merchantProductPriceMap.containsKey(code) ? merchantProductPriceMap.get(code).multiply(storePriceCoefficient) : BigDecimal.ZERO);
                }
                //二 更新商品的价格策略及价格
                PriceUpdateResponse priceUpdateResponse = new PriceUpdateResponse();

                // Left empty here, so this path passes no serial number for any price row.
                Map<Long, Long> productIdSerialNoMap = new HashMap<>();
                // Checked again because the merchant filter may have removed every product.
                if (CollectionUtils.isNotEmpty(needUpdateStrategyStoreProduct)) {
                    List<SyncMerchantProductPriceVO> storeProductPriceList = queryStoreProductPrice(storeInfoResponse.getMerchantId(), storeId
                            , needUpdateStrategyStoreProduct.stream().map(ProductPO::getCode).collect(Collectors.toList()));

                    // Each store uses a new response; its failures are copied into the shared list
                    // right after.
                    mpPriceAuditManage.updatePriceStrategyAndStoreProductPriceWithTx(needUpdateStrategyStoreProduct,
                            storeProductPriceList, storePriceMap, priceUpdateResponse, productIdSerialNoMap, pid);
                    if (CollectionUtils.isNotEmpty(priceUpdateResponse.getFailList())) {
                        failList.addAll(priceUpdateResponse.getFailList());
                    }
                }
            } else {
                // Every product that needed an update is recorded with reason 店铺信息查询失败 when no
                // store info came back.
                for (ProductPO po : needUpdateStrategyStoreProduct) {
                    SyncProductInfoResponse.FailData failData = new SyncProductInfoResponse.FailData();
                    failData.setSkuId(po.getCode());
                    failData.setReason("店铺信息查询失败");
                    failList.add(failData);
                }
            }

        });

        // modifyCount comes from a separate count query built from the request's filters, not from
        // the number of rows changed above.
        MdtQueryStoreProductListCountRequest requestBody = new MdtQueryStoreProductListCountRequest();
        // Sets the company id on the input wrapper before the count query.
        inputDTO.setCompanyId(CommonConstant.COMPANY_ID);
        BeanUtils.copyProperties(request, requestBody);
        List<MdtQueryStoreProductListCountResponse> listCountResponses = productManage.mdtProductCountByPage(requestBody);
        // Per-group counts are summed as long, then narrowed with intValue.
        int count = listCountResponses.stream().map(MdtQueryStoreProductListCountResponse::getCount).reduce(0L, Long::sum).intValue();

        MdtUpdateAllPriceStrategyResponse response = new MdtUpdateAllPriceStrategyResponse();
        // failCount is the total number of failure entries from all stores.
        response.setFailCount(failList.size());
        response.setModifyCount(count);
        // Each failure is copied by property name into the response's own FailData type.
        response.setFailList(failList.stream().map(item -> com.calvatro.util.BeanUtils.copyProperties(item, MdtUpdateAllPriceStrategyResponse.FailData.class)).collect(Collectors.toList()));
        return OutputUtil.success(response);
    }


    private List<ProductPO> filterNotO2oChannelStoreProductCode(List<ProductPO> storeProducts, List<FailData> failList) {
        return storeProducts.stream().filter(storeProduct -> true).collect(Collectors.toList());
    }

    /**
     * Keeps products whose code has a merchant price row; each one dropped gets the reason
     * 标品ID在商家商品里不存在 as the stream reaches it.
     */
    private List<ProductPO> filterNotExistInMerchantCode(List<SyncMerchantProductPriceVO> merchantProductPriceList, List<ProductPO> needUpdateStrategyStoreProduct
            , List<FailData> failList) {
        Set<String> existInMerchantCodes = merchantProductPriceList.stream().map(SyncMerchantProductPriceVO::getCode).collect(Collectors.toSet());
        return needUpdateStrategyStoreProduct.stream().filter(storeProduct -> {
            boolean isExistInMerchant = existInMerchantCodes.contains(storeProduct.getCode());
            if (!isExistInMerchant) {
                FailData failData = new FailData();
                failData.setSkuId(storeProduct.getCode());
                failData.setReason("标品ID在商家商品里不存在");
                failList.add(failData);
            }
            return isExistInMerchant;
        }).collect(Collectors.toList());
    }

    /**
     * Records a not-existing failure for each requested code with no store product; the code list
     * is not changed.
     */
    private void filterNotExistStoreProductCode(Set<String> existCodes, List<String> filteredStoreProductCodeList, List<FailData> failList) {
        for (String code : filteredStoreProductCodeList) {
            if (!existCodes.contains(code)) {
                FailData failData = new FailData();
                failData.setSkuId(code);
                failData.setReason("标品ID不存在");
                failList.add(failData);
            }
        }
    }

    /**
     * The same store-and-merchant lookup as in updateStoreProductPrice; a missing store throws,
     * otherwise the store info is only logged.
     */
    private void validateStoreInfo(Long storeId, Long merchantId) {
        InputDTO<StoreQueryStoreOrgInfoByIdRequest> storeInputDto = new InputDTO<>();
        StoreQueryStoreOrgInfoByIdRequest storeRequest = new StoreQueryStoreOrgInfoByIdRequest();
        storeRequest.setStoreId(storeId);
        storeRequest.setCompanyId(CommonConstant.COMPANY_ID);
        storeRequest.setMerchantIds(Lists.newArrayList(merchantId));
        storeInputDto.setData(storeRequest);
        OutputDTO<StoreQueryStoreOrgInfoByIdResponse> storeOutPutDto = storeService.queryStoreOrgInfoById(storeInputDto);
        if (!this.checkStoreNull(storeOutPutDto)) {
            throw OdyExceptionFactory.businessException("791010");
        }
        StoreQueryStoreOrgInfoByIdResponse storeInfo = storeOutPutDto.getData();
        logger.info("店铺信息:{}", JSON.toJSONString(storeInfo));
    }

    /**
     * 校验接口参数
     */
    private List<PriceStrategyUpdateDataDTO> checkRequestParams(PriceUpdateStoreProductPriceStrategyRequest request
            , List<FailData> failList) {
        // Same order as the merchant checks, plus a required store id; the first failing check
        // throws.
        if (null == request) {
            logger.info("data参数不能为空");
            throw OdyExceptionFactory.businessException("791001");
        }
        if (null == request.getMerchantId()) {
            logger.info("商家ID为空");
            throw OdyExceptionFactory.businessException("791002");
        }
        if (null == request.getStoreId()) {
            logger.info("店铺ID为空");
            throw OdyExceptionFactory.businessException("791003");
        }
        List<PriceStrategyUpdateDataDTO> dataList = request.getDataList();
        if (null == dataList || dataList.isEmpty()) {
            logger.info("dataList参数为空");
            throw OdyExceptionFactory.businessException("791004");
        }
        if (dataList.size() > 200) {
            logger.info("dataList最大200");
            throw OdyExceptionFactory.businessException("791005");
        }
        if (StringUtils.isBlank(request.getSerialNo())) {
            logger.info("流水号，必填参数不能为空！");
            throw OdyExceptionFactory.businessException("105028");
        }
        // Rows that fail are recorded and skipped; the survivors come back in request order.
        List<PriceStrategyUpdateDataDTO> filteredDataList = new ArrayList<>();
        //商品编号必须存在 商品价格策略必须合规
        for (PriceStrategyUpdateDataDTO priceStrategyUpdateData : dataList) {
            // As elsewhere, a SKU made only of spaces passes this emptiness check.
            if (StringUtils.isEmpty(priceStrategyUpdateData.getSkuId())) {
                FailData failData = new FailData();
                failData.setSkuId(priceStrategyUpdateData.getSkuId());
                failData.setReason("标品ID为空");
                failList.add(failData);
                continue;
            }

            if (null == priceStrategyUpdateData.getPriceStrategy()) {
                FailData failData = new FailData();
                failData.setSkuId(priceStrategyUpdateData.getSkuId());
                failData.setReason("商品价格策略为空");
                failList.add(failData);
                continue;
            }

            // Only the two price-level codes are accepted, compared as int values; any other
            // strategy number fails the row.
            if (priceStrategyUpdateData.getPriceStrategy().intValue() != MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_2.getCode().intValue()
                    && priceStrategyUpdateData.getPriceStrategy().intValue() != MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_3.getCode().intValue()) {
                FailData failData = new FailData();
                failData.setSkuId(priceStrategyUpdateData.getSkuId());
                failData.setReason("商品价格策略不合规");
                failList.add(failData);
                continue;
            }

            filteredDataList.add(priceStrategyUpdateData);
        }
        return filteredDataList;
    }

    /**
     * Store id is required unless type is 1; the only call in this class passes 0, so it is always
     * required there.
     */
    private void checkRequestParams(PriceUpdateStoreProductPriceRequest request, Integer type) {
        if (null == request) {
            logger.info("data参数不能为空");
            throw OdyExceptionFactory.businessException("791001");
        }
        if (null == request.getMerchantId()) {
            logger.info("商家ID为空");
            throw OdyExceptionFactory.businessException("791002");
        }
        if (null == request.getStoreId() && type != 1) {
            logger.info("店铺ID为空");
            throw OdyExceptionFactory.businessException("791003");
        }
        List<PriceUpdateDataDTO> dataList = request.getDataList();
        if (null == dataList || dataList.isEmpty()) {
            logger.info("dataList参数为空");
            throw OdyExceptionFactory.businessException("791004");
        }
        // Same limit of 200 rows as the other request checks.
        if (dataList.size() > 200) {
            logger.info("dataList最大200");
            throw OdyExceptionFactory.businessException("791005");
        }
        if (StringUtils.isBlank(request.getSerialNo())) {
            logger.info("流水号，必填参数不能为空！");
            throw OdyExceptionFactory.businessException("105028");
        }
    }

    /**
     * Returns true only when the output, its data and the store id inside it are all present,
     * meaning the store was found.
     */
    private boolean checkStoreNull(OutputDTO<StoreQueryStoreOrgInfoByIdResponse> storeOutPutDto) {
        if (null == storeOutPutDto) {
            return false;
        }
        if (null == storeOutPutDto.getData()) {
            return false;
        }
        if (null == storeOutPutDto.getData().getStoreId()) {
            return false;
        }
        return true;
    }

    // 查询指定渠道模式下的渠道编码
    private Set<String> queryChannel(String channelMode) {
        // An empty mode returns an empty set without making the remote call.
        if (StringUtils.isEmpty(channelMode)) {
            return new HashSet<>();
        }

        // Asks for channels with isDeleted and isAvailable set to 0 through SoaSdk.invoke, which
        // returns a map whose values are scanned below.
        ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
        request.setIsDeleted(0);
        request.setIsAvailable(0);
        Map<String, ChannelQueryChannelResponse> responseMap = SoaSdk.invoke(request);
        Set<String> channelCodes = new HashSet<>();
        for(ChannelQueryChannelResponse item : responseMap.values()){
            // Exact, case-sensitive match on channel mode; only matching channels' codes are
            // collected.
            if(channelMode.equals(item.getChannelMode())){
                channelCodes.add(item.getChannelCode());
            }
        }
        return channelCodes;
    }
}
