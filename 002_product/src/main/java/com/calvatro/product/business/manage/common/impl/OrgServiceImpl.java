/*
 * Wraps remote SOA calls that look up stores, merchants and channels by lists of ids or codes, and
 * turns some replies into the product module's own DTOs. Every query calls init to put a fixed
 * company id on SystemContext, builds one request object, sends it through SoaSdk.invoke and casts
 * the untyped reply. All methods but queryStoreByMerchantIdAndChannel return an empty list when
 * the input list is empty, before anything is sent. Several page-shaped requests ask for one page
 * of MAX_QUERY_COUNT rows instead of looping over pages. queryStoreMapById is built on
 * queryStoreListById and indexes its result by org id.
 */
package com.calvatro.product.business.manage.common.impl;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.manage.common.OrgService;
import com.calvatro.product.business.utils.AssertUtil;
import com.calvatro.soa.BeanUtils;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQuerySystemChannelsRequest;
import ody.soa.merchant.request.MerchantInfoByChannelRequest;
import ody.soa.merchant.request.QureyStoresByDepartmentIdRequest;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.request.StoreQueryConditionListRequest;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.request.StoreQueryStoreStatusInfoByStoreIdsRequest;
import ody.soa.merchant.response.ChannelQuerySystemChannelsResponse;
import ody.soa.merchant.response.MerchantInfoByChannelResponse;
import ody.soa.merchant.response.QueryStoresByDepartmentIdResponse;
import ody.soa.merchant.response.StoreQueryConditionListResponse;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusInfoByStoreIdsResponse;
import ody.soa.ouser.request.model.StoreQueryConditionDTO;
import ody.soa.product.model.org.ChannelDTO;
import ody.soa.product.model.org.MerchantDTO;
import ody.soa.product.model.org.StoreDTO;
import ody.soa.util.PageResponse;

