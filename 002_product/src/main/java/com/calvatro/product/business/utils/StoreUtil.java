/*
 * Classifies stores by the system source the store service reports, fetched with one SoaSdk query
 * by store ids. The two single-store checks read only the first returned store and match by
 * suffix. The batch method groups ids by exact source value instead. Each method returns false or
 * an empty map when the response is null or lists no stores, and makes a new remote call every
 * time.
 */
package com.calvatro.product.business.utils;

import cn.hutool.core.collection.CollUtil;

import com.calvatro.product.model.enums.mp.StoreTypeEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryConditionListRequest;
import ody.soa.merchant.response.StoreQueryConditionListResponse;
import ody.soa.ouser.request.model.StoreQueryConditionDTO;

import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Lists;

public class StoreUtil {

    public static boolean isHJERP(Long storeId) {
        StoreQueryConditionListRequest request = new StoreQueryConditionListRequest();
        request.setStoreIds(Lists.newArrayList(storeId));
        // Size and page size are set to the number of ids, here 1, so the store comes back in one
        // page.
        request.setSize(request.getStoreIds().size());
        request.setPageSize(request.getStoreIds().size());
        StoreQueryConditionListResponse storeResponse = SoaSdk.invoke(request);

        if (Objects.nonNull(storeResponse) && CollUtil.isNotEmpty(storeResponse.getStoreList())) {
            String sysSource = storeResponse.getStoreList().get(0).getSysSource();
            // StringUtils.endsWith is null-safe, so a store with no system source does not match.
            return StringUtils.endsWith(sysSource, StoreTypeEnum.STORE_TYPE_HJERP.getCode());
        }
        return false;
    }

    /**
     * 是否支持商家款号
     */
    public static boolean supportThirdCode(Long storeId) {
        StoreQueryConditionListRequest request = new StoreQueryConditionListRequest();
        request.setStoreIds(Lists.newArrayList(storeId));
        request.setSize(request.getStoreIds().size());
        request.setPageSize(request.getStoreIds().size());
        StoreQueryConditionListResponse storeResponse = SoaSdk.invoke(request);

        if (Objects.nonNull(storeResponse) && CollUtil.isNotEmpty(storeResponse.getStoreList())) {
            String sysSource = storeResponse.getStoreList().get(0).getSysSource();
            // True for either of the two ERP source codes, again matched by suffix.
            return StringUtils.endsWith(sysSource, StoreTypeEnum.STORE_TYPE_CKERP.getCode()) ||
                    StringUtils.endsWith(sysSource, StoreTypeEnum.STORE_TYPE_HJERP.getCode());
        }
        return false;
    }

    public static Map<String, List<Long>> getStoreErpTypeMap(List<Long> storeIdList) {
        Map<String,List<Long>> resultMap = new HashMap<>();
        StoreQueryConditionListRequest request = new StoreQueryConditionListRequest();
        request.setStoreIds(storeIdList);
        request.setSize(request.getStoreIds().size());
        request.setPageSize(request.getStoreIds().size());
        StoreQueryConditionListResponse storeResponse = SoaSdk.invoke(request);

        if (Objects.nonNull(storeResponse) && CollUtil.isNotEmpty(storeResponse.getStoreList())) {
            // Matches by exact equality, unlike the suffix checks above, so a source that only
            // ends with an ERP code is left out. Stores with any other source are dropped, and
            // each kept source maps to its store ids in response order.
            return storeResponse.getStoreList()
                    .stream()
                    .filter(storeQueryConditionDTO ->  StringUtils.equals(storeQueryConditionDTO.getSysSource(), StoreTypeEnum.STORE_TYPE_CKERP.getCode()) ||
                                                        StringUtils.equals(storeQueryConditionDTO.getSysSource(), StoreTypeEnum.STORE_TYPE_HJERP.getCode()) )
                    .collect(Collectors.groupingBy(StoreQueryConditionDTO::getSysSource, Collectors.collectingAndThen(Collectors.toList(), i -> i.stream().map(StoreQueryConditionDTO::getStoreId).collect(Collectors.toList()))));
        }

        return resultMap;
    }
}
