/*
 * Answers product settings read through ConfigReadUtil: which stores must go through the
 * apply/audit flow for distribution, and whether the share-type check on combination sub-products
 * is on.
 */
package com.calvatro.product.business.utils;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotEmpty;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

@Component
public class StoreProductConfigUtil {

    /**
     * 返回企业门店是否走铺货申请/审核流程,true为走申请/审核流程,false为走铺货不需要申请/审核
     */
    public static Map<Long, Boolean> batchGetStoreProductAuditFlag(@NotEmpty Collection<Long> storeIdList) {
        Map<Long, Boolean> auditMap = Maps.newHashMap();
        List<Long> storeIds = ConfigReadUtil.getLongValues("SP_AUDIT_STORE");
        // When the configured store list or the input is empty, the map comes back empty rather
        // than holding false values, so every lookup gives null. Otherwise each input id maps to
        // whether the configured list contains it.
        if (CollectionUtils.isNotEmpty(storeIds)&&CollectionUtils.isNotEmpty(storeIdList)) {
            storeIdList.forEach(e -> {
                auditMap.put(e, storeIds.contains(e));
            });
        }
        return auditMap;
    }

    /**
     * 组合商品子商品分摊类型校验开关
     */
    public static boolean subProductZeroRateCheckSwitch() {
        return ConfigReadUtil.getBooleanValueDefaultFalse("CP_SHARE_TYPE_CHECK_SWITCH");
    }
}