import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class OrgServiceImpl implements OrgService {

    private static Logger logger = LoggerFactory.getLogger(OrgServiceImpl.class);

    /**
     * Used as the page size, or as the size, on list requests, so each call asks for up to 99999
     * rows in a single page instead of paging through the results.
     */
    private static final Integer MAX_QUERY_COUNT = 99999 ;

    /**
     * Writes a fixed company id into SystemContext. Each query calls this after its empty-input
     * check and before SoaSdk.invoke, so the context is set before the request is sent.
     */
    private static void init() {
        SystemContext.setCompanyId(2915L);
    }

    /**
     * Sends the department (org) ids and the channel code in one request and casts the reply to a
     * PageResponse. Its data list goes through AssertUtil.notEmpty with a "no store information
     * found" message before it is returned. Unlike the merchant lookups, this method does not turn
     * an empty reply into an empty list itself.
     */
    @Override
    public List<QueryStoresByDepartmentIdResponse> queryStoreListById(List<Long> orgIdList , String channelCode) {
        if (CollectionUtils.isEmpty(orgIdList)){
            return Lists.newArrayList();
        }
        init();
        QureyStoresByDepartmentIdRequest request = new QureyStoresByDepartmentIdRequest() ;
        request.setDepartmentIds(orgIdList);
        request.setChannelCode(channelCode);
        PageResponse<QueryStoresByDepartmentIdResponse> invoke = (PageResponse<QueryStoresByDepartmentIdResponse>) SoaSdk.invoke(request);
        AssertUtil.notEmpty(invoke.getData(), "未查询到门店信息");
        return invoke.getData();
    }

    /**
     * Indexes the stores from queryStoreListById by getOrgId. For example, stores with org ids 10
     * and 11 give {10=store10, 11=store11}. Collectors.toMap throws IllegalStateException if two
     * stores share an org id. An empty id list yields an empty map.
     */
    @Override
    public Map<Long , QueryStoresByDepartmentIdResponse> queryStoreMapById(List<Long> orgIdList,String channelCode) {
        List<QueryStoresByDepartmentIdResponse> storeList = this.queryStoreListById(orgIdList, channelCode);
        return storeList.stream().collect(Collectors.toMap(QueryStoresByDepartmentIdResponse::getOrgId,item -> item)) ;
    }

    /**
     * The reply here is a plain list, not a PageResponse, so it is returned directly after the
     * same AssertUtil.notEmpty check as queryStoreListById.
     */
    @Override
    public List<StoreQueryStoreStatusByOrgIdResponse> queryStoreStatusById(List<Long> orgIdList) {
        if (CollectionUtils.isEmpty(orgIdList)){
            return Lists.newArrayList();
        }
        init();
        StoreQueryStoreStatusByOrgIdRequest request = new StoreQueryStoreStatusByOrgIdRequest();
        request.setOrgId(orgIdList);
        List<StoreQueryStoreStatusByOrgIdResponse> invoke = SoaSdk.invoke(request);
        AssertUtil.notEmpty(invoke, "未查询到门店信息");
        return invoke;
    }

    /**
     * Returns the SDK's list as it comes back, with no emptiness check on the reply. Only an empty
     * id list short-circuits.
     */
    @Override
    public List<StoreQueryStoreStatusInfoByStoreIdsResponse> queryStoreInfoById(List<Long> storeIdList) {
        if (CollectionUtils.isEmpty(storeIdList)){
            return Lists.newArrayList();
        }
        init();
        StoreQueryStoreStatusInfoByStoreIdsRequest disableStoreRequest = new StoreQueryStoreStatusInfoByStoreIdsRequest();
        disableStoreRequest.setStoreId(storeIdList);
        return SoaSdk.invoke(disableStoreRequest);
    }

    /**
     * Looks merchants up by id in one page of MAX_QUERY_COUNT and maps each reply row to a
     * MerchantDTO. merchantId becomes orgId, merchantName becomes orgName, merchantCode becomes
     * orgCode and detailAddress becomes address, and the contact name and mobile are carried over.
     * Empty reply data yields an empty list.
     */
    @Override
    public List<MerchantDTO> queryMerchantById(List<Long> merchantIdList) {
        if (CollectionUtils.isEmpty(merchantIdList)){
            return Lists.newArrayList();
        }
        init();
        //查询商家信息
        MerchantInfoByChannelRequest merchantRequest = new MerchantInfoByChannelRequest();
        merchantRequest.setMerchantIds(merchantIdList);
        merchantRequest.setPageSize(MAX_QUERY_COUNT);
        PageResponse<MerchantInfoByChannelResponse> invoke =
                (PageResponse<MerchantInfoByChannelResponse>)SoaSdk.invoke(merchantRequest);
        if (CollectionUtils.isEmpty(invoke.getData())){
            return Lists.newArrayList();
        }
        List<MerchantDTO> dtoList = Lists.newArrayList();
        for ( MerchantInfoByChannelResponse merchantResponse : invoke.getData()) {
            MerchantDTO merchantDTO = new MerchantDTO();
            merchantDTO.setOrgId(merchantResponse.getMerchantId());
            merchantDTO.setOrgName(merchantResponse.getMerchantName());
            merchantDTO.setOrgCode(merchantResponse.getMerchantCode());
            merchantDTO.setAddress(merchantResponse.getDetailAddress());
            merchantDTO.setContactName(merchantResponse.getContactName());
            merchantDTO.setMobile(merchantResponse.getContactMobile());
            dtoList.add(merchantDTO);
        }
        return dtoList;
    }

    /**
     * Does the same lookup and mapping as queryMerchantById. Here the request filters on
     * third-party org codes plus a data source instead of merchant ids. Each DTO also keeps its
     * matching code in miMerchantId, which lets results be matched back to the input codes.
     */
    @Override
    public List<MerchantDTO> queryMerchantByThirdCode(List<String> miMerchantIdList, String dataSource) {

        // Logged before the empty check, so calls with an empty list are logged as well.
        logger.info("根据ThirdCode查询商家入参 , dataSource : {} , thirdCode: {}", dataSource, JSONObject.toJSONString(miMerchantIdList));

        if (CollectionUtils.isEmpty(miMerchantIdList)) {
            return Lists.newArrayList();
        }
        init();
        //查询商家信息
        MerchantInfoByChannelRequest merchantRequest = new MerchantInfoByChannelRequest();
        merchantRequest.setThirdOrgCodes(miMerchantIdList);
        merchantRequest.setDataSource(dataSource);
        merchantRequest.setPageSize(MAX_QUERY_COUNT);
        PageResponse<MerchantInfoByChannelResponse> invoke =
                (PageResponse<MerchantInfoByChannelResponse>) SoaSdk.invoke(merchantRequest);
        logger.info("根据ThirdCode查询商家入参 , response : {} ", JSONObject.toJSONString(invoke));
        if (CollectionUtils.isEmpty(invoke.getData())) {
            return Lists.newArrayList();
        }
        List<MerchantDTO> dtoList = Lists.newArrayList();
        for (MerchantInfoByChannelResponse merchantResponse : invoke.getData()) {
            MerchantDTO merchantDTO = new MerchantDTO();
            merchantDTO.setOrgId(merchantResponse.getMerchantId());
            merchantDTO.setMiMerchantId(merchantResponse.getThirdOrgCode());
            merchantDTO.setOrgName(merchantResponse.getMerchantName());
            merchantDTO.setOrgCode(merchantResponse.getMerchantCode());
            merchantDTO.setAddress(merchantResponse.getDetailAddress());
            merchantDTO.setContactName(merchantResponse.getContactName());
            merchantDTO.setMobile(merchantResponse.getContactMobile());
            dtoList.add(merchantDTO);
        }
        return dtoList;
    }

    /**
     * Fetches system channels by code. Each nested SystemChannelDTO is copied into a new
     * ChannelDTO through BeanUtils.copyProperties. A reply with no channels yields an empty list.
     */
    @Override
    public List<ChannelDTO> querySystemChannelByCode(List<String> channelCodeList) {
        if (CollectionUtils.isEmpty(channelCodeList)){
            return Lists.newArrayList();
        }
        init();
        //查询渠道信息
        ChannelQuerySystemChannelsRequest channelCodeRequest = new ChannelQuerySystemChannelsRequest();
        channelCodeRequest.setChannelCodes(channelCodeList);
        ChannelQuerySystemChannelsResponse invoke = (ChannelQuerySystemChannelsResponse)
                SoaSdk.invoke(channelCodeRequest);
        if (CollectionUtils.isEmpty(invoke.getChannels())){
            return Lists.newArrayList();
        }
        List<ChannelDTO> dtoList = Lists.newArrayList();
        for (ChannelQuerySystemChannelsResponse.SystemChannelDTO systemChannelDTO :invoke.getChannels()) {
            ChannelDTO dto = new ChannelDTO();
            BeanUtils.copyProperties(systemChannelDTO, dto);
            dtoList.add(dto);
        }
        return dtoList;
    }

    /**
     * Sends the merchant ids and channel codes in one condition request with size MAX_QUERY_COUNT.
     * Each returned StoreQueryConditionDTO is bean-copied into a StoreDTO. Its store id, name and
     * code are then written into the generic org fields.
     */
    @Override
    public List<StoreDTO> queryStoreByMerchantIdAndChannel(List<Long> merchantIdList, List<String> channelCode) {
        init();
        StoreQueryConditionListRequest request = new StoreQueryConditionListRequest();
        request.setMerchantIds(merchantIdList);
        request.setChannelCodeList(channelCode);
        request.setSize(MAX_QUERY_COUNT);
        StoreQueryConditionListResponse invoke = (StoreQueryConditionListResponse) SoaSdk.invoke(request);
        List<StoreDTO> dtoList = Lists.newArrayList();
        for (StoreQueryConditionDTO storeQueryConditionDTO : invoke.getStoreList()) {
            StoreDTO dto = new StoreDTO();
            BeanUtils.copyProperties(storeQueryConditionDTO, dto);
            // These three setters run after the bean copy, so the explicit store-to-org mappings
            // overwrite anything the copy put in the same fields.
            dto.setOrgId(storeQueryConditionDTO.getStoreId());
            dto.setOrgName(storeQueryConditionDTO.getStoreName());
            dto.setOrgCode(storeQueryConditionDTO.getStoreCode());
            dtoList.add(dto);
        }
        return dtoList;
    }

    /**
     * Queries basic store info for the given store ids in one page of MAX_QUERY_COUNT. It logs the
     * ids and the whole response as JSON, then returns the page data, or an empty list when the
     * reply has none.
     */
    @Override
    public List<StoreQueryStoreBasicInfoPageResponse> queryStoreBasicInfoById(List<Long> storeIdList) {
        if (CollectionUtils.isEmpty(storeIdList)){
            return Lists.newArrayList();
        }
        init();
        StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
        request.setStoreIds(storeIdList);
        request.setPageSize(MAX_QUERY_COUNT);
        logger.info("调用商家查询店铺信息 , storeIdList:{}", JSONObject.toJSONString(storeIdList));
        PageResponse<StoreQueryStoreBasicInfoPageResponse> invoke = (PageResponse<StoreQueryStoreBasicInfoPageResponse>) SoaSdk.invoke(request);
        logger.info("调用商家查询店铺信息 , response:{}", JSONObject.toJSONString(invoke));
        if(CollectionUtils.isEmpty(invoke.getData())){
            return Lists.newArrayList();
        }
        return invoke.getData();
    }

}
