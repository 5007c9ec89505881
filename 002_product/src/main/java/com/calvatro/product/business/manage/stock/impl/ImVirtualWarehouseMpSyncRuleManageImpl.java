/*
 * Stores and reads rules that tie a merchant product to a virtual warehouse, and fills in display
 * names before the rules are returned. For warehouses whose type equals
 * IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_2, save and listByKey translate between the two warehouse ids
 * through the stock mapping rules. save replaces the chosen source warehouse with the first
 * mapping's target (virtual) warehouse. listByKey does the reverse and puts the first mapping's
 * source warehouse back into warehouseId. The private helpers change the passed VOs in place,
 * matching rows to looked-up records by id in nested loops.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.dao.stock.ImVirtualWarehouseMpSyncRuleMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.ChannelInfoOutDTO;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseMange;
import com.calvatro.product.business.manage.stock.ImVirtualWarehouseMpSyncRuleManage;
import com.calvatro.product.business.manage.stock.ImWarehouseStockMappingRuleManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.enums.stock.StockTypeEnum;
import com.calvatro.product.model.po.stock.ImWarehouseStockMappingRulePO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseChannelVO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.product.model.vo.stock.ImVirtualWarehouseMpSyncRuleVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImVirtualWarehouseMpSyncRuleManageImpl implements ImVirtualWarehouseMpSyncRuleManage {
    @Resource
    private ImVirtualWarehouseMpSyncRuleMapper imVirtualWarehouseMpSyncRuleMapper;
    @Autowired
    private MerchantRpcService merchantRpcService;
    @Autowired
    private ImStoreWarehouseMange imStoreWarehouseMange;
    @Resource
    private MerchantProductMapper merchantProductMapper;
    @Autowired
    private ImWarehouseStockMappingRuleManage imWarehouseStockMappingRuleManage;

    @Override
    public void save(List<ImVirtualWarehouseMpSyncRuleVO> list) {

        // Callers must pass a non-empty list, because the warehouse type and id of the first entry
        // stand for the whole batch.
        ImVirtualWarehouseMpSyncRuleVO oneData = list.get(0);

        // Only the first mapping rule whose source is this warehouse is used. If none exists,
        // virtualWarehouseId keeps whatever the caller sent.
        if (StockTypeEnum.IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_2.getCode().equals(oneData.getWarehouseType())) {
            List<ImWarehouseStockMappingRulePO> mappingRuleList = imWarehouseStockMappingRuleManage.listWsmRuleBySourceWarehouseIdAndType(oneData.getWarehouseId(), null);
            if (CollectionUtils.isNotEmpty(mappingRuleList)) {
                ImWarehouseStockMappingRulePO mappingRule = mappingRuleList.get(0);
                // The collected list is discarded. collect only forces the lambda to run, so the
                // setter changes the original elements.
                list.stream().map(i -> {
                    //虚拟仓库id
                    i.setVirtualWarehouseId(mappingRule.getTargetWarehouseId());
                    return i;
                }).collect(Collectors.toList());
            }
        }

        // Rows without an id become inserts and rows with an id become updates. One call can mix
        // both.
        List<ImVirtualWarehouseMpSyncRuleVO> addList = list.stream().filter(i -> i.getId() == null).collect(Collectors.toList());
        List<ImVirtualWarehouseMpSyncRuleVO> updateList = list.stream().filter(i -> i.getId() != null).collect(Collectors.toList());
        // The duplicate check runs only for an insert-only batch, using the first new row as the
        // lookup key. Any existing match throws 100222 before anything is written. addList cannot
        // be empty here, since the list is non-empty and holds no updates.
        if (CollectionUtils.isEmpty(updateList)) {
            //验证虚拟仓是否已经设置
            List<ImVirtualWarehouseMpSyncRuleVO> existList = imVirtualWarehouseMpSyncRuleMapper.listByKey(addList.get(0));
            if (CollectionUtils.isNotEmpty(existList)) {
                throw OdyExceptionFactory.businessException("100222");
            }
        }
        if (CollectionUtils.isNotEmpty(addList)) {
            // Each new row gets a fresh UUID id before the batch insert. As above, the collected
            // list is thrown away and only the setter side effect matters.
            addList.stream().map(a -> {
                a.setId(UuidUtils.getUuid());
                return a;
            }).collect(Collectors.toList());
            imVirtualWarehouseMpSyncRuleMapper.batchAdd(addList);
        }
        // Inserts are written before updates.
        if (CollectionUtils.isNotEmpty(updateList)) {
            imVirtualWarehouseMpSyncRuleMapper.batchUpdate(updateList);
        }
    }

    @Override
    public void delete(ImVirtualWarehouseMpSyncRuleVO vo) {

        imVirtualWarehouseMpSyncRuleMapper.deleteByKey(vo);
    }

    /**
     * 分页查询 虚拟仓同步关系配置
     *
     * @param vo
     * @return
     */
    @Override
    public PageResult<ImVirtualWarehouseMpSyncRuleVO> listByPage(ImVirtualWarehouseMpSyncRuleVO vo) {
        PageResult<ImVirtualWarehouseMpSyncRuleVO> pr = new PageResult<>();
        // The count is queried first. The page query and the three name lookups run only when it
        // is positive. Otherwise the result carries total 0 and no list.
        Integer count = imVirtualWarehouseMpSyncRuleMapper.count(vo);
        if (count != null && count > 0) {
            List<ImVirtualWarehouseMpSyncRuleVO> list = imVirtualWarehouseMpSyncRuleMapper.list(vo);
            // The three helpers fill disjoint fields (merchant name; warehouse name and code;
            // product code and name), so their order does not change the result.
            this.getMerchantNamesByFacade(list);
            this.getWarehouseNames(list);
            this.getMpNames(list);
            pr.setListObj(list);
            pr.setTotal(count);
        } else {
            pr.setTotal(0L);
        }
        return pr;
    }

    @Override
    public List<ImVirtualWarehouseMpSyncRuleVO> listByKey(ImVirtualWarehouseMpSyncRuleVO vo) {
        List<ImVirtualWarehouseMpSyncRuleVO> list = imVirtualWarehouseMpSyncRuleMapper.listByKey(vo);
        // CollectionUtils.isEmpty is also true for null, so a null mapper result is returned as
        // is, without enrichment.
        if (CollectionUtils.isEmpty(list)) {
            return list;
        }
        ImVirtualWarehouseMpSyncRuleVO ruleVO = list.get(0);
        // Only the first row's type and virtualWarehouseId decide the mapping lookup, and every
        // row gets that mapping's source warehouse id.
        if (StockTypeEnum.IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_2.getCode().equals(ruleVO.getWarehouseType())) {
            List<ImWarehouseStockMappingRulePO> mappingRuleList = imWarehouseStockMappingRuleManage.listWsmRuleByTargetWarehouseIdAndType(ruleVO.getVirtualWarehouseId(), null);
            if (CollectionUtils.isNotEmpty(mappingRuleList)) {
                ImWarehouseStockMappingRulePO mappingRule = mappingRuleList.get(0);
                list.stream().map(i -> {
                    i.setWarehouseId(mappingRule.getSourceWarehouseId());
                    return i;
                }).collect(Collectors.toList());
            }
        }
        this.getMerchantNamesByFacade(list);
        this.getWarehouseNames(list);
        this.getMpNames(list);
        return list;
    }

    /**
     * Returns only available rules (isAvailable = 1) for one merchant, virtual warehouse and
     * product, each copied into a channel VO with its store details.
     */
    @Override
    public List<ImStoreWarehouseChannelVO> listByKey(Long merchantId, Long virtualWarehouseId, Long mpId) {
        ImVirtualWarehouseMpSyncRuleVO vo = new ImVirtualWarehouseMpSyncRuleVO();
        vo.setMerchantId(merchantId);
        vo.setVirtualWarehouseId(virtualWarehouseId);
        vo.setMpId(mpId);
        vo.setIsAvailable(1);
        List<ImVirtualWarehouseMpSyncRuleVO> list = imVirtualWarehouseMpSyncRuleMapper.listByKey(vo);
        List<ImStoreWarehouseChannelVO> result = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list)) {
            // Store code, name and channel code are filled before copying, so copyProperties
            // carries them into the channel VOs.
            getStoreNames(list);
            for (ImVirtualWarehouseMpSyncRuleVO ruleVO : list) {
                ImStoreWarehouseChannelVO channelVO = new ImStoreWarehouseChannelVO();
                BeanUtils.copyProperties(ruleVO, channelVO);
                if (channelVO.getAssignValue() != null) {
                    // The stored value is divided by 100, e.g. 25 becomes 0.25. Dividing by 100
                    // always terminates, so BigDecimal.divide needs no rounding mode here.
                    channelVO.setAssignValue(channelVO.getAssignValue().divide(new BigDecimal(100)));
                }
                result.add(channelVO);
            }

        }
        return result;
    }


    private void getStoreNames(List<ImVirtualWarehouseMpSyncRuleVO> list) {
        // Store ids go to a single RPC call in row order, duplicates included.
        List<Long> storeIds = list.stream().map(i -> i.getStoreId()).collect(Collectors.toList());
        List<StoreOrgInfoOutDTO> storeOrgInfoOutList = merchantRpcService.queryStoreOrgByStoreIds(storeIds);
        for (ImVirtualWarehouseMpSyncRuleVO vo : list) {
            for (StoreOrgInfoOutDTO outDTO : storeOrgInfoOutList) {
                if (Objects.equals(vo.getStoreId(), outDTO.getStoreId())) {
                    vo.setStoreCode(outDTO.getStoreCode());
                    vo.setStoreName(outDTO.getStoreName());
                    // Only the first channel of the matching store is used. A row whose store has
                    // no channels keeps its channel code unchanged.
                    if (CollectionUtils.isNotEmpty(outDTO.getChannelInfoList())) {
                        vo.setChannelCode(((ChannelInfoOutDTO) outDTO.getChannelInfoList().get(0)).getChannelCode());
                    }
                }
            }
        }

    }

    private void getMpNames(List<ImVirtualWarehouseMpSyncRuleVO> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            List<Long> mpIds = list.stream().map(i -> i.getMpId()).collect(Collectors.toList());
            // Products are looked up through two mapper queries with the same ids. Matches from
            // listMerchantProductByIds are applied after those from listByIds, so when both return
            // an id, the second query's code and name win.
            List<MerchantProductDTO> result = merchantProductMapper.listByIds(mpIds);
            List<MerchantProductDTO> merchantResult = merchantProductMapper.listMerchantProductByIds(mpIds);
            for (ImVirtualWarehouseMpSyncRuleVO vo : list) {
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
     * 查询虚拟仓名称
     *
     * @param list
     */
    private void getWarehouseNames(List<ImVirtualWarehouseMpSyncRuleVO> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            // Names come from the virtual warehouse id, not warehouseId. The ids are passed as the
            // authWarehouseIds filter, and each result is matched back by its id.
            List<Long> warehouseIds = list.stream().map(i -> i.getVirtualWarehouseId()).collect(Collectors.toList());
            ImStoreWarehouseVO storeWarehouseVO = new ImStoreWarehouseVO();
            storeWarehouseVO.setAuthWarehouseIds(warehouseIds);
            List<ImStoreWarehouseVO> result = imStoreWarehouseMange.listByParam(storeWarehouseVO);
            for (ImVirtualWarehouseMpSyncRuleVO vo : list) {
                for (ImStoreWarehouseVO outDTO : result) {
                    if (Objects.equals(vo.getVirtualWarehouseId(), outDTO.getId())) {
                        vo.setWarehouseName(outDTO.getWarehouseName());
                        vo.setWarehouseCode(outDTO.getWarehouseCode());
                    }
                }
            }
        }
    }


    /**
     * 查询商家名称
     *
     * @param list
     */
    private void getMerchantNamesByFacade(List<ImVirtualWarehouseMpSyncRuleVO> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            List<Long> merchantIds = list.stream().map(i -> i.getMerchantId()).collect(Collectors.toList());
            List<MerchantOrgOutDTO> merchantOrgOutList = merchantRpcService.queryStoreOrgById(merchantIds);
            // A null RPC result leaves every merchant name unset. An empty one matches nothing.
            if (merchantOrgOutList != null) {
                for (ImVirtualWarehouseMpSyncRuleVO vo : list) {
                    for (MerchantOrgOutDTO outDTO : merchantOrgOutList) {
                        if (Objects.equals(vo.getMerchantId(), outDTO.getMerchantId())) {
                            vo.setMerchantName(outDTO.getMerchantName());
                        }
                    }
                }
            }
        }
    }


}
