/*
 * Saves and reads the sales channel settings of a store picking warehouse. The batch save runs
 * every entry through checkChannelInputAndGroup, which validates the entry, fills defaults, turns
 * the assign value into a fraction and sorts it by whether it has an id. Entries without an id are
 * batch inserted. Entries with an id are updated one by one, but only when that id is among the
 * rows already stored for the first entry's warehouse under the current company. Both list methods
 * reject a null warehouse id; one returns every row for the company and the other only rows marked
 * available.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImStoreWarehouseChannelMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseChannelManage;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.enums.common.StockCommonEnum;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseChannelVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 拣货仓渠道管理实现
 */
@Service
public class ImStoreWarehouseChannelManageImpl implements ImStoreWarehouseChannelManage {

    @Autowired
    private ImStoreWarehouseChannelMapper imStoreWarehouseChannelMapper;

    @Autowired
    private MerchantRpcService merchantRpcService;

    @Override
    public void batchSaveWithTx(List<ImStoreWarehouseChannelVO> imStoreWarehouseChannelList) {
        // 0. 基础校验
        if (CollectionUtils.isEmpty(imStoreWarehouseChannelList)) {
            throw OdyExceptionFactory.businessException("100062");
        }
        // 1. 参数检查 并按新增/更新分组
        List<ImStoreWarehouseChannelVO> storeWarehouseChannelSourceList = imStoreWarehouseChannelList;
        // Validation mutates the input objects (defaults, fraction conversion) and throws on the
        // first bad entry, so nothing is written unless every entry passes.
        Map<GroupByEnum, Map<Long, ImStoreWarehouseChannelVO>> groupByEnumMapMap = checkChannelInputAndGroup(storeWarehouseChannelSourceList);

        // 2. 查询仓库已有的渠道配置
        List<ImStoreWarehouseChannelVO> storeWarehouseChannelOldList = imStoreWarehouseChannelMapper.listByWarehouseId(imStoreWarehouseChannelList.get(0).getStoreWarehouseId(), SystemContext.getCompanyId());

        // 3. 待保存分类 有id的为更新 否则为新增
        Map<Long, ImStoreWarehouseChannelVO> hasIdMap = groupByEnumMapMap.get(GroupByEnum.UPDATE);
        Map<Long, ImStoreWarehouseChannelVO> noIdMap = groupByEnumMapMap.get(GroupByEnum.INSERT);

        // 3.1 已存在的记录添加到更新列表中
        Collection<ImStoreWarehouseChannelVO> waitForInsertList = new ArrayList<>(imStoreWarehouseChannelList.size());
        List<ImStoreWarehouseChannelVO> waitForUpdateList = new ArrayList<>(storeWarehouseChannelSourceList.size());
        // Entries with an id that is not found among the existing rows end up in neither list and
        // are not written.
        for (ImStoreWarehouseChannelVO old : storeWarehouseChannelOldList) {
            if (hasIdMap.containsKey(old.getId())) {
                waitForUpdateList.add(hasIdMap.get(old.getId()));
            }
        }
        // 3.2 新增列表
        waitForInsertList.addAll(noIdMap.values());

        // 4. 批量插入 逐条更新
        if (CollectionUtils.isNotEmpty((waitForInsertList))) {
            // New rows are inserted in one batch before the per-row updates run.
            imStoreWarehouseChannelMapper.batchSave(waitForInsertList);
        }
        for (ImStoreWarehouseChannelVO update : waitForUpdateList) {
            imStoreWarehouseChannelMapper.update(update);
        }
    }

    @Override
    public List<ImStoreWarehouseChannelVO> listImStoreWarehouseChannelByWarehouseId(Long storeWarehouseId) {
        if (storeWarehouseId == null) {
            throw OdyExceptionFactory.businessException("100200");
        }
        return imStoreWarehouseChannelMapper.listByWarehouseId(storeWarehouseId, SystemContext.getCompanyId());
    }

    @Override
    public List<ImStoreWarehouseChannelVO> listImStoreWarehouseChannelAvailable(Long storeWarehouseId) {
        if (storeWarehouseId == null) {
            throw OdyExceptionFactory.businessException("100200");
        }
        // A probe object acts as the filter: isAvailable 1 plus the warehouse id.
        ImStoreWarehouseChannelVO imStoreWarehouseChannelVO = new ImStoreWarehouseChannelVO();
        imStoreWarehouseChannelVO.setIsAvailable(1);
        imStoreWarehouseChannelVO.setStoreWarehouseId(storeWarehouseId);
        return imStoreWarehouseChannelMapper.listByParam(imStoreWarehouseChannelVO);
    }

