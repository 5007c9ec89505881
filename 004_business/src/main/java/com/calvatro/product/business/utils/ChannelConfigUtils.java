/*
 * Decides whether a channel synchronizes warehouse stock. On every call it fetches the channel
 * configuration from the merchant SOA service and reads the channel codes listed under
 * ERP_SYNC_SCOPE.
 */
package com.calvatro.product.business.utils;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.google.common.collect.Lists;
import com.calvatro.product.model.constant.common.MpCommonConstant;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelConfigRequest;
import ody.soa.merchant.response.ChannelQueryChannelConfigResponse;

/**
 * 渠道配置工具类
 *
 */
public class ChannelConfigUtils {

    /**
     * 根据渠道获取是否同步仓配库存标识
     * @param channelCode
     * @return
     */
    public static Integer getStockCalculateFlagByChannelCode(String channelCode) {
        List<String> channelCodeList = getStockCalculateFlagList();
        // A code found in the configured list gives YES and any other code gives NO; e.g. list [A,
        // B] with code B yields YES.
        return channelCodeList.contains(channelCode) ? MpCommonConstant.YES : MpCommonConstant.NO;
    }

    /**
     * 获取是否同步仓配库存标识渠道列表
     * @return
     */
    public static List<String> getStockCalculateFlagList() {
        //获取渠道配置信息
        ChannelQueryChannelConfigResponse channelConfigResponse = Optional.ofNullable(SoaSdk.invoke(new ChannelQueryChannelConfigRequest()))
            .orElseGet(ChannelQueryChannelConfigResponse::new);
        // A null service response was replaced by an empty one above, so a missing reply falls
        // through to the empty list.
        Map<String, List<String>> channelConfigResponseConfigMap = channelConfigResponse.getConfigMap();
        // A missing map, a missing key or an empty list all yield a new empty list, so callers
        // never receive null.
        if (!Objects.isNull(channelConfigResponseConfigMap) && !CollectionUtils.isEmpty(channelConfigResponseConfigMap.get("ERP_SYNC_SCOPE"))){
            return channelConfigResponseConfigMap.get("ERP_SYNC_SCOPE");
        }
        return Lists.newArrayList();
    }
}
