/*
 * Saves the full channel configuration of one store warehouse by reconciling submitted rows
 * against stored ones. batchSaveWithTx first validates and normalises every submitted row,
 * splitting them into rows with ids (updates) and rows without (inserts). It then loads the stored
 * rows for the first row's warehouse and company and works out which to insert, update and delete.
 * Stored rows absent from the submission are deleted, so the submitted list must be the complete
 * set. Writes run in order: batch insert, then per-row deletes, then per-row updates.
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
 * 店铺仓库渠道
 */
@Service
public class ImStoreWarehouseChannelManageImpl implements ImStoreWarehouseChannelManage {

    @Autowired
    private ImStoreWarehouseChannelMapper imStoreWarehouseChannelMapper;

    @Autowired
    private MerchantRpcService merchantRpcService;

    /**
     * 批量新增或修改
     */
    @Override
    public void batchSaveWithTx(List<ImStoreWarehouseChannelVO> imStoreWarehouseChannelList) {
        // An empty or null list is rejected before any lookup, since the warehouse id is taken
        // from its first element.
        if (CollectionUtils.isEmpty(imStoreWarehouseChannelList)) {
            throw OdyExceptionFactory.businessException("105000");
        }
        List<ImStoreWarehouseChannelVO> storeWarehouseChannelSourceList = imStoreWarehouseChannelList;
        Map<GroupByEnum, Map<Long, ImStoreWarehouseChannelVO>> groupByEnumMapMap = checkChannelInputAndGroup(storeWarehouseChannelSourceList);

        // Only the first row's store warehouse id is used, so rows for other warehouses in the
        // same list are compared against this warehouse's stored rows.
        List<ImStoreWarehouseChannelVO> storeWarehouseChannelOldList = imStoreWarehouseChannelMapper.listByWarehouseId(imStoreWarehouseChannelList.get(0).getStoreWarehouseId(), SystemContext.getCompanyId());
        Map<Long, ImStoreWarehouseChannelVO> hasIdMap = groupByEnumMapMap.get(GroupByEnum.UPDATE);
        Map<Long, ImStoreWarehouseChannelVO> noIdMap = groupByEnumMapMap.get(GroupByEnum.INSERT);

        List<ImStoreWarehouseChannelVO> waitForDeleteList = new ArrayList<>(storeWarehouseChannelOldList.size());
        Collection<ImStoreWarehouseChannelVO> waitForInsertList = new ArrayList<>(imStoreWarehouseChannelList.size());
        List<ImStoreWarehouseChannelVO> waitForUpdateList = new ArrayList<>(storeWarehouseChannelSourceList.size());

        {
            for (ImStoreWarehouseChannelVO old : storeWarehouseChannelOldList) {
                // A stored row matched by id is queued for update only when equalsForBatchUpdate
                // reports a difference.
                if (hasIdMap.containsKey(old.getId())) {
                    ImStoreWarehouseChannelVO pageValue = hasIdMap.get(old.getId());
                    boolean equalsForBatchUpdate = old.equalsForBatchUpdate(pageValue);
                    if (!equalsForBatchUpdate) {
                        waitForUpdateList.add(hasIdMap.get(old.getId()));
                    }
                    // A submitted isAvailable of 0 also queues the stored row for deletion, so
                    // such a row can end up in both the delete and update lists.
                    boolean delete = pageValue.getIsAvailable() != null && 0 == pageValue.getIsAvailable();
                    if (delete) {
                        waitForDeleteList.add(old);
                    }
                } else {
                    // 不在页面更新数据中的数据，从DB中删除
                    waitForDeleteList.add(old);
                }
            }
            // Every row without an id is inserted; submitted rows whose id matches no stored row
            // reach neither list and are not written.
            waitForInsertList.addAll(noIdMap.values());
        }
        // 执行
        if (CollectionUtils.isNotEmpty(waitForInsertList)) {
            imStoreWarehouseChannelMapper.batchSave(waitForInsertList);
        }
        for (ImStoreWarehouseChannelVO delete : waitForDeleteList) {
            imStoreWarehouseChannelMapper.delete(delete.getId(), SystemContext.getCompanyId());
        }
        for (ImStoreWarehouseChannelVO update : waitForUpdateList) {
            imStoreWarehouseChannelMapper.update(update);
        }
    }

    /**
     * 根据店铺仓库ID查找店铺仓库渠道列表
     *
     * @param storeWarehouseId 仓库ID
     * @return 列表
     */
    @Override
    public List<ImStoreWarehouseChannelVO> listImStoreWarehouseChannelByWarehouseId(Long storeWarehouseId) {
        if (storeWarehouseId == null) {
            throw OdyExceptionFactory.businessException("105142");
        }
        return imStoreWarehouseChannelMapper.listByWarehouseId(storeWarehouseId, SystemContext.getCompanyId());
    }

