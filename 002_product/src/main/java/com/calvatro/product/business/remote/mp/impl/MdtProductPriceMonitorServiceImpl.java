/*
 * Serves store-side price-change audits over SOA. listProductPriceChangeByPage counts matching
 * audit records, loads the page, and fills in each record's picture URL and merchant name from
 * batched media and merchant lookups. batchAudit validates the request, resolves the audited
 * records to merchant product ids, and updates their audit status. It then sends an update-time
 * message, a search-index message, a cache price refresh and a price event, all for those ids; a
 * third-party sync follows only for audit type 2. Business and other exceptions are passed to
 * ProductExceptionUtil separately.
 */
package com.calvatro.product.business.remote.mp.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.common.ProductExceptionUtil;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.price.MdtMerchantProductPriceAuditMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.manage.UpdateLoadingProductCache;
import com.calvatro.product.business.manage.mp.MpPriceAuditManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductPriceEvent;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.common.UpdateTimeDTO;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.MdtProductPriceMonitorService;
import ody.soa.product.request.MdtProductPriceAuditRequest;
import ody.soa.product.request.MdtProductPriceChangeRequest;
import ody.soa.product.response.MdtProductPriceAuditResponse;
import ody.soa.product.response.MdtProductPriceChangeResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name MdtProductPriceMonitorService and exported through
 * SoaServiceRegister for the matching interface.
 */
@Service("MdtProductPriceMonitorService")
@SoaServiceRegister(interfaceClass=MdtProductPriceMonitorService.class)
public class MdtProductPriceMonitorServiceImpl implements MdtProductPriceMonitorService{

    private static final Logger logger = LoggerFactory.getLogger(MdtProductPriceMonitorServiceImpl.class);

    @Resource
    private MdtMerchantProductPriceAuditMapper mdtMerchantProductPriceAuditMapper;
    @Resource
    private MerchantProdMediaMapper merchantProdMediaMapper;
    @Resource
    private MerchantRpcService merchantRpcService;
    @Resource
    private MpPriceAuditManage mpPriceAuditManage;
    @Resource
    private UpdateLoadingProductCache updateLoadingProductCache;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    @Override
    public OutputDTO<PageResponse<MdtProductPriceChangeResponse>> listProductPriceChangeByPage(InputDTO<MdtProductPriceChangeRequest> inputDTO) {
        logger.info("门店通查询商家商品价格审核列表请求参数: {}", JSON.toJSONString(inputDTO));
        // Read outside the try, so a null inputDTO is not handled by the catches below; a null
        // request fails inside the try and goes to the generic catch.
        MdtProductPriceChangeRequest request = inputDTO.getData();
        try {
            this.checkMdtProductPriceChangeRequest(request);
            // Counting first lets an empty result skip the list query and both lookups.
            int count = mdtMerchantProductPriceAuditMapper.countPriceAuditByParam(request);
            PageResult<MdtProductPriceChangeResponse> pageResult = null;
            if (count > 0) {
                List<MdtProductPriceChangeResponse> resultList = mdtMerchantProductPriceAuditMapper.listPriceAuditByParam(request);
                // Ids are de-duplicated so each product's media is requested once even when it has
                // several audit records on the page.
                List<Long> merchantProductIds = resultList.stream().map(MdtProductPriceChangeResponse::getMerchantProductId).distinct().collect(Collectors.toList());
                Map<Long, List<MerchantProdMediaPO>> mediaMap = this.getMediaMap(merchantProductIds);
                List<Long> merchantIds = resultList.stream().map(MdtProductPriceChangeResponse::getMerchantId).distinct().collect(Collectors.toList());
                Map<Long, MerchantOrgOutDTO> merchantMap = this.getMerchantMap(merchantIds);
                resultList.stream().forEach(response -> {
                    List<MerchantProdMediaPO> merchantProdMediaPOS = mediaMap.get(response.getMerchantProductId());
                    if (CollectionUtils.isNotEmpty(merchantProdMediaPOS)) {
                        // Sorting by id descending makes the first element the media row with the
                        // highest id, whose picture URL becomes the product picture; products
                        // without media keep their picture unset.
                        merchantProdMediaPOS = merchantProdMediaPOS.stream().sorted(Comparator.comparing(BaseEntity::getId).reversed()).collect(Collectors.toList());
                        response.setProductPictureUrl(merchantProdMediaPOS.get(0).getPictureUrl());
                    }

                    // A merchant missing from the lookup leaves the name unset instead of failing
                    // the page.
                    if (merchantMap.get(response.getMerchantId()) != null) {
                        response.setMerchantName(merchantMap.get(response.getMerchantId()).getMerchantName());
                    }
                });
                pageResult = new PageResult<>(resultList, count);
            } else {
                pageResult = new PageResult<>(Collections.emptyList(), 0);
            }
            // The total comes from the count query, not from the size of the returned list.
            return new PageResponse<>(pageResult.getListObj(), MdtProductPriceChangeResponse.class).withTotal(pageResult.getTotal()).toOutputDTO();
        } catch (OdyBusinessException e) {
            // Business exceptions, such as the validation codes below, go to
            // throwProductException; anything else goes to throwSystemException.
            return ProductExceptionUtil.throwProductException(e);
        } catch (Exception e) {
            return ProductExceptionUtil.throwSystemException(e);
        }
    }

