/*
 * Serves two store-side price audit operations: a paged listing of price change audits and a batch
 * approve or reject of them. The listing counts first, then loads the page and fills in the
 * picture and merchant name from two helper lookups. The batch audit resolves the requested ids to
 * pending records and reports unknown ones as failures. It then turns away products flagged in the
 * dismount query and sorts the rest into merchant-level and store-level ids. Finally it applies
 * the audit in one transactional call, refreshes caches, fires a store price event, syncs third
 * parties and writes child operation logs. Both methods set the company id on SystemContext before
 * any query and convert business and other exceptions into separate error outputs.
 */
package com.calvatro.product.api.service.product.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.product.api.common.ProductExceptionUtil;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.price.MdtMerchantProductPriceAuditMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.manage.SyncThirdProductManage;
import com.calvatro.product.business.manage.UpdateLoadingProductCache;
import com.calvatro.product.business.manage.product.MpPriceAuditManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductPriceEvent;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.MdtProductPriceMonitorService;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;
import ody.soa.product.model.DoLogContextDTO;
import ody.soa.product.model.DoLogTagDTO;
import ody.soa.product.request.MdtProductPriceAuditRequest;
import ody.soa.product.request.MdtProductPriceChangeRequest;
import ody.soa.product.response.MdtProductPriceAuditResponse;
import ody.soa.product.response.MdtProductPriceChangeResponse;
import ody.soa.util.CommonConstant;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @description 门店通-商品价格监控相关接口接口类
 */
@SoaServiceRegister(interfaceClass = MdtProductPriceMonitorService.class)
@Service("MdtProductPriceMonitorService")
public class MdtProductPriceMonitorServiceImpl implements MdtProductPriceMonitorService {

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

