/*
 * Sorts a batch of stock-operation retry log records into inserts and updates against the rows
 * already stored. It reads the stored rows once, filtered by bill code and retry type, and indexes
 * them by bill code joined with process type. Each incoming record is then routed by whether its
 * key is found. A matched record takes the stored row's id before the batch update, so the
 * id-keyed update reaches that row.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.product.business.dao.stock.StockOperateRetryLogMapper;
import com.calvatro.product.business.manage.stock.StoreOperationRetryManage;
import com.calvatro.product.business.utils.StrUtils;
import com.calvatro.product.model.po.stock.StockOperateRetryLogPO;
import com.calvatro.project.support.base.db.Q;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class StoreOperationRetryManageImpl implements StoreOperationRetryManage {
    private final Logger logger = LoggerFactory.getLogger(StoreOperationRetryManageImpl.class);
    @Resource
    private StockOperateRetryLogMapper retryLogMapper;

    @Override
    public void addOrUpdateRetryLogWithTx(List<StockOperateRetryLogPO> retryLogList, Integer retryType) {
        // A null or empty batch returns before any database query is made.
        if (CollectionUtils.isEmpty(retryLogList)) {
            return;
        }
        List<String> billCodes = retryLogList.stream().map(StockOperateRetryLogPO::getBillCode).collect(Collectors.toList());
        // The query narrows only by bill code and retry type, and process type is matched in
        // memory. A stored row with the same bill code but a different process type is therefore
        // no match, and the incoming record goes to the insert list.
        List<StockOperateRetryLogPO> existsRetryLogList = retryLogMapper.list(new Q().in("billCode", billCodes).eq("retryType", retryType));

        // When several stored rows share one key, the merge function keeps the first one returned,
        // and only that row's id can be copied below.
        Map<String, StockOperateRetryLogPO> billCodeRetryMap = existsRetryLogList.stream().collect(Collectors.toMap(e -> StrUtils.joinWithDefault(e.getBillCode(), String.valueOf(e.getProcessType())), Function.identity(), (k1, k2) -> k1));
        //新增的数据
        List<StockOperateRetryLogPO> addRetryLogList = retryLogList.stream().filter(e -> Objects.isNull(billCodeRetryMap.get(StrUtils.joinWithDefault(e.getBillCode(), String.valueOf(e.getProcessType()))))).collect(Collectors.toList());
        //需要更新的数据
        List<StockOperateRetryLogPO> updateRetryLogList = retryLogList.stream().filter(e -> Objects.nonNull(billCodeRetryMap.get(StrUtils.joinWithDefault(e.getBillCode(), String.valueOf(e.getProcessType()))))).collect(Collectors.toList());

        //更新主键,防止更新不生效
        updateRetryLogList.stream().forEach(e -> {
            // This changes the caller's own objects: each update candidate is given the id of the
            // stored row that shares its key.
            StockOperateRetryLogPO retryLogPO = billCodeRetryMap.get(StrUtils.joinWithDefault(e.getBillCode(), String.valueOf(e.getProcessType())));
            e.setId(retryLogPO.getId());
        });

        if (CollectionUtils.isNotEmpty(addRetryLogList)) {
            retryLogMapper.batchAdd(new BatchInsertParam(addRetryLogList));
        }

        if (CollectionUtils.isNotEmpty(updateRetryLogList)) {
            // The update names status, updateTime, stockNum and businessType as its fields and
            // matches rows on id, which is why the ids were copied onto the records first.
            retryLogMapper.batchUpdate(new BatchUpdateParam(updateRetryLogList).withUpdateFields("status", "updateTime", "stockNum", "businessType").eqField("id"));
        }
    }
}