    /**
     * Only the status update and the notification steps share the first try; the third-party sync
     * has its own try so that its failure is logged and the call still returns success.
     */
    @Override
    public OutputDTO<MdtProductPriceAuditResponse> batchAudit(InputDTO<MdtProductPriceAuditRequest> inputDTO) {
        logger.info("门店通商品价格批量审核请求参数: {}", JSON.toJSONString(inputDTO));
        MdtProductPriceAuditResponse response = new MdtProductPriceAuditResponse();
        MdtProductPriceAuditRequest request = inputDTO.getData();
        MerchantProductPriceVO merchantProductPriceVO = new MerchantProductPriceVO();
        try {
            this.checkMdtProductPriceAuditRequest(request);
            merchantProductPriceVO.setIds(request.getPriceAuditIds());
            merchantProductPriceVO.setUpdateUserid(request.getAuditorId());
            merchantProductPriceVO.setUpdateUsername(request.getAuditorName());
            // Maps audit type to data type: 1 gives 2 and any other value gives 3, so audit type 2
            // gives data type 3. The comparison unboxes auditType, which validation has already
            // checked for null.
            merchantProductPriceVO.setDataType(request.getAuditType() == 1 ? 2 : 3);
            merchantProductPriceVO.setStatus(request.getAuditStatus());
            merchantProductPriceVO.setRefusalCause(request.getRemark());
            // Selects the merchantProductId column of the audit rows with the given ids that are
            // not deleted, so deleted rows add no product ids.
            List<Long> merchantProductIds = mdtMerchantProductPriceAuditMapper.listForLong(new Q("merchantProductId").in("id", merchantProductPriceVO.getIds()).eq("isDeleted", 0));
            merchantProductPriceVO.setMpIds(merchantProductIds);
            // Runs before the messages, cache refresh and event, so if the update throws, the
            // catch returns before any of them is sent.
            mpPriceAuditManage.batchUpdateAuditStatusWithTx(merchantProductPriceVO);
            mpInfoUpdateTime(merchantProductPriceVO.getMpIds());
            merchantMpInfoUpdateNotifySearch(merchantProductPriceVO.getMpIds());
            updateLoadingProductCache.updatePrices(merchantProductPriceVO.getMpIds(), merchantProductPriceVO.getDataType());
            EventUtil.sendEvent(new StoreProductPriceEvent().setStoreProductIdList(merchantProductPriceVO.getMpIds()));
        } catch (OdyBusinessException e) {
            return ProductExceptionUtil.throwProductException(e);
        } catch (Exception e) {
            return ProductExceptionUtil.throwSystemException(e);
        }
        try {
            // Only audit type 2 triggers the third-party sync.
            if(request.getAuditType() == 2){
                syncThirdProductManage.syncThirdMp(merchantProductPriceVO.getMpIds(),3,1);
            }
        }catch (Exception e){
            logger.error("同步商品及附属性到三方平台失败", e);
        }

        return OutputUtil.success(response);
    }