    @Resource
    private SyncThirdProductManage syncThirdProductManage;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Override
    public OutputDTO<PageResponse<MdtProductPriceChangeResponse>> listProductPriceChangeByPage(InputDTO<MdtProductPriceChangeRequest> inputDTO) {
        logger.info("门店通查询商家商品价格审核列表请求参数: {}", JSON.toJSONString(inputDTO));
        // Stays null until one of the two branches below sets it; every successful path sets it
        // before it is read.
        com.calvatro.product.model.common.PageResult<MdtProductPriceChangeResponse> pageResult = null;
        MdtProductPriceChangeRequest request = inputDTO.getData();
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            // A missing change type defaults to 1 before validation, so the count and list queries
            // always receive a value.
            if (request.getChangeType() == null) {
                request.setChangeType(1);
            }
            this.checkMdtProductPriceChangeRequest(request);
            // 统计总数
            int count = mdtMerchantProductPriceAuditMapper.countPriceAuditByParam(request);
            // The count query runs first so an empty result skips the list, picture and merchant
            // lookups entirely.
            if (count > 0) {
                // 获取页面列表
                List<MdtProductPriceChangeResponse> resultList =  mdtMerchantProductPriceAuditMapper.listPriceAuditByParam(request);
                // 图片map
                List<Long> mediaIdList = resultList.stream().map(MdtProductPriceChangeResponse::getMediaId).distinct().collect(Collectors.toList());
                // Media ids taken from the page rows are passed in, and each row's media id is
                // then looked up against the grouping key of the returned map.
                Map<Long, List<MerchantProdMediaPO>> mediaMap = this.getMediaMap(mediaIdList);
                // 商家map
                List<Long> merchantIds = resultList.stream().map(MdtProductPriceChangeResponse::getMerchantId).distinct().collect(Collectors.toList());
                Map<Long, MerchantOrgOutDTO> merchantMap = getMerchantMap(merchantIds);
                resultList.stream().forEach(response -> {
                    List<MerchantProdMediaPO> merchantProdMediaPOS = mediaMap.get(response.getMediaId());
                    if (CollectionUtils.isNotEmpty(merchantProdMediaPOS)) {
                        // When several pictures share a key they are sorted by id descending and
                        // the first is used: ids 5, 9 and 7 yield the picture of record 9.
                        merchantProdMediaPOS = merchantProdMediaPOS.stream().sorted(Comparator.comparing(MerchantProdMediaPO::getId).reversed()).collect(Collectors.toList());
                        response.setProductPictureUrl(merchantProdMediaPOS.get(0).getPictureUrl());
                    }
                    // Rows whose merchant was not returned by the remote lookup keep a null
                    // merchant name instead of failing the page.
                    if (merchantMap.get(response.getMerchantId()) != null) {
                        response.setMerchantName(merchantMap.get(response.getMerchantId()).getMerchantName());
                    }
                });
                pageResult = new com.calvatro.product.model.common.PageResult(resultList, count);
            } else {
                pageResult = new com.calvatro.product.model.common.PageResult(Collections.emptyList(), 0);
            }
            // The total carries the count query's value, not the size of the returned page.
            return new PageResponse(pageResult.getListObj(), MdtProductPriceChangeResponse.class).withTotal(pageResult.getTotal()).toOutputDTO();
        } catch (OdyBusinessException ex) {
            // Business exceptions, including the validation codes raised by the check helper, go
            // to the product error output; anything else becomes a system error.
            return ProductExceptionUtil.throwProductException(ex);
        } catch (Exception ex) {
            return ProductExceptionUtil.throwSystemException(ex);
        }
    }

    @Override
    public OutputDTO<MdtProductPriceAuditResponse> batchAudit(InputDTO<MdtProductPriceAuditRequest> inputDTO)  {
        logger.info("门店通商品价格批量审核请求参数: {}", JSON.toJSONString(inputDTO));
        SceneEnum sceneEnum = SceneEnum.batchAuditPrice;
        // The root operation log is opened before validation, so its id is available to the
        // transactional update and to every child log written later.
        String pid = DoLogUtil.createRootOptLog(sceneEnum, NodeEnum.PARAM, inputDTO.getData().getAuditorName(), inputDTO);
        // Collects failures from both the unknown-id pass and the dismount rejection pass; it is
        // returned even when the audit succeeds.
        List<MdtProductPriceAuditResponse.FailData> failList = Lists.newArrayList();
        MdtProductPriceAuditRequest request = inputDTO.getData();
        List<Long> storeProductIds = Lists.newArrayList();
        // 筛选有效审核id
        MerchantProductPriceVO merchantProductPriceVO = new MerchantProductPriceVO();
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            this.checkMdtProductPriceAuditRequest(request);
            // The same value object carries the requested ids for the lookup and later the
            // auditor, status and remark for the batch update.
            merchantProductPriceVO.setIds(request.getPriceAuditIds());
            merchantProductPriceVO.setUpdateUserid(request.getAuditorId());
            merchantProductPriceVO.setUpdateUsername(request.getAuditorName());
            merchantProductPriceVO.setStatus(request.getAuditStatus());
            merchantProductPriceVO.setRefusalCause(request.getRemark());
            List<MerchantProductPriceVO> merchantProductPriceList = this.mpPriceAuditManage.listMpAuditByIds(merchantProductPriceVO);
            List<Long> selectPriceAuditIds = merchantProductPriceList.stream().map(MerchantProductPriceVO::getPriceAuditId).collect(Collectors.toList());
            // Each requested id missing from the fetched records is reported with the reason that
            // the audit id does not exist or was already audited; the rest continue.
            for (Long priceAuditId : request.getPriceAuditIds()) {
                if (!selectPriceAuditIds.contains(priceAuditId)) {
                    MdtProductPriceAuditResponse.FailData failData = new MdtProductPriceAuditResponse.FailData();
                    failData.setPriceAuditId(priceAuditId);
                    failData.setReason("审核ID不存在或者记录已审核");
                    failList.add(failData);
                }
            }
            // When none of the ids resolve to audit records, a success listing those ids as
            // failures is returned and nothing is updated.
            if (CollectionUtils.isEmpty(selectPriceAuditIds)) {
                MdtProductPriceAuditResponse response = new MdtProductPriceAuditResponse();
                response.setFailList(failList);
                return OutputUtil.success(response);
            }
            // 组装批量审核参数
            List<Long> mpIds = Lists.newArrayList();
            List<Long> merchantProductIds = Lists.newArrayList();
            Map<Long,String> mpIdRefuseMap = new HashMap<>();
            // Fills the map with ids of products flagged in the dismount query, mapped to their
            // product code, which becomes part of the rejection reason below.
            assemblyMerchantProductMap(merchantProductPriceList, mpIdRefuseMap);
            merchantProductPriceList.forEach(po -> {
                // Records whose product is in that map become failures and are kept out of the id
                // lists used for cache refresh, sync and logging tags.
                if(!mpIdRefuseMap.isEmpty() && mpIdRefuseMap.containsKey(po.getMerchantProductId())){
                    MdtProductPriceAuditResponse.FailData failData = new MdtProductPriceAuditResponse.FailData();
                    failData.setPriceAuditId(po.getPriceAuditId());
                    failData.setReason("商家商品包含拆零商品审核拒绝，标品ID:"+ mpIdRefuseMap.get(po.getMerchantProductId()));
                    failList.add(failData);
                }else {
                    // A null or -1 store id marks a merchant-level price; any other value is a store
                    // product price.
                    if(po.getStoreId() == null || po.getStoreId() == -1){
                        merchantProductIds.add(po.getMerchantProductId());
                    } else {
                        storeProductIds.add(po.getMerchantProductId());
                    }
                    // Only accepted records reach this list, so it being empty means no record
                    // passed and the update below is skipped.
                    mpIds.add(po.getMerchantProductId());
                }

            });
            // The tags are built only after the loop above has filled both id lists.
            DoLogTagDTO storeProductDoLogTagDTO = DoLogTagDTO.DoLogTagDTOBuilder.create().storeProductIdList(storeProductIds).build();
            DoLogTagDTO merchantProductDoLogTagDTO = DoLogTagDTO.DoLogTagDTOBuilder.create().merchantProductIdList(merchantProductIds).build();
            List<DoLogContextDTO> doLogContextDtoBuilderList = Lists.newArrayList();
            merchantProductPriceList.forEach(e -> {
                DoLogContextDTO doLogContextDTO = DoLogContextDTO.DoLogContextDTOBuilder.create().merchantId(e.getMerchantId()).build();
                // Store-level records log the store id with the product under spId, while
                // merchant-level ones, with a null or -1 store id, log it under mpId.
                if  (!Objects.isNull(e.getStoreId()) && !Objects.equals(e.getStoreId(), -1L)) {
                    doLogContextDTO.setStoreId(e.getStoreId());
                    doLogContextDTO.setSpId(e.getMerchantProductId());
                } else {
                    doLogContextDTO.setMpId(e.getMerchantProductId());
                }
                doLogContextDtoBuilderList.add(doLogContextDTO);
            });
            // The audit update runs in one transaction, and caches are refreshed only after it
            // returns; if it throws, the exception handler returns before any refresh, event or
            // sync.
            if (CollectionUtils.isNotEmpty(mpIds)) {
                mpPriceAuditManage.batchUpdateAuditStatusWithTx(merchantProductPriceVO, merchantProductPriceList,sceneEnum,pid);
                //批量刷新商品缓存
                updateLoadingProductCache.updatePrices(merchantProductIds, 2);
                updateLoadingProductCache.updatePrices(storeProductIds, 3);
            }
            // The price event is sent outside the guard above, even when the store list is empty.
            EventUtil.sendEvent(new StoreProductPriceEvent().setStoreProductIdList(storeProductIds));
            //同步第三方并记录日志
            syncThirdProductManage.syncThirdMp(merchantProductIds, new HashMap<>(), 2, 1);
            if(CollectionUtils.isNotEmpty(merchantProductIds)){
                DoLogUtil.createChildOptLog(pid,sceneEnum, NodeEnum.UPDATE_MP_PRICE_TO_THIRD,merchantProductDoLogTagDTO,doLogContextDtoBuilderList);
            }
            syncThirdProductManage.syncThirdMp(storeProductIds, new HashMap<>(), 3, 1);
            if(CollectionUtils.isNotEmpty(storeProductIds)){
                DoLogUtil.createChildOptLog(pid,sceneEnum, NodeEnum.UPDATE_SP_PRICE_TO_THIRD, storeProductDoLogTagDTO, doLogContextDtoBuilderList);
            }
        } catch (OdyBusinessException ex) {
            return ProductExceptionUtil.throwProductException(ex);
        } catch (Exception ex) {
            return ProductExceptionUtil.throwSystemException(ex);
        }
        // Reached only when at least one id resolved; the response lists all failures gathered in
        // both passes.
        MdtProductPriceAuditResponse response = new MdtProductPriceAuditResponse();
        response.setFailList(failList);
        return OutputUtil.success(response);
    }

    /**
     * Fills the caller's map rather than returning one, keyed by product id with its code. Only
     * products matching the non-deleted and dismount conditions are added, so an empty map means
     * none of the records is rejected.
     */
    private void assemblyMerchantProductMap(List<MerchantProductPriceVO> merchantProductPriceList, Map<Long,String> mpIdRefuseMap) {
        List<Long> mpIds = merchantProductPriceList.stream().map(MerchantProductPriceVO::getMerchantProductId).collect(Collectors.toList());
        List<MerchantProductPO> merchantProductPOS = newMerchantProductMapper.list(new QueryParam().selects("id", "code")
                .in("id", mpIds)
                .eq("isDeleted", 0)
                .eq("dismountFlag", MpCommonConstant.YES));
        if(CollectionUtils.isNotEmpty(merchantProductPOS)){
            // On a duplicate id the merge keeps the later code, so toMap never throws for repeated
            // keys.
            mpIdRefuseMap.putAll(merchantProductPOS.stream().filter(a -> mpIds.contains(a.getId()))
                    .collect(Collectors.toMap(MerchantProductPO::getId, MerchantProductPO::getCode,
                            (v1, v2) -> v2)));
        }
    }

    /**
     * Raises business exceptions for a missing page number, a missing page size, or a page size
     * above 100; a size of 100 passes while 101 is rejected.
     */
    private void checkMdtProductPriceChangeRequest(MdtProductPriceChangeRequest request) {
        if (Objects.isNull(request.getCurrentPage())) {
            throw OdyExceptionFactory.businessException("105021");
        }
        if (Objects.isNull(request.getItemsPerPage())) {
            throw OdyExceptionFactory.businessException("105022");
        }
        if (request.getItemsPerPage().compareTo(100) > 0) {
            throw OdyExceptionFactory.businessException("105070");
        }
    }

    /**
     * Needs a non-empty id list, a status, an auditor id and a non-blank auditor name, and caps
     * the batch at 200 ids, so 201 is rejected.
     */
    private void checkMdtProductPriceAuditRequest(MdtProductPriceAuditRequest request) {
        if (CollectionUtils.isEmpty(request.getPriceAuditIds())
                || Objects.isNull(request.getAuditStatus())
                || Objects.isNull(request.getAuditorId())
                || StringUtils.isBlank(request.getAuditorName())) {
            throw OdyExceptionFactory.businessException("105028");
        }
        if (request.getPriceAuditIds().size() > 200) {
            throw OdyExceptionFactory.businessException("791005");
        }
    }

    /**
     * Groups the main pictures by their merchant product id, so one key can hold several pictures;
     * an empty id list returns an empty map without querying.
     */
    private Map<Long, List<MerchantProdMediaPO>> getMediaMap(List<Long> merchantProductIds) {
        Map<Long, List<MerchantProdMediaPO>> mediaMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(merchantProductIds)) {
            List<MerchantProdMediaPO> mediaInfos = merchantProdMediaMapper.getMainPicByMerchantProdId(merchantProductIds);
            mediaMap = mediaInfos.stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId));
        }
        return mediaMap;
    }

    /**
     * Indexes the remote merchant records by merchant id; an empty input or an empty reply gives
     * an empty map, and a repeated merchant id keeps the last record.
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

}
