/*
 * Lists the stock mapping rules that link a real warehouse and merchant product to virtual
 * warehouses. Each stored rule is converted into a mapping PO, and the target warehouse's name and
 * code are then filled in with a single bulk lookup. The list is built first and then enriched in
 * place by the private helper, which changes the same PO objects that are returned.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.product.business.dao.stock.ImWarehouseMpSyncRuleMapper;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseMange;
import com.calvatro.product.business.manage.stock.ImWarehouseMpSyncRuleManage;
import com.calvatro.product.model.dto.stock.ImWarehouseMpSyncRuleDTO;
import com.calvatro.product.model.po.stock.ImWarehouseStockMappingRulePO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>实体仓库与商品绑定赋值策略</p>
 */
@Service
public class ImWarehouseMpSyncRuleManageImpl implements ImWarehouseMpSyncRuleManage {

    @Autowired
    private ImWarehouseMpSyncRuleMapper imWarehouseMpSyncRuleMapper;

    @Autowired
    private ImStoreWarehouseMange imStoreWarehouseMange;

    @Override
    public List<ImWarehouseStockMappingRulePO> listWarehouseMpSyncRuleByParam(Long merchantId, Long warehouseId, Long merchantProductId) {
        ImWarehouseMpSyncRuleDTO queryParam = new ImWarehouseMpSyncRuleDTO();
        queryParam.setMerchantId(merchantId);
        queryParam.setWarehouseId(warehouseId);
        queryParam.setMpId(merchantProductId);
        List<ImWarehouseMpSyncRuleDTO> list = imWarehouseMpSyncRuleMapper.listWarehouseMpSyncRuleByParam(queryParam);
        List<ImWarehouseStockMappingRulePO> result = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list)) {
            // Each DTO's virtual warehouse becomes the rule's target. assignValue is divided by
            // 100 with no null check, so every stored rule must carry one; for example, a stored
            // 50 becomes 0.5.
            for (ImWarehouseMpSyncRuleDTO ruleDTO : list) {
                ImWarehouseStockMappingRulePO rule = new ImWarehouseStockMappingRulePO();
                rule.setTargetWarehouseId(ruleDTO.getVirtualWarehouseId());
                rule.setAssignType(ruleDTO.getAssignType());
                rule.setAssignValue(ruleDTO.getAssignValue().divide(new BigDecimal(100)));
                result.add(rule);
            }
            getWarehouseNamesForRule(result);
        }
        return result;
    }

    /**
     * Collects the target warehouse ids, duplicates included, fetches the warehouses in one
     * listByParam call and matches them back with nested loops. A rule whose warehouse is not
     * returned keeps a null name and code, and if several results share an id, the last one wins.
     */
    private void getWarehouseNamesForRule(List<ImWarehouseStockMappingRulePO> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            List<Long> warehouseIds = list.stream().map(i -> i.getTargetWarehouseId()).collect(Collectors.toList());
            ImStoreWarehouseVO storeWarehouseVO = new ImStoreWarehouseVO();
            storeWarehouseVO.setWarehouseIds(warehouseIds);
            List<ImStoreWarehouseVO> result = imStoreWarehouseMange.listByParam(storeWarehouseVO);
            for (ImWarehouseStockMappingRulePO vo : list) {
                for (ImStoreWarehouseVO outDTO : result) {
                    if (Objects.equals(vo.getTargetWarehouseId(), outDTO.getId())) {
                        vo.setTargetWarehouseName(outDTO.getWarehouseName());
                        vo.setTargetWarehouseCode(outDTO.getWarehouseCode());
                    }
                }
            }
        }

    }
}
