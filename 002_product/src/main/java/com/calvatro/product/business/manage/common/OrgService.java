package com.calvatro.product.business.manage.common;

import java.util.List;
import java.util.Map;

import ody.soa.merchant.response.QueryStoresByDepartmentIdResponse;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusInfoByStoreIdsResponse;
import ody.soa.product.model.org.ChannelDTO;
import ody.soa.product.model.org.MerchantDTO;
import ody.soa.product.model.org.StoreDTO;

/**
 * 组织结构 相关服务
 */
public interface OrgService {

    /**
     * 店铺信息批量查询
     */
    List<QueryStoresByDepartmentIdResponse> queryStoreListById(List<Long> orgList, String channelCode);

    /**
     * 店铺信息批量查询
     */
    Map<Long, QueryStoresByDepartmentIdResponse> queryStoreMapById( List<Long> orgList, String channelCode);


    /**
     * 店铺状态批量查询
     */
    List<StoreQueryStoreStatusByOrgIdResponse> queryStoreStatusById( List<Long> orgList);



    /**
     * 店铺状态信息批量查询
     */
    List<StoreQueryStoreStatusInfoByStoreIdsResponse> queryStoreInfoById( List<Long> orgList);

    /**
     * 商家信息批量查询
     */
    List<MerchantDTO> queryMerchantById(List<Long> merchantIds);

    /**
     * 商家信息批量查询
     */
    List<MerchantDTO> queryMerchantByThirdCode(List<String> merchantThirdCodes, String channelCode);

    /**
     *
     *商家下店铺信息查询
     */
    List<StoreDTO> queryStoreByMerchantIdAndChannel(List<Long> merchantIds, List<String> channelCodes);

    /**
     * 批量渠道信息查询
     */
    List<ChannelDTO> querySystemChannelByCode(List<String> channelCodes);

    /**
     * 店铺基本信息查询
     */
    List<StoreQueryStoreBasicInfoPageResponse> queryStoreBasicInfoById(List<Long> storeIds);
}
