/*
 * Records outcomes of stock operations as retry logs for one retry type per call.
 * batchAddOrUpdateRetryLog keeps only items that carry an error or a retry id and loads existing
 * logs keyed by bill code and process type in one query. It inserts logs built by getAddRetryLog
 * for unmatched items and updates matched logs through getUpdateRetry, which raises the failure
 * count and sets the status. Every exception after the initial log line is logged and swallowed,
 * so callers never see a failure from this class.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.product.business.dao.stock.StockOperateRetryLogMapper;
import com.calvatro.product.business.manage.stock.StockOperateRetryLogManage;
import com.calvatro.product.business.utils.StockMeterUtils;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.enums.stock.StockOperateRetryStatusEnum;
import com.calvatro.product.model.enums.stock.StockOperateRetryTypeEnum;
import com.calvatro.product.model.po.stock.StockOperateRetryLogPO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class StockOperateRetryLogManageImpl extends OdyEntityService<StockOperateRetryLogPO, StockOperateRetryLogPO, PageQueryArgs, QueryArgs, StockOperateRetryLogMapper>
        implements StockOperateRetryLogManage {

    /**
     * Returned by getMapper, so the inherited OdyEntityService operations work on the same mapper.
     */
    @Resource
    private StockOperateRetryLogMapper operateRetryLogMapper;

    @Override
    protected StockOperateRetryLogMapper getMapper() {
        return operateRetryLogMapper;
    }

    @Override
    public <E extends StockVirtualBaseVO> void batchAddOrUpdateRetryLog(StockOperateRetryTypeEnum retryTypeEnum, List<E> list) {

        // The input is logged before the empty check, even for an empty list; if Jackson cannot
        // serialize it, fastjson is used instead.
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            String log = objectMapper.writeValueAsString(list);
            logger.info("操作保存重试日志 {} {}", retryTypeEnum.getDesc(), log);
        } catch (Exception e) {
            logger.info("操作保存重试日志 {} {}", retryTypeEnum.getDesc(), JSONObject.toJSONString(list));
        }
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        try {
            // Items with neither an error nor a retry id are dropped, so an error-free first
            // attempt leaves no log.
            list = list.stream().filter(item -> item.getErrorEnum() != null || item.getRetryId() != null).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(list)) {
                return;
            }
            // 需要保存的操作重试日志
            List<StockOperateRetryLogPO> addList = new ArrayList<>();
            List<StockOperateRetryLogPO> updateList = new ArrayList<>();

            // 数据库存在的 billCode + processType
            Map<String, StockOperateRetryLogPO> retryMap = new HashMap<>();
            // One query covers the whole batch; the rest of the method matches items against this
            // result in memory.
            List<StockOperateRetryLogPO> existRetryList = operateRetryLogMapper.listRetryLogByBillCodeAndProcessType(retryTypeEnum.getCode(), list);
            if (CollectionUtil.isNotEmpty(existRetryList)) {
                // 单号+业务类型重复时保留第一条
                retryMap = existRetryList.stream().collect(Collectors.toMap(item -> item.getBillCode() + "_" + item.getProcessType(), Function.identity(), (v1, v2) -> v1));
            }
            for (StockVirtualBaseVO stockVirtualBase : list) {
                // errMsg 最多保留 400 个字符
                String errMsg = stockVirtualBase.getErrMsg();
                // The truncation is written back to the item, so the caller's object ends up
                // holding the shortened message as well.
                if (StringUtils.isNotEmpty(errMsg) && errMsg.length() > 400) {
                    errMsg = errMsg.substring(0, 400);
                    stockVirtualBase.setErrMsg(errMsg);
                }

                StockOperateRetryLogPO stockOperateRetryLog = retryMap.get(stockVirtualBase.getBillCode() + "_" + stockVirtualBase.getProcessType());
                // No stored row: retryable errors and items without an error are inserted,
                // non-retryable ones are just logged, and errors are counted in the metrics.
                // continue keeps these items out of the update list.
                if (stockOperateRetryLog == null) {
                    if (stockVirtualBase.getErrorEnum() == null || stockVirtualBase.getErrorEnum().getRetry()) {
                        addList.add(getAddRetryLog(retryTypeEnum, stockVirtualBase));
                    } else {
                        // 进行重试的异常才保存日志
                        logger.error("处理异常，但不进行重试 {}", JSON.toJSONString(stockVirtualBase));
                    }

                    if (stockVirtualBase.getErrorEnum() != null) {
                        StockMeterUtils.counterStockOperateErrDetail(retryTypeEnum.name().toLowerCase(), stockVirtualBase.getErrorEnum());
                    }
                    continue;
                }
                // A matched item is always updated, whether or not its error is retryable.
                updateList.add(getUpdateRetry(stockVirtualBase, stockOperateRetryLog));
            }
            if (CollectionUtil.isNotEmpty(addList)) {
                operateRetryLogMapper.batchAdd(new BatchInsertParam(addList));
            }
            if (CollectionUtil.isNotEmpty(updateList)) {
                // Sorting by id makes every batch update the rows it shares with another batch in
                // the same order.
                updateList.sort(Comparator.comparing(BaseEntity::getId));
                // Only these five fields are written, matched by id; no other change made to the
                // log objects is saved.
                operateRetryLogMapper.batchUpdate(new BatchUpdateParam(updateList)
                        .withUpdateFields("releaseTryStatus", "status", "failNum", "failMsg", "updateTime").eqField("id"));
            }
        } catch (Exception e) {
            // The list logged here is the filtered one once the filter has run.
            logger.error("保存重试日志异常 " + JSONObject.toJSONString(list), e);
        }
    }

    /**
     * A new log starts with no failures and no release tries, and gets a new id.
     */
    private StockOperateRetryLogPO getAddRetryLog(StockOperateRetryTypeEnum retryType, StockVirtualBaseVO stockVirtualBase) {
        logger.info("新增重试日志 {}", JSONObject.toJSONString(stockVirtualBase));
        StockOperateRetryLogPO retry = new StockOperateRetryLogPO();
        retry.setId(UuidUtils.getUuid());
        retry.setRetryType(retryType.getCode());

        retry.setItemId(stockVirtualBase.getItemId());
        retry.setBillType(stockVirtualBase.getBillType());
        retry.setBillCode(stockVirtualBase.getBillCode());

        retry.setWarehouseId(stockVirtualBase.getWarehouseId());
        retry.setBusinessType(stockVirtualBase.getBusinessType());
        retry.setThirdMerchantProductCode(stockVirtualBase.getThirdMerchantProductCode());
        retry.setMessageId(stockVirtualBase.getMessageId());
        retry.setOrderCode(stockVirtualBase.getOrderCode());

        retry.setProcessType(stockVirtualBase.getProcessType());
        retry.setStockNum(stockVirtualBase.getStockNum());

        retry.setFailNum(0);
        retry.setFailMsg(stockVirtualBase.getErrMsg());

        retry.setReleaseTryNum(0);
        // With an error, the status comes from the error enum and the release status is 0. Without
        // one, the log waits for a retry and its release is already marked successful.
        if (stockVirtualBase.getErrorEnum() != null) {
            retry.setStatus(stockVirtualBase.getErrorEnum().getRetryStatus());
            retry.setReleaseTryStatus(0);
        } else {
            retry.setStatus(StockOperateRetryStatusEnum.WAIT_RETRY.getCode());
            retry.setReleaseTryStatus(StockOperateRetryStatusEnum.RETRY_SUCCESS.getCode());
        }

        // The company id is a fixed constant and is not taken from the item or the system context.
        retry.setCompanyId(2915L);
        retry.setIsDeleted(0);
        retry.setCreateTime(new Date());
        return retry;
    }

    private StockOperateRetryLogPO getUpdateRetry(StockVirtualBaseVO stockVirtualBase, StockOperateRetryLogPO retry) {
        logger.info("修改重试日志 {}", JSONObject.toJSONString(stockVirtualBase));
        retry.setFailMsg(stockVirtualBase.getErrMsg());
        // The count rises on every update, including a successful one.
        retry.setFailNum(retry.getFailNum() + 1);
        // From 20 onward the log is marked RETRY_ERROR whatever this item's outcome. Example: a
        // stored 19 becomes 20 and is failed even if the item succeeded. The message stays the
        // item's errMsg set above.
        if (retry.getFailNum() >= 20) {
            retry.setStatus(StockOperateRetryStatusEnum.RETRY_ERROR.getCode());
            retry.setFailMsg(retry.getFailMsg());
        } else if(stockVirtualBase.getErrorEnum() != null){
            if (StringUtils.isEmpty(stockVirtualBase.getErrMsg())) {
                logger.info("更新重试日志时 errMsg为空");
            }
            // A null errMsg falls back to the error enum's message, but an empty string is kept as
            // it is.
            retry.setFailMsg(StringUtils.defaultString(stockVirtualBase.getErrMsg(), stockVirtualBase.getErrorEnum().getErrMsg()));
            retry.setStatus(stockVirtualBase.getErrorEnum().getRetryStatus());
        } else {
            // 成功
            retry.setFailMsg(retry.getFailMsg());
            // On success both statuses become success, and the message stays the item's errMsg set
            // at the top of the method.
            retry.setStatus(StockOperateRetryStatusEnum.RETRY_SUCCESS.getCode());
            retry.setReleaseTryStatus(StockOperateRetryStatusEnum.RETRY_SUCCESS.getCode());
        }

        // Only updateTime is set here; createTime keeps its stored value.
        retry.setUpdateTime(new Date());
        return retry;
    }
}
