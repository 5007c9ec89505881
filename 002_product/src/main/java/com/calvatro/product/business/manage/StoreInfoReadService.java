/*
 * Declares read calls for store, merchant and channel data, returned as response types from the
 * merchant SOA package. Most store queries come in pairs, a List form and a Map keyed by Long, and
 * channel lookups are keyed by String channel code.
 */
package com.calvatro.product.business.manage;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import ody.soa.merchant.response.ChannelQueryChannelResponse;
import ody.soa.merchant.response.ChannelQuerySystemChannelsResponse;
import ody.soa.merchant.response.StoreBriefCodeResponse;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsCacheResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;

/**
 * 商家和门店信息服务
 */
public interface StoreInfoReadService {

    /**
     * The List and Map variants take the same List of store ids, so the Map form spares callers
     * from matching list entries to ids.
     */
    List<StoreQueryStoreOrgPageByParamsCacheResponse> getStoreInfoBasic(List<Long> storeIds);

    Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> getStoreInfoBasicMap(List<Long> storeIds);

    List<StoreQueryStoreStatusByOrgIdResponse> getStorePrescription(List<Long> storeIds);

    Map<Long, StoreQueryStoreStatusByOrgIdResponse> getStorePrescriptionMap(List<Long> storeIds);

    Map<Long, StoreBriefCodeResponse> getStoreBriefCodesMap(List<Long> storeIds);

    /**
     * These take any Collection rather than a List, so a Set of ids can be passed directly.
     */
    Map<Long, String> getStoreNameMap(Collection<Long> storeIds);

    Map<Long, StoreQueryStoreBasicInfoPageResponse> getStoreMap(Collection<Long> storeIds);

    Map<Long, String> getMerchantNameMap(Collection<Long> merchantIds);

    Map<String, String> getChannelNameMap(Collection<String> channelCode);

    Map<String, ChannelQueryChannelResponse> getChannelMap(Collection<String> channelCode);

    List<ChannelQuerySystemChannelsResponse.SystemChannelDTO> getChannelList(Collection<String> channelCode);
}
