/*
 * Saves retry logs for stock operations, deciding for each item whether to insert a new log or
 * update an existing one, on top of the generic entity service, which gets its mapper through
 * getMapper. batchAddOrUpdateRetryLog keeps only the items that carry an error or a retry id. It
 * looks up existing logs by retry type and by bill code plus process type. It then splits the
 * items into batch inserts built by getAddRetryLog and batch updates built by getUpdateRetry.
 * Exceptions from the save work are caught and logged rather than thrown to the caller.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.product.business.dao.stock.StockOperateRetryLogMapper;
import com.calvatro.product.business.manage.StockOperateRetryLogManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.enums.stock.StockOperateRetryStatusEnum;
import com.calvatro.product.model.enums.stock.StockOperateRetryTypeEnum;
import com.calvatro.product.model.po.stock.StockOperateRetryLogPO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class StockOperateRetryLogManageImpl extends OdyEntityService<StockOperateRetryLogPO, StockOperateRetryLogPO, PageQueryArgs, QueryArgs, StockOperateRetryLogMapper> implements StockOperateRetryLogManage {

    @Resource
    private StockOperateRetryLogMapper operateRetryLogMapper;

    @Override
    protected StockOperateRetryLogMapper getMapper() {
        return operateRetryLogMapper;
    }

    @Override
    public void batchAddOrUpdateRetryLog(StockOperateRetryTypeEnum retryTypeEnum, List<StockVirtualBaseVO> list) {
        // The list is logged with Jackson first, falling back to fastjson if Jackson serialization
        // throws; this happens even for a null or empty list.
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            String log = objectMapper.writeValueAsString(list);
            logger.info("操作保存重试日志 {} {}",retryTypeEnum.getDesc(),log);
        }catch (Exception e){
            logger.info("操作保存重试日志 {} {}",retryTypeEnum.getDesc(), JSONObject.toJSONString(list));
        }

        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        try {
            // Items with neither an error enum nor a retry id are dropped before any lookup; if
            // none remain, nothing is written.
            list = list.stream().filter(item -> item.getErrorEnum() != null || item.getRetryId() != null).collect(Collectors.toList());
            if(CollectionUtil.isEmpty(list)){
                return;
            }

            List<StockOperateRetryLogPO> addList = new ArrayList<>();
            List<StockOperateRetryLogPO> updateList = new ArrayList<>();
            List<Long> retryList = list.stream().map(StockVirtualBaseVO::getRetryId).filter(Objects::nonNull).collect(Collectors.toList());
            Map<String, StockOperateRetryLogPO> retryMap = new HashMap<>();
            // The lookup query runs only if some item has a retry id, but it receives the whole
            // filtered list. Matching is then done on the billCode_processType key, not on the
            // retry id.
            if(CollectionUtil.isNotEmpty(retryList)){
                // 查询，没有新增，有更新
                List<StockOperateRetryLogPO> existRetryList = operateRetryLogMapper.listRetryLogByBillCodeAndProcessType(retryTypeEnum.getCode(), list);
                if(CollectionUtil.isNotEmpty(existRetryList)){
                    // Key example: bill code SO1 with process type 2 gives "SO1_2". If two
                    // existing logs share a key, the first one returned is kept.
                    retryMap = existRetryList.stream().collect(Collectors.toMap(item -> item.getBillCode()+"_"+item.getProcessType(), Function.identity(),(v1,v2)->v1));
                }
            }

            for (StockVirtualBaseVO stockVirtualBase : list) {
                String errMsg = stockVirtualBase.getErrMsg();
                // Messages longer than 400 characters are cut to their first 400 and written back
                // onto the item, so both new and updated logs store the shortened text.
                if(StringUtils.isNotEmpty(errMsg) && errMsg.length() > 400){
                    errMsg = errMsg.substring(0,400);
                    stockVirtualBase.setErrMsg(errMsg);
                }
                StockOperateRetryLogPO stockOperateRetryLog = retryMap.get(stockVirtualBase.getBillCode()+"_"+stockVirtualBase.getProcessType());
                //未查到已有重试日志则新增，否则更新
                if (stockOperateRetryLog == null) {
                    addList.add(getAddRetryLog(retryTypeEnum, stockVirtualBase));
                } else {
                    updateList.add(getUpdateRetry(stockVirtualBase, stockOperateRetryLog));
                }
            }
            if (CollectionUtil.isNotEmpty(addList)) {
                operateRetryLogMapper.batchAdd(new BatchInsertParam(addList));
            }

            if (CollectionUtil.isNotEmpty(updateList)) {
                // Updates are sorted so the batch touches rows in ascending id order. Only status,
                // failNum, failMsg and updateTime are written, matched by id.
                updateList.sort(Comparator.comparing(StockOperateRetryLogPO::getId));
                operateRetryLogMapper.batchUpdate(new BatchUpdateParam(updateList).withUpdateFields("status", "failNum", "failMsg", "updateTime").eqField("id"));
            }
        } catch (Exception e) {
            logger.error("保存重试日志异常 " + JSONObject.toJSONString(list), e);
        }
    }

    private StockOperateRetryLogPO getAddRetryLog(StockOperateRetryTypeEnum retryType, StockVirtualBaseVO stockVirtualBase) {
        logger.info("新增重试日志 {}", JSONObject.toJSONString(stockVirtualBase));
        StockOperateRetryLogPO retry = new StockOperateRetryLogPO();
        retry.setId(UuidUtils.getUuid());
        retry.setRetryType(retryType.getCode());
        retry.setItemId(stockVirtualBase.getItemId());
        retry.setBillType(stockVirtualBase.getBillType());
        retry.setBillCode(stockVirtualBase.getBillCode());
        retry.setWarehouseType(stockVirtualBase.getWarehouseType());
        retry.setWarehouseId(stockVirtualBase.getWarehouseId());
        retry.setBusinessType(stockVirtualBase.getBusinessType());
        retry.setThirdMerchantProductCode(stockVirtualBase.getThirdMerchantProductCode());
        retry.setMessageId(stockVirtualBase.getMessageId());
        retry.setOrderCode(stockVirtualBase.getOrderCode());
        retry.setProcessType(stockVirtualBase.getProcessType());
        retry.setStockNum(stockVirtualBase.getStockNum());
        retry.setFailNum(0);
        retry.setFailMsg(stockVirtualBase.getErrMsg());
        // A new log starts at failNum 0. Its status is the error enum's retry status, or
        // WAIT_RETRY when the item has only a retry id and no existing log matched its key.
        if (stockVirtualBase.getErrorEnum() != null) {
            retry.setStatus(stockVirtualBase.getErrorEnum().getRetryStatus());
        } else {
            retry.setStatus(StockOperateRetryStatusEnum.WAIT_RETRY.getCode());
        }
        retry.setCompanyId(2915L);
        retry.setIsDeleted(0);
        retry.setCreateTime(new Date());
        return retry;
    }

    private StockOperateRetryLogPO getUpdateRetry(StockVirtualBaseVO stockVirtualBase, StockOperateRetryLogPO retry) {
        logger.info("修改重试日志 {}", JSONObject.toJSONString(stockVirtualBase));
        retry.setFailMsg(stockVirtualBase.getErrMsg());
        retry.setFailNum(retry.getFailNum() + 1);
        // Every update counts one more failure, even when the item carries no error. Example: a
        // log at failNum 59 moves to 60 and becomes RETRY_ERROR whatever the item holds. A log at
        // 10 moves to 11 and takes the error's retry status, or RETRY_SUCCESS when there is no
        // error enum.
        if (retry.getFailNum() >= 60) {
            //超过重试上限，标记为重试失败
            retry.setStatus(StockOperateRetryStatusEnum.RETRY_ERROR.getCode());
        } else {
            if (stockVirtualBase.getErrorEnum() != null) {
                retry.setFailMsg(stockVirtualBase.getErrMsg());
                retry.setStatus(stockVirtualBase.getErrorEnum().getRetryStatus());
            } else {
                retry.setFailMsg(retry.getFailMsg());
                retry.setStatus(StockOperateRetryStatusEnum.RETRY_SUCCESS.getCode());
            }
        }
        // The row returned by the lookup is changed in place and returned, so the update list
        // holds the same instances as the key map.
        retry.setUpdateTime(new Date());
        return retry;
    }
}