    /**
     * Validates each row, fills defaults in place on the submitted objects, and groups them by
     * whether they carry an id; the first invalid row throws, and nothing is written.
     */
    private Map<GroupByEnum, Map<Long, ImStoreWarehouseChannelVO>> checkChannelInputAndGroup(List<ImStoreWarehouseChannelVO> imStoreWarehouseChannelList) {
        Map<GroupByEnum, Map<Long, ImStoreWarehouseChannelVO>> groupResult = new HashMap<>(GroupByEnum.values().length);
        Map<Long, ImStoreWarehouseChannelVO> hasIdMap = new HashMap<>(imStoreWarehouseChannelList.size());
        Map<Long, ImStoreWarehouseChannelVO> noIdMap = new HashMap<>(imStoreWarehouseChannelList.size());
        groupResult.put(GroupByEnum.UPDATE, hasIdMap);
        groupResult.put(GroupByEnum.INSERT, noIdMap);

        // Rows without an id are keyed by this counter (0, 1, 2, ...), so they never overwrite
        // each other, while rows sharing one id keep only the last.
        long tempIdForNoId = 0L;
        List<Integer> holdLevelList = new ArrayList<>(imStoreWarehouseChannelList.size());
        for (ImStoreWarehouseChannelVO checkVO : imStoreWarehouseChannelList) {

            String channelCode = checkVO.getChannelCode();

            Integer assignType = checkVO.getAssignType();
            if (assignType == null) {
                throw OdyExceptionFactory.businessException("105143");
            }
            if (checkVO.getStoreId() == null) {
                throw OdyExceptionFactory.businessException("105144");
            }

            if (checkVO.getAssignBase() == null) {
                checkVO.setAssignBase(StockCommonEnum.IM_STORE_WAREHOUSE_CHANNEL_ASSIGN_BASE_2.getCode());
            }

            if (checkVO.getIsNeedHold() == null) {
                checkVO.setIsNeedHold(0);
            }

            // Rows without a channel code get the current company id and are passed to
            // merchantRpcService.setStoreOrgInfo before validation continues.
            if (channelCode == null) {
                checkVO.setCompanyId(SystemContext.getCompanyId());

                merchantRpcService.setStoreOrgInfo(checkVO);
            }

            // A missing assign value becomes zero, which illegalAssignValue then rejects, so
            // leaving it empty still ends in error 105145.
            if (checkVO.getAssignValue() == null) {
                checkVO.setAssignValue(BigDecimal.ZERO);
            }
            if (illegalAssignValue(checkVO.getAssignValue())) {
                throw OdyExceptionFactory.businessException("105145");
            }
            // 预警值除了没有填时，必须是不小于0的3位数内的整数
            if (checkVO.getAlarmValue() != null) {
                // compareTo ignores scale, so 12.0 passes as 12, while 12.5 fails because its
                // intValue 12 differs; -1 and 1000 fail the range checks.
                if (checkVO.getAlarmValue().compareTo(BigDecimal.ZERO) < 0
                        || checkVO.getAlarmValue().compareTo(new BigDecimal(999)) > 0
                        || new BigDecimal(checkVO.getAlarmValue().intValue()).compareTo(checkVO.getAlarmValue()) != 0) {
                    throw OdyExceptionFactory.businessException("105146");
                }
            }

            // The whole-number percentage becomes a fraction, e.g. 30 becomes 0.3; an integer
            // divided by 100 always has a terminating decimal, so the unscaled divide cannot
            // throw.
            checkVO.setAssignValue(checkVO.getAssignValue().divide(new BigDecimal(100)));

            // 校验hold库配置
            Integer isNeedHold = checkVO.getIsNeedHold();
            Integer holdLevel = checkVO.getHoldLevel();
            // Hold levels must lie in 1 to 99 and be unique only among rows that need hold; rows
            // not needing hold neither check nor reserve their level.
            boolean illegalHoldLevel = holdLevel == null || holdLevel < 1 || holdLevel > 99
                    || holdLevelList.contains(holdLevel);
            if (MpCommonConstant.YES.equals(isNeedHold)) {
                if (illegalHoldLevel) {
                    throw OdyExceptionFactory.businessException("105147");
                }
                holdLevelList.add(holdLevel);
            }

            // 以上都校验通过
            if (checkVO.getId() != null) {
                groupResult.get(GroupByEnum.UPDATE).put(checkVO.getId(), checkVO);
            } else {
                groupResult.get(GroupByEnum.INSERT).put(tempIdForNoId++, checkVO);
            }

        }
        return groupResult;
    }

    /**
     * 名义上渠道比例值为一个BigDecimal类型，实际为int类型的数值，渠道比例值为0是不符合条件的
     *
     * @param assignValue assignValue
     * @return true时为非法
     */
    private boolean illegalAssignValue(BigDecimal assignValue) {
        // Accepts only whole numbers from 1 to 999: 50 passes, 0 and 1000 fail, and 2.5 fails
        // because its intValue 2 differs.
        if (assignValue == null) {
            return true;
        }
        return assignValue.compareTo(BigDecimal.ZERO) <= 0
                || assignValue.compareTo(new BigDecimal(999)) > 0
                || new BigDecimal(assignValue.intValue()).compareTo(assignValue) != 0;
    }

    private enum GroupByEnum {
        INSERT, UPDATE
    }
}