    /**
     * Paging rules: currentPage and itemsPerPage are required, and itemsPerPage may be at most
     * 100, so 100 passes and 101 fails with code 105070.
     */
    private void checkMdtProductPriceChangeRequest(MdtProductPriceChangeRequest request) {
        if (request.getCurrentPage() == null) {
            throw OdyExceptionFactory.businessException("105021");
        } else if (request.getItemsPerPage() == null) {
            throw OdyExceptionFactory.businessException("105022");
        } else if (request.getItemsPerPage().compareTo(100) > 0) {
            throw OdyExceptionFactory.businessException("105070");
        }
    }

    private void checkMdtProductPriceAuditRequest(MdtProductPriceAuditRequest request) {
        // Every listed field is required, and a blank auditor name counts as missing; any miss
        // fails with code 105028.
        if (CollectionUtils.isEmpty(request.getPriceAuditIds()) || Objects.isNull(request.getAuditType()) || Objects.isNull(request.getAuditStatus()) || Objects.isNull(request.getAuditorId()) || StringUtils.isBlank(request.getAuditorName())) {
            throw OdyExceptionFactory.businessException("105028");
        }
        // Caps one batch at 200 audit ids; 201 fails with code 791005.
        if (request.getPriceAuditIds().size() > 200) {
            throw OdyExceptionFactory.businessException("791005");
        }
    }

    /**
     * An empty id list skips the query and gives an empty map, so callers can look up keys without
     * a null check.
     */
    private Map<Long, List<MerchantProdMediaPO>> getMediaMap(List<Long> merchantProductIds) {
        Map<Long, List<MerchantProdMediaPO>> mediaMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(merchantProductIds)) {
            List<MerchantProdMediaPO> mediaInfos = merchantProdMediaMapper.getMainPicByMerchantProdId(merchantProductIds);
            // Groups main-picture rows by product id, so one product may map to several rows.
            mediaMap = mediaInfos.stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId));
        }
        return mediaMap;
    }

    /**
     * Merchants absent from the RPC result have no entry; if two results share a merchantId, the
     * later one overwrites the earlier.
     */
    private Map<Long, MerchantOrgOutDTO> getMerchantMap(List<Long> merchantIdList) {
        Map<Long, MerchantOrgOutDTO> merchantMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(merchantIdList)) {
            List<MerchantOrgOutDTO> merchantOrgOutDTOS = merchantRpcService.queryStoreOrgById(merchantIdList);
            if (CollectionUtils.isNotEmpty(merchantOrgOutDTOS)) {
                for (MerchantOrgOutDTO merchantOrgOutDTO : merchantOrgOutDTOS) {
                    merchantMap.put(merchantOrgOutDTO.getMerchantId(), merchantOrgOutDTO);
                }
            }
        }
        return merchantMap;
    }

    private void mpInfoUpdateTime(List<Long> ids) {
        // An empty id list sends no update-time message.
        if (CollectionUtils.isEmpty(ids)) return;
        UpdateTimeDTO updateTimeDTO = new UpdateTimeDTO();
        updateTimeDTO.setIds(ids);
        MpProducerMq.updateTime(updateTimeDTO);
    }

    /**
     * Unlike mpInfoUpdateTime, this has no empty check, so a search-index message is sent even
     * when no product ids were resolved.
     */
    private void merchantMpInfoUpdateNotifySearch(List<Long> ids) {
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
        searchIndexVO.setIds(ids);
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
    }

}
