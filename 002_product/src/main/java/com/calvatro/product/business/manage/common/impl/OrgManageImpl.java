/*
 * Checks a list of store ids against the stores the logged-in employee may access and returns one
 * StoreDTO per requested id, with a status and basic store details. Authorized ids take their
 * details from the session store list and their status from a store status query. Unauthorized ids
 * are marked as lacking authority, and their details come from a basic info lookup. An id found in
 * neither source aborts the call with business exception 150000.
 */
package com.calvatro.product.business.manage.common.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.common.OrgManage;
import com.calvatro.product.business.manage.common.OrgService;
import com.calvatro.product.model.enums.org.StoreStatusEnum;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthStoreDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusInfoByStoreIdsResponse;
import ody.soa.product.model.org.StoreDTO;

import org.apache.commons.collections.CollectionUtils;
import org.assertj.core.util.Lists;
import org.springframework.stereotype.Service;

@Service
public class OrgManageImpl implements OrgManage {

    @Resource
    private OrgService orgService;

    @Override
    public List<StoreDTO> validateStore( List<Long> orgIdList) {
        // Empty or null input returns an empty list without touching the session or remote
        // services.
        if (CollectionUtils.isEmpty(orgIdList)) {
            return Lists.newArrayList();
        }
        List<AuthStoreDTO> storeInSession = EmployeeContainer.getStoreInfo().getAuthStoreList();
        // 从session中获取的
        Set<Long> storeIdSet = new HashSet<>(orgIdList);
        // Intersection of the requested ids with the session's authorized store ids.
        Set<Long> authStoreIdList = storeInSession.stream().map(AuthStoreDTO::getStoreId).filter(storeIdSet::contains).collect(Collectors.toSet());
        Map<Long, StoreQueryStoreBasicInfoPageResponse> notFountStoreInfoMap = new HashMap<>();
        // The basic info lookup runs only when some requested ids are not authorized, and only for
        // those ids.
        if(authStoreIdList.size() != orgIdList.size()){
            // 从接口中获取的
            List<Long> notFount = Lists.newArrayList();
            notFount.addAll(orgIdList);
            notFount.removeAll(authStoreIdList);
            List<StoreQueryStoreBasicInfoPageResponse> temp = orgService.queryStoreBasicInfoById(notFount);
            notFountStoreInfoMap  = temp.stream().collect(Collectors.toMap(StoreQueryStoreBasicInfoPageResponse::getStoreId,Function.identity()));
        }

        // Only authorized ids are sent to the status query.
        List<StoreQueryStoreStatusInfoByStoreIdsResponse> storeStatusList = orgService.queryStoreInfoById(new ArrayList<>(authStoreIdList));
        // 接口返回的店铺视为停用
        Set<Long> disableStoreIdList = storeStatusList.stream().map(StoreQueryStoreStatusInfoByStoreIdsResponse::getStoreId).collect(Collectors.toSet());
        List<StoreDTO> result = Lists.newArrayList();
        // Results follow the input order, so an id listed twice yields two entries.
        for (Long storeId : orgIdList) {
            StoreDTO storeDTO = new StoreDTO();
            storeDTO.setOrgId(storeId);
            // Example: request [1,2,3], the session authorizes 1 and 2, and the status query
            // returns 2. Store 1 is VALID, 2 is DISABLE and 3 is NO_AUTH.
            if(!authStoreIdList.contains(storeId)){
                storeDTO.setStatus(StoreStatusEnum.NO_AUTH.getStatus());
            }else{
                if(disableStoreIdList.contains(storeId)) {
                    storeDTO.setStatus(StoreStatusEnum.DISABLE.getStatus());
                }else{
                    storeDTO.setStatus(StoreStatusEnum.VALID.getStatus());
                }
            }
            result.add(storeDTO);
        }
        // When the session lists one store more than once, the first entry is kept.
        Map<Long, AuthStoreDTO> storeInfoMap = storeInSession.stream().collect(Collectors.toMap(AuthStoreDTO::getStoreId, Function.identity(),(k1,k2)->k1));
        for (StoreDTO storeDTO : result) {
            if(storeInfoMap.containsKey(storeDTO.getOrgId())){
                AuthStoreDTO info = storeInfoMap.get(storeDTO.getOrgId());
                storeDTO.setOrgCode(info.getStoreCode());
                storeDTO.setOrgName(info.getStoreName());

                storeDTO.setMerchantId(info.getMerchantId());
                storeDTO.setMerchantName(info.getMerchantName());
                // The channel code is the first entry of the session store's channel list, so that
                // list must not be empty.
                storeDTO.setChannelCode(info.getChannelCodes().get(0));
            }else{
                if(notFountStoreInfoMap.containsKey(storeDTO.getOrgId())){
                    StoreQueryStoreBasicInfoPageResponse response = notFountStoreInfoMap.get(storeDTO.getOrgId());
                    storeDTO.setOrgCode(response.getStoreCode());
                    storeDTO.setOrgName(response.getStoreName());

                    storeDTO.setMerchantId(response.getMerchantId());
                    storeDTO.setMerchantName(response.getMerchantName());
                    storeDTO.setChannelCode(response.getChannelCode());
                }else{
                    // Reached when an id is neither in the session nor returned by the basic info
                    // lookup, e.g. store 3 above if the lookup had no row for it.
                    throw OdyExceptionFactory.businessException("150000", "无效的店铺id:"+storeDTO.getOrgId());
                }
            }
        }
        return result;
    }
}