    /**
     * 检查参数分类
     *
     * @param imStoreWarehouseChannelList
     */
    private Map<GroupByEnum, Map<Long, ImStoreWarehouseChannelVO>> checkChannelInputAndGroup(List<ImStoreWarehouseChannelVO> imStoreWarehouseChannelList) {
        // Both groups are always present, so callers can read either key without a null check.
        Map<GroupByEnum, Map<Long, ImStoreWarehouseChannelVO>> groupResult = new HashMap<>(GroupByEnum.values().length);
        Map<Long, ImStoreWarehouseChannelVO> hasIdMap = new HashMap<>(imStoreWarehouseChannelList.size());
        Map<Long, ImStoreWarehouseChannelVO> noIdMap = new HashMap<>(imStoreWarehouseChannelList.size());
        groupResult.put(GroupByEnum.UPDATE, hasIdMap);
        groupResult.put(GroupByEnum.INSERT, noIdMap);
        // Entries without an id get keys 0, 1, 2… so they don't overwrite each other in the insert
        // map.
        long tempIdForNoId = 0L;
        // Collects the hold levels already taken across the whole list to enforce uniqueness.
        List<Integer> holdLevelList = new ArrayList<>(imStoreWarehouseChannelList.size());


        for (ImStoreWarehouseChannelVO checkVO : imStoreWarehouseChannelList) {
            String channelCode = checkVO.getChannelCode();
            Integer assignType = checkVO.getAssignType();
            if (assignType == null) {
                throw OdyExceptionFactory.businessException("100201");
            }
            if(checkVO.getStoreId() == null) {
                throw OdyExceptionFactory.businessException("100202");
            }
            // 分配基数默认值
            if (checkVO.getAssignBase() == null) {
                checkVO.setAssignBase(StockCommonEnum.IM_STORE_WAREHOUSE_CHANNEL_ASSIGN_BASE_2.getCode());
            }
            // 默认设置不需要预留
            if (checkVO.getIsNeedHold() == null) {
                checkVO.setIsNeedHold(0);
            }
            // 未指定渠道时补充 COMPANY_ID
            if (channelCode == null) {
                // The company id and store organisation info are filled in only when no channel
                // code is given.
                checkVO.setCompanyId(SystemContext.getCompanyId());
                // 补充门店组织信息
                merchantRpcService.setStoreOrgInfo(checkVO);
            }
            if (checkVO.getAssignValue() == null) {
                checkVO.setAssignValue(BigDecimal.ZERO);
            }
            // The range check runs on the whole-number input, before the division by 100 below.
            if (illegalAssignValue(checkVO.getAssignValue())) {
                throw OdyExceptionFactory.businessException("100203");
            }
            // 检查预警值是否为3位数以内的整数
            if (checkVO.getAlarmValue() != null && (checkVO.getAlarmValue().compareTo(BigDecimal.ZERO) < 0 || checkVO.getAlarmValue().compareTo(new BigDecimal(999)) > 0 || new BigDecimal(checkVO.getAlarmValue().intValue()).compareTo(checkVO.getAlarmValue()) != 0)) {
                throw OdyExceptionFactory.businessException("100204");
            }
            // 分配值按百分比换算
            checkVO.setAssignValue(checkVO.getAssignValue().divide(new BigDecimal(100)));

            Integer isNeedHold = checkVO.getIsNeedHold();
            Integer holdLevel = checkVO.getHoldLevel();
            // A level must be 1 to 99 and not used by an earlier entry; it is enforced only when
            // isNeedHold equals YES. Two hold entries both at level 3 make the second one throw
            // 100205.
            boolean illegalHoldLevel = holdLevel == null || holdLevel < 1 || holdLevel > 99 || holdLevelList.contains(holdLevel);
            if (MpCommonConstant.YES.equals(isNeedHold)) {
                if (illegalHoldLevel) {
                    throw OdyExceptionFactory.businessException("100205");
                } else {
                    holdLevelList.add(holdLevel);
                }
            }
            // If two entries share an id, the later one replaces the earlier in the update map.
            if (checkVO.getId() != null) {
                groupResult.get(GroupByEnum.UPDATE).put(checkVO.getId(), checkVO);
            } else {
                groupResult.get(GroupByEnum.INSERT).put(tempIdForNoId++, checkVO);
            }

        }
        return groupResult;
    }

    /**
     * 分配值校验，值为0到999之间的整数
     *
     * @param assignValue
     */
    private boolean illegalAssignValue(BigDecimal assignValue) {
        // Returns true for null, which marks the value as illegal.
        if (assignValue == null) {
            return true;
        }
        // Accepts only whole numbers from 0 to 999: 12.5 fails because intValue gives 12, and 1000
        // fails the upper bound.
        return assignValue.compareTo(new BigDecimal(0)) < 0 || assignValue.compareTo(new BigDecimal(999)) > 0 || new BigDecimal(assignValue.intValue()).compareTo(assignValue) != 0;
    }

    /**
     * Keys for the two groups returned by checkChannelInputAndGroup.
     */
    private enum GroupByEnum {
        INSERT, UPDATE
    }

}
