/*
 * Manages the sync rules that link a merchant, a warehouse and a merchant product. Rules can be
 * saved in batches, deleted by key, or listed with merchant, warehouse and product display fields
 * added. Listing reads rows from the rule mapper, then passes them through three private helpers.
 * Each helper gathers the IDs from the rows, fetches the matching records in one call, and copies
 * their fields onto every row with the same ID. The three-ID lookup turns available rules into
 * stock mapping rules, converts the assign value from a percentage to a fraction, and adds the
 * target warehouse name and code the same way.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseMpSyncRuleMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseMange;
import com.calvatro.product.business.manage.stock.ImWarehouseMpSyncRuleManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.po.stock.ImWarehouseStockMappingRulePO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.product.model.vo.stock.ImWarehouseMpSyncRuleVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImWarehouseMpSyncRuleManageImpl implements ImWarehouseMpSyncRuleManage {

    @Resource
    private ImWarehouseMpSyncRuleMapper imWarehouseMpSyncRuleMapper;
    @Autowired
    private MerchantRpcService merchantRpcService;
    @Autowired
    private ImStoreWarehouseMange imStoreWarehouseMange;

    @Resource
    private MerchantProductMapper merchantProductMapper;

    @Override
    public void save(List<ImWarehouseMpSyncRuleVO> list) {
        // Rows without an id count as inserts and rows with one as updates, so one call can mix
        // both.
        List<ImWarehouseMpSyncRuleVO> addList = list.stream().filter(i -> i.getId() == null).collect(Collectors.toList());
        List<ImWarehouseMpSyncRuleVO> updateList = list.stream().filter(i -> i.getId() != null).collect(Collectors.toList());
        // 新增时先验证是否已存在
        if (CollectionUtils.isEmpty(updateList) && CollectionUtils.isNotEmpty(addList)) {
            // The duplicate check runs only when every row is new, and it looks up only the first
            // new row's key. For example, two new rows plus one update skip the check entirely.
            List<ImWarehouseMpSyncRuleVO> existList = imWarehouseMpSyncRuleMapper.listByKey(addList.get(0));
            if (CollectionUtils.isNotEmpty(existList)) {
                // A match aborts the whole batch before anything is written.
                throw OdyExceptionFactory.businessException("100222");
            }
        }
        if (CollectionUtils.isNotEmpty(addList)) {
            // The map is run only for its side effect. Each new row object gets its generated id
            // before batchAdd receives those same objects.
            addList.stream().map(a -> {
                a.setId(UuidUtils.getUuid());
                return a;
            }).collect(Collectors.toList());
            // Inserts run before updates; the two lists never share a row.
            imWarehouseMpSyncRuleMapper.batchAdd(addList);
        }
        if (CollectionUtils.isNotEmpty(updateList)) {
            imWarehouseMpSyncRuleMapper.batchUpdate(updateList);
        }
    }

    @Override
    public void delete(ImWarehouseMpSyncRuleVO vo) {
        imWarehouseMpSyncRuleMapper.deleteByKey(vo);
    }

    @Override
    public PageResult<ImWarehouseMpSyncRuleVO> listByPage(ImWarehouseMpSyncRuleVO vo) {
        PageResult<ImWarehouseMpSyncRuleVO> pr = new PageResult<>();
        // The list query and the three enrichment calls run only when the count is positive.
        // Otherwise the total is 0 and listObj is left unset.
        Integer count = imWarehouseMpSyncRuleMapper.count(vo);
        if (count != null && count > 0) {
            List<ImWarehouseMpSyncRuleVO> list = imWarehouseMpSyncRuleMapper.list(vo);
            // Each helper fills only its own fields, so their order does not change the result.
            getMerchantNamesByFacade(list);
            getWarehouseNames(list);
            getMpNames(list);
            pr.setListObj(list);
            pr.setTotal(count);
        } else {
            pr.setTotal(0L);
        }

        return pr;
    }

    @Override
    public List<ImWarehouseMpSyncRuleVO> listByKey(ImWarehouseMpSyncRuleVO vo) {
        List<ImWarehouseMpSyncRuleVO> list = imWarehouseMpSyncRuleMapper.listByKey(vo);
        getMerchantNamesByFacade(list);
        getWarehouseNames(list);
        getMpNames(list);

        return list;
    }

    @Override
    public List<ImWarehouseStockMappingRulePO> listByKey(Long merchantId, Long warehouseId, Long mpId) {
        ImWarehouseMpSyncRuleVO vo = new ImWarehouseMpSyncRuleVO();
        vo.setMerchantId(merchantId);
        vo.setWarehouseId(warehouseId);
        vo.setMpId(mpId);
        // Only rules flagged available (1) are turned into mapping rules.
        vo.setIsAvailable(1);
        List<ImWarehouseMpSyncRuleVO> list = imWarehouseMpSyncRuleMapper.listByKey(vo);
        List<ImWarehouseStockMappingRulePO> result = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list)) {
            for (ImWarehouseMpSyncRuleVO ruleVO : list) {
                ImWarehouseStockMappingRulePO rule = new ImWarehouseStockMappingRulePO();
                rule.setTargetWarehouseId(ruleVO.getVirtualWarehouseId());
                // 需要转小数
                rule.setAssignValue(ruleVO.getAssignValue().divide(new BigDecimal(100)));
                result.add(rule);
            }
            // Warehouse names are looked up only when at least one rule was built.
            getWarehouseNamesForRule(result);
        }
        return result;
    }

    /**
     * Fills product code and name from two lookups on the same IDs. Matches from the second lookup
     * are applied after the first, so when both return an ID, the second one's code and name stay.
     */
    private void getMpNames(List<ImWarehouseMpSyncRuleVO> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            List<Long> mpIds = list.stream().map(i -> i.getMpId()).collect(Collectors.toList());

            List<MerchantProductDTO> result = merchantProductMapper.listByIds(mpIds);
            List<MerchantProductDTO> merchantResult = merchantProductMapper.listMerchantProductByIds(mpIds);
            for (ImWarehouseMpSyncRuleVO vo : list) {
                for (MerchantProductDTO outDTO : result) {
                    if (Objects.equals(vo.getMpId(), outDTO.getId())) {
                        vo.setMpCode(outDTO.getCode());
                        vo.setMpName(outDTO.getChineseName());
                    }
                }
                for (MerchantProductDTO outDTO : merchantResult) {
                    if (Objects.equals(vo.getMpId(), outDTO.getId())) {
                        vo.setMpCode(outDTO.getCode());
                        vo.setMpName(outDTO.getChineseName());
                    }
                }
            }
        }
    }

    /**
     * Uses the target warehouse IDs as the warehouse filter and copies name and code onto each
     * rule whose target ID matches.
     */
    private void getWarehouseNamesForRule(List<ImWarehouseStockMappingRulePO> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            List<Long> warehouseIds = list.stream().map(i -> i.getTargetWarehouseId()).collect(Collectors.toList());
            ImStoreWarehouseVO storeWarehouseVO = new ImStoreWarehouseVO();
            storeWarehouseVO.setAuthWarehouseIds(warehouseIds);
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

    /**
     * Same matching as the rule variant, keyed on the row's own warehouseId. It also copies the
     * warehouse type.
     */
    private void getWarehouseNames(List<ImWarehouseMpSyncRuleVO> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            List<Long> warehouseIds = list.stream().map(i -> i.getWarehouseId()).collect(Collectors.toList());
            ImStoreWarehouseVO storeWarehouseVO = new ImStoreWarehouseVO();
            storeWarehouseVO.setAuthWarehouseIds(warehouseIds);
            List<ImStoreWarehouseVO> result = imStoreWarehouseMange.listByParam(storeWarehouseVO);
            for (ImWarehouseMpSyncRuleVO vo : list) {
                for (ImStoreWarehouseVO outDTO : result) {
                    if (Objects.equals(vo.getWarehouseId(), outDTO.getId())) {
                        vo.setWarehouseName(outDTO.getWarehouseName());
                        vo.setWarehouseCode(outDTO.getWarehouseCode());
                        vo.setWarehouseType(outDTO.getWarehouseType());
                    }
                }
            }
        }
    }

    /**
     * 根据商家id查商家名称
     */
    private void getMerchantNamesByFacade(List<ImWarehouseMpSyncRuleVO> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            List<Long> merchantIds = list.stream().map(i -> i.getMerchantId()).collect(Collectors.toList());
            // A null reply leaves every merchant name unset. An empty reply does the same through
            // the empty inner loop.
            List<MerchantOrgOutDTO> merchantOrgOutList = merchantRpcService.queryStoreOrgById(merchantIds);
            if (merchantOrgOutList != null) {
                for (ImWarehouseMpSyncRuleVO vo : list) {
                    for (MerchantOrgOutDTO outDTO : merchantOrgOutList) {
                        // Matching is a nested scan, so cost grows with rows times merchants
                        // returned.
                        if (Objects.equals(vo.getMerchantId(), outDTO.getMerchantId())) {
                            vo.setMerchantName(outDTO.getMerchantName());
                        }
                    }
                }
            }
        }
    }
}
