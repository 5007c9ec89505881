/*
 * Loads the stock sync rules of one virtual warehouse and merchant product for a merchant and
 * turns them into channel view objects, with the stored assign value scaled down by 100. The three
 * ids go into a query DTO unchecked, so null ids reach the mapper as they are.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.product.business.dao.stock.ImVirtualWarehouseMpSyncRuleMapper;
import com.calvatro.product.business.manage.stock.ImVirtualWarehouseMpSyncRuleManage;
import com.calvatro.product.model.dto.stock.ImVirtualWarehouseMpSyncRuleDTO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseChannelVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImVirtualWarehouseMpSyncRuleManageImpl implements ImVirtualWarehouseMpSyncRuleManage {


    @Autowired
    private ImVirtualWarehouseMpSyncRuleMapper imVirtualWarehouseMpSyncRuleMapper;

    @Override
    public List<ImStoreWarehouseChannelVO> listVirWarehouseMpSyncRuleByParam(Long merchantId, Long virWarehouseId, Long merchantProductId) {
        ImVirtualWarehouseMpSyncRuleDTO queryParam = new ImVirtualWarehouseMpSyncRuleDTO();
        queryParam.setMerchantId(merchantId);
        queryParam.setVirtualWarehouseId(virWarehouseId);
        queryParam.setMpId(merchantProductId);

        List<ImVirtualWarehouseMpSyncRuleDTO> list = imVirtualWarehouseMpSyncRuleMapper.listVirWarehouseMpSyncRuleByParam(queryParam);
        List<ImStoreWarehouseChannelVO> result = new ArrayList<>();
        // A null or empty mapper result yields an empty list, never null.
        if (CollectionUtils.isNotEmpty(list)) {
            for (ImVirtualWarehouseMpSyncRuleDTO ruleDTO : list) {
                ImStoreWarehouseChannelVO channelVO = new ImStoreWarehouseChannelVO();
                // copyProperties copies same-named properties only, and the divide below then
                // replaces assignValue. For example, a stored 2500 becomes 25 and 15 becomes 0.15,
                // while a null value is left null.
                BeanUtils.copyProperties(ruleDTO, channelVO);
                if (channelVO.getAssignValue() != null) {
                    channelVO.setAssignValue(channelVO.getAssignValue().divide(new BigDecimal(100)));
                }
                result.add(channelVO);
            }
        }
        return result;
    }
}
