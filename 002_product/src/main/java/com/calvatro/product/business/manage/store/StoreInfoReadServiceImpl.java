/*
 * Loads store, merchant and channel data from remote services for the product module, turning
 * batches of ids or codes into lists or maps keyed by id or code. Store and channel lookups build
 * an SDK request object, send it through SoaSdk.invoke and reshape the reply, while merchant names
 * go through the injected MerchantRpcService. The class keeps no state beyond its logger and that
 * service, so its methods can be called in any order. Empty input or a failed lookup usually gives
 * back an empty collection, but only some methods catch exceptions.
 */
package com.calvatro.product.business.manage.store;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.manage.StoreInfoReadService;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.request.ChannelQuerySystemChannelsRequest;
import ody.soa.merchant.request.StoreBriefCodesByStoreIdsRequest;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.request.StoreQueryStoreOrgPageByParamsCacheRequest;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.response.ChannelQueryChannelResponse;
import ody.soa.merchant.response.ChannelQuerySystemChannelsResponse;
import ody.soa.merchant.response.StoreBriefCodeResponse;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsCacheResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StoreInfoReadServiceImpl implements StoreInfoReadService {

    /**
     * Used by the catch blocks, which log failures and return a fallback value instead of
     * rethrowing.
     */
    private final Logger logger = LoggerFactory.getLogger(StoreInfoReadServiceImpl.class);

    @Autowired
    private MerchantRpcService merchantRpcService;

    @Override
    public List<StoreQueryStoreOrgPageByParamsCacheResponse> getStoreInfoBasic(List<Long> storeIds) {
        // A null or empty id list returns a new empty list without any remote call.
        if (CollectionUtils.isEmpty(storeIds)) {
            return Lists.newArrayList();
        }
        StoreQueryStoreOrgPageByParamsCacheRequest request = new StoreQueryStoreOrgPageByParamsCacheRequest();
        request.setStoreIds(storeIds);
        return SoaSdk.invoke(request);
    }

    @Override
    public Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> getStoreInfoBasicMap(List<Long> storeIds) {
        // Goes through getStoreInfoBasic, so a null or empty storeIds gives an empty map without a
        // remote call.
        List<StoreQueryStoreOrgPageByParamsCacheResponse> response = getStoreInfoBasic(storeIds);
        // The merge function keeps the first element: if two replies both carry store id 7, the
        // earlier one in the list stays in the map.
        return CollectionUtils.isEmpty(response) ? Maps.newHashMap() :response.stream().collect(Collectors.toMap(
                StoreQueryStoreOrgPageByParamsCacheResponse::getStoreId, Function.identity(), (k1, k2) -> k1));
    }

    @Override
    public List<StoreQueryStoreStatusByOrgIdResponse> getStorePrescription(List<Long> storeIds) {
        if (CollectionUtils.isEmpty(storeIds)) {
            return Lists.newArrayList();
        }
        StoreQueryStoreStatusByOrgIdRequest request = new StoreQueryStoreStatusByOrgIdRequest();
        // The store ids are passed to the request's org-id field, so the reply is keyed by
        // getOrgId below.
        request.setOrgId(storeIds);
        return SoaSdk.invoke(request);
    }

    @Override
    public Map<Long, StoreQueryStoreStatusByOrgIdResponse> getStorePrescriptionMap(List<Long> storeIds) {
        List<StoreQueryStoreStatusByOrgIdResponse> response = getStorePrescription(storeIds);
        // A null or empty reply gives an empty map; when org ids repeat, the first reply in list
        // order is kept.
        return CollectionUtils.isEmpty(response) ? Maps.newHashMap() : response.stream().collect(Collectors.toMap(
                StoreQueryStoreStatusByOrgIdResponse::getOrgId, Function.identity(), (k1, k2) -> k1));
    }

    @Override
    public Map<Long, StoreBriefCodeResponse> getStoreBriefCodesMap(List<Long> storeIds) {
        // Returns early with an empty map so that no request is sent for an empty or null id list.
        if (CollectionUtils.isEmpty(storeIds)) {
            return Maps.newHashMap();
        }
        StoreBriefCodesByStoreIdsRequest request = new StoreBriefCodesByStoreIdsRequest();
        request.setStoreIdList(storeIds);
        List<StoreBriefCodeResponse> responseList = SoaSdk.invoke(request);
        return CollectionUtils.isEmpty(responseList) ? Maps.newHashMap() : responseList.stream()
                .collect(Collectors.toMap(StoreBriefCodeResponse::getStoreId, Function.identity(), (k1, k2) -> k1));
    }

    @Override
    public Map<Long, String>getStoreNameMap(Collection<Long> storeIdList){
        // Stays empty unless the final collect succeeds, so each early return and each caught
        // failure hands back an empty map.
        Map<Long, String> storeMap = new HashMap<>();

        try {
            StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
            // Lists.newArrayList rejects a null collection with an exception, which the catch
            // below logs and turns into an empty map.
            request.setStoreIds(Lists.newArrayList(storeIdList));
            request.setPageNum(0);
            // All ids are requested as one page whose size equals the id count. For example, 25
            // ids give pageSize 25, so every match fits in that page.
            request.setPageSize(storeIdList.size());
            PageResponse<StoreQueryStoreBasicInfoPageResponse> result = SoaSdk.invoke(request);
            // A missing reply or missing data is logged together with the requested ids before the
            // empty map is returned.
            if (result == null || result.getData() == null) {
                logger.error("未获取到店铺信息，店铺ID:[{}]", storeIdList);
                return storeMap;
            }
            // Collectors.toMap throws when a store name is null, and the catch then returns the
            // still-empty map. When store ids repeat, the first name is kept.
            storeMap = result.getData().stream().collect(Collectors.toMap(StoreQueryStoreBasicInfoPageResponse::getStoreId, StoreQueryStoreBasicInfoPageResponse::getStoreName,(v1, v2) -> v1));
        } catch (Exception e) {
            // Any exception is logged and not rethrown.
            logger.error("获取店铺异常",e);
        }
        return storeMap;
    }
    @Override
    public Map<Long, StoreQueryStoreBasicInfoPageResponse>getStoreMap(Collection<Long> storeIdList){
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = new HashMap<>();

        try {
            StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
            request.setStoreIds(Lists.newArrayList(storeIdList));
            request.setPageNum(0);
            request.setPageSize(storeIdList.size());
            PageResponse<StoreQueryStoreBasicInfoPageResponse> result = SoaSdk.invoke(request);
            if (result == null || result.getData() == null) {
                logger.error("未获取到店铺信息，店铺ID:[{}]", storeIdList);
                return storeMap;
            }
            // Works like getStoreNameMap, but the map value is the whole response instead of only
            // the name.
            storeMap = result.getData().stream().collect(Collectors.toMap(StoreQueryStoreBasicInfoPageResponse::getStoreId, Function.identity(),(v1, v2) -> v1));
        } catch (Exception e) {
            logger.error("获取店铺异常",e);
        }
        return storeMap;
    }

    /**
     * 根据商家id查商家名称
     */
    @Override
    public Map<Long, String> getMerchantNameMap(Collection<Long> merchantIdList) {
        Map<Long, String> merchantMap = Maps.newHashMap();
        if(CollectionUtils.isNotEmpty(merchantIdList)){
            // Exceptions from this call are not caught here and reach the caller.
            List<MerchantOrgOutDTO> merchantOrgOutDTOS  = merchantRpcService.queryStoreOrgById(Lists.newArrayList(merchantIdList));
            if(CollectionUtils.isNotEmpty(merchantOrgOutDTOS)){
                for(MerchantOrgOutDTO merchantOrgOutDTO : merchantOrgOutDTOS){
                    // put overwrites existing keys, so a repeated merchant id keeps the last name.
                    // The stream-based methods keep the first.
                    merchantMap.put(merchantOrgOutDTO.getMerchantId(), merchantOrgOutDTO.getMerchantName());
                }

            }
        }
        return merchantMap;
    }

    @Override
    public Map<String,String> getChannelNameMap(Collection<String> channelCodeList) {
        Map<String, String> result = new HashMap<>();
        ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
        request.setIsDeleted(0);
        request.setIsAvailable(0);
        // This line runs before the try, so a null channelCodeList throws to the caller instead of
        // being logged.
        request.setChannelCodes(Lists.newArrayList(channelCodeList));
        try {
            Map<String, ChannelQueryChannelResponse> responseMap = SoaSdk.invoke(request);
            // If a response value is null, the exception is logged and result keeps only the
            // entries copied before it. A null map leaves result empty.
            responseMap.forEach((k, v) -> result.put(k, v.getChannelName()));
        } catch (Exception e) {
            logger.error("获取渠道编码异常", e);
        }

        return result;
    }

    @Override
    public Map<String,ChannelQueryChannelResponse> getChannelMap(Collection<String> channelCodeList) {
        ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
        request.setIsDeleted(0);
        request.setIsAvailable(0);
        request.setChannelCodes(Lists.newArrayList(channelCodeList));
        try {
            Map<String,ChannelQueryChannelResponse> responseMap = SoaSdk.invoke(request);
            // The service's map is returned as it is, with no null check. The empty-map fallback
            // below is used only when an exception is thrown.
            return responseMap;
        } catch (Exception e) {
            logger.error("获取渠道编码异常", e);
        }

        return Maps.newHashMap();
    }

    @Override
    public List<ChannelQuerySystemChannelsResponse.SystemChannelDTO> getChannelList(Collection<String> channelCodes){
        ChannelQuerySystemChannelsRequest request = new ChannelQuerySystemChannelsRequest();
        // Null and blank codes are dropped first. A null channelCodes collection throws here,
        // outside the try.
        List<String> channelCodeList = channelCodes.stream().filter(StringUtils::isNotBlank).collect(Collectors.toList());
        // If no non-blank codes remain, the request is sent without setting channel codes.
        if(CollectionUtils.isNotEmpty(channelCodeList)) {
            request.setChannelCodes(channelCodeList);
        }
        try {
            ChannelQuerySystemChannelsResponse response = SoaSdk.invoke(request);
            // A null reply becomes an empty list. Otherwise the reply's channel list is returned
            // unchanged.
            return Objects.nonNull(response) ? response.getChannels() : Lists.newArrayList();
        }catch (Exception e){
            logger.error("获取渠道编码异常", e);
        }

        return Lists.newArrayList();
    }
}
