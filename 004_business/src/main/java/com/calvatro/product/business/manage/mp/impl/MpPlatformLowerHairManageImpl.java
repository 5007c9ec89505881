/*
 * Turns a batch of merchant and platform product pairs into lower-hair log rows, one per merchant
 * and platform product. Incoming entries are grouped by merchant. Each merchant's products are
 * then read back, with any existing log, through MpInfoManage. Each product goes either into a set
 * of ids to insert or into a set of log ids whose time is refreshed. Time updates run before the
 * batch insert of new rows, and new rows start at status 1.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.product.business.dao.mp.MpPlatformLowerHairProductLogMapper;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.mp.MpPlatformLowerHairManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.mp.MpPlatformLowerHairProductLogDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpPlatformLowerHairManageImpl implements MpPlatformLowerHairManage {

    @Autowired
    private MpPlatformLowerHairProductLogMapper mpPlatformLowerHairProductLogMapper;

    @Autowired
    private MpInfoManage mpInfoManage;

    @Override
    public void processMessageWithTx(List<MpPlatformLowerHairProductLogDTO> inList) {
        // A null or empty batch does nothing.
        if(CollectionUtils.isEmpty(inList)){
            return;
        }

        Map<Long, Set<Long>> inMap = assembleInMap(inList);
        // The map is empty only when every entry in the batch was null.
        if(inMap.size() == 0){
            return;
        }

        // 加入数据库
        Set<Long> updateIds = new HashSet<>();
        Map<Long, Set<Long>> merchantId2MpIdSet = new HashMap<>();

        for(Map.Entry<Long, Set<Long>> entry : inMap.entrySet()){
            Long merchantId = entry.getKey();
            Set<Long> platformMpIds = entry.getValue();

            MerchantProductDTO queryParam = new MerchantProductDTO();
            queryParam.setMerchantId(merchantId);
            queryParam.setIds(new ArrayList<>(platformMpIds));
            // Only products this query returns are handled; ids it does not return get neither an
            // insert nor an update.
            List<MerchantProductDTO> merchantProductList = mpInfoManage.listPlatformProductWithLowerHairLog(queryParam);
            if(CollectionUtils.isEmpty(merchantProductList)){
                continue;
            }

            Set<Long> insertMpIds = new HashSet<>();
            // The set is registered before it is filled, so a merchant can map to an empty set;
            // batchInsertLowerHairLog then builds no rows for that merchant.
            merchantId2MpIdSet.put(merchantId, insertMpIds);

            for(MerchantProductDTO mpDTO : merchantProductList){
                mpDTO.getTypeOfProduct();
                checkAndAssemble(mpDTO.getLowerHairLogId(), mpDTO.getId(), mpDTO.getLowerHairLogStatus(), insertMpIds, updateIds);
            }
        }

        if(CollectionUtils.isNotEmpty(updateIds)){
            MpPlatformLowerHairProductLogDTO updateTimeDTO = new MpPlatformLowerHairProductLogDTO();
            updateTimeDTO.setIds(new ArrayList<>(updateIds));
            // One batch call refreshes the time on every matched log id across all merchants.
            mpPlatformLowerHairProductLogMapper.batchUpdateTime(updateTimeDTO);
        }

        if(merchantId2MpIdSet.size() > 0){
            batchInsertLowerHairLog(merchantId2MpIdSet);
        }
    }

    private void batchInsertLowerHairLog(Map<Long, Set<Long>> merchantId2MpIdSet) {
        List<MpPlatformLowerHairProductLogDTO> insertList = new ArrayList<>();

        for(Map.Entry<Long, Set<Long>> entry : merchantId2MpIdSet.entrySet()){
            Long merchantId = entry.getKey();

            for(Long platformMpId : entry.getValue()){
                MpPlatformLowerHairProductLogDTO insertParam = new MpPlatformLowerHairProductLogDTO();
                // Each new row gets a fresh UUID id and starts at status 1, which later runs treat
                // as refreshable.
                insertParam.setId(UuidUtils.getUuid());
                insertParam.setMerchantId(merchantId);
                insertParam.setPlatformMpId(platformMpId);
                insertParam.setLowerHairStatus(MpStatusEnum.MP_PLATFORM_LOWER_HAIR_PRODUCT_LOG_LOWER_HAIR_STATUS_1.getCode());
                insertList.add(insertParam);
            }
        }

        if(CollectionUtils.isNotEmpty(insertList)){
            // batchSave is skipped when every merchant's set was empty.
            mpPlatformLowerHairProductLogMapper.batchSave(insertList);
        }

    }

    private void checkAndAssemble(Long logId, Long platformMpId, Integer status, Set<Long> insertMpIds, Set<Long> updateIds) {
        // A product with no log id gets a new row. A product whose log is at status 1 or 3 has its
        // time refreshed. Any other status is left unchanged.
        if(logId == null){
            insertMpIds.add(platformMpId);
            return;
        }

        if(Objects.equals(MpStatusEnum.MP_PLATFORM_LOWER_HAIR_PRODUCT_LOG_LOWER_HAIR_STATUS_1.getCode(), status)
                || Objects.equals(MpStatusEnum.MP_PLATFORM_LOWER_HAIR_PRODUCT_LOG_LOWER_HAIR_STATUS_3.getCode(), status)){
            updateIds.add(logId);
        }
    }

    private Map<Long, Set<Long>> assembleInMap(List<MpPlatformLowerHairProductLogDTO> inList) {
        // Groups pairs by merchant id: for example, (m1,p1), (m1,p2), (m1,p1), (m2,p3) give {m1:
        // {p1, p2}, m2: {p3}}. Duplicates collapse and null entries are skipped, while a null
        // merchant id still forms its own group in the HashMap.
        Map<Long, Set<Long>> result = new HashMap<>();

        for(MpPlatformLowerHairProductLogDTO logDTO : inList){
            if(logDTO == null){
                continue;
            }

            Set<Long> mpIdSet = result.get(logDTO.getMerchantId());
            if(mpIdSet == null){
                mpIdSet = new HashSet<>();
                result.put(logDTO.getMerchantId(), mpIdSet);
            }

            mpIdSet.add(logDTO.getPlatformMpId());
        }

        return result;
    }
}
