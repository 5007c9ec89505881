/*
 * Template for stock operations driven by OMS requests. execute runs preHandle, then per-key
 * locking, then handle on the items still free of errors, then postCommitHandler; unlock and
 * postCompleteHandler follow in a finally block. Each item carries its own outcome in errorEnum
 * and errMsg, and a set errorEnum keeps the item out of later processing. The list-wide setErrMsg
 * keeps the first error already recorded on an item. The keys acquired in tryLock are the only
 * state carried from locking to unlocking.
 */
package com.calvatro.product.business.manage.stock.oms.handle;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.dao.stock.ImStoreVirtualStockMapper;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.business.utils.ValidatorUtil;
import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.project.component.lock.IProjectLock;

import io.jsonwebtoken.lang.Collections;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.StopWatch;

@Slf4j
public abstract class AbstractOmsStockOperateHandle<T extends StockVirtualBaseVO> implements IOmsToStockOperateHandle<T> {

    @Autowired
    protected ImStoreStockBillLogMapper storeStockBillLogMapper;

    @Autowired
    protected ImStoreVirtualStockMapper storeVirtualStockMapper;

    @Autowired
    protected ProductMapper productMapper;

    @Autowired
    protected IProjectLock projectLock;

    @Autowired
    protected OmsStockCacheHelper omsStockCacheHelper;

    /**
     * Maximum wait in milliseconds for each tryLock call; it is 200 unless
     * oms.stock.lock.wait.time is set.
     */
    @Value("${oms.stock.lock.wait.time:200}")
    protected int lockWaitTime;

    @Override
    public void execute(List<T> list) {
        StopWatch stopWatch = new StopWatch();
        stopWatch.start("preHandle");
        if (log.isDebugEnabled()) {
            log.debug("入参 {}", JSONObject.toJSONString(list));
        }
        // An exception in preHandle does not end the run. Every item not yet failed is marked
        // BUSINESS_EXCEPTION with the exception message, and the later steps then skip those
        // items.
        try {
            preHandle(list);
        } catch (Exception e) {
            this.setErrMsg(list, OmsStockErrorEnum.BUSINESS_EXCEPTION, e.getMessage());
            log.error("参数解析异常", e);
        }
        stopWatch.stop();
        // An empty list returns here, before the try block, so neither locking nor
        // postCompleteHandler runs for it.
        if (list == null || Collections.isEmpty(list)) {
            log.error("解析后参数为空");
            return;
        }
        Set<String> successLockKey = null;
        try {
            stopWatch.start("tryLock");
            // Whether to lock at all is decided from the first item only; when its key is blank,
            // no item is locked.
            boolean isLock = StringUtils.isNotBlank(this.getLockKey(list.get(0)));
            if (isLock) {
                successLockKey = tryLock(list);
                // This return still passes through the finally block, so postCompleteHandler
                // receives the items that tryLock marked TRY_LOCK_STOCK_EXCEPTION.
                if (CollectionUtils.isEmpty(successLockKey)) {
                    return;
                }
            }
            stopWatch.stop();

            stopWatch.start("handle");
            // Only error-free items reach handle, with postHandle as its second argument, while
            // postCommitHandler and the later steps get the full list.
            handle(filterErrorList(list), this::postHandle);
            stopWatch.stop();

            stopWatch.start("commitHandler");
            postCommitHandler(list);
            stopWatch.stop();
        } catch (Exception e) {
            // The step that threw leaves its task running. Spring's StopWatch throws
            // IllegalStateException if start is called while a task is running, so that task must
            // be stopped first.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            stopWatch.start("exceptionHandler");
            // Only items not already failed are marked, so validation and lock errors recorded
            // earlier are kept.
            this.setErrMsg(list, OmsStockErrorEnum.BUSINESS_EXCEPTION, e.getMessage());
            log.error("执行异常", e);
            exceptionHandler(list, e);
            stopWatch.stop();
        } finally {
            // This also covers the early return above, which leaves the tryLock task running.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            stopWatch.start("unlock");
            // successLockKey is null when locking was skipped, and unLock does nothing for a null
            // or empty set.
            unLock(successLockKey);
            stopWatch.stop();

            stopWatch.start("postCompleteHandler");
            // Runs after the locks are released and receives the whole list, failed items
            // included.
            postCompleteHandler(list);
            stopWatch.stop();
            if (log.isDebugEnabled()) {
                log.debug("执行耗时 {}", stopWatch);
            }
        }
    }

    private void unLock(Set<String> successLockKey) {
        if (CollectionUtils.isNotEmpty(successLockKey)) {
            // A failed unlock is logged and the loop continues, so one bad key does not leave the
            // remaining locks held.
            for (String lockKey : successLockKey) {
                try {
                    projectLock.unlock(lockKey);
                } catch (Exception e) {
                    log.error("释放锁异常 {}", lockKey);
                }
            }
        }
    }

    /**
     * 加锁
     *
     * @param list
     * @return
     */
    private Set<String> tryLock(List<T> list) {
        Set<String> successLockKeyList = new HashSet<>();
        // Items are grouped by lock key. Items with an empty key are neither locked nor marked.
        Multimap<String, T> multimap = ArrayListMultimap.create();
        for (T t : list) {
            String lockKey = this.getLockKey(t);
            if (StringUtils.isEmpty(lockKey)) {
                continue;
            }
            multimap.put(lockKey, t);
        }
        // forEach visits each key-item pair, so a key shared by several items comes up several
        // times, and the contains check stops an already held key from being locked again. A key
        // that failed is not recorded, so the next item with that key tries again and may wait
        // another lockWaitTime. Example: A and B on k1 and C on k2, with k1 acquired and k2 timing
        // out, returns {k1} and only C is marked.
        multimap.forEach((lockKey, v) -> {
            boolean lock = false;
            if (!successLockKeyList.contains(lockKey)) {
                try {
                    lock = projectLock.tryLock(lockKey, lockWaitTime, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    log.error("加锁异常", e);
                }
                if (!lock) {
                    this.setErrMsg(v, OmsStockErrorEnum.TRY_LOCK_STOCK_EXCEPTION);
                    log.error("加锁失败: {}", lock);
                } else {
                    successLockKeyList.add(lockKey);
                }
            }
        });
        return successLockKeyList;
    }

    /**
     * 过滤异常信息
     *
     * @param list
     * @return 未发生异常的事件
     */
    protected List<T> filterErrorList(List<T> list) {
        // An item counts as failed only when errorEnum is set; errMsg alone does not filter it
        // out.
        return list.stream().filter(item -> item.getErrorEnum() == null).collect(Collectors.toList());
    }


    /**
     * No-op by default; execute calls it from its catch block after the items are marked.
     */
    @Override
    public void exceptionHandler(List<T> content, Throwable exception) {

    }

    protected void batchParamValidate(List<T> stockVirtualBaseList) {
        for (T stockVirtualBase : stockVirtualBaseList) {
            String errMsg = ValidatorUtil.validator(stockVirtualBase);
            if (StringUtils.isNotEmpty(errMsg)) {
                // The single-item overload overwrites any earlier error on the item.
                this.setErrMsg(stockVirtualBase, OmsStockErrorEnum.PARAM_EXCEPTION, errMsg);
            }
        }
    }


    /**
     * 设置错误信息
     *
     * @param stockVirtualBaseList
     * @param errorEnum
     * @param errMsg
     */
    protected void setErrMsg(List<T> stockVirtualBaseList, OmsStockErrorEnum errorEnum, String errMsg) {
        for (T stockVirtualBase : stockVirtualBaseList) {
            // The first recorded error wins. When errMsg is null or empty, as with an exception
            // that has no message, the enum's own message is used instead.
            if (stockVirtualBase.getErrorEnum() == null) {
                stockVirtualBase.setErrorEnum(errorEnum);
                if (StringUtils.isNotEmpty(errMsg)) {
                    stockVirtualBase.setErrMsg(errMsg);
                } else {
                    stockVirtualBase.setErrMsg(errorEnum.getErrMsg());
                }
            }
        }
    }

    protected void setErrMsg(T stockVirtualBase, OmsStockErrorEnum errorEnum, String errMsg) {
        // Unlike the list overload, this overwrites any existing error.
        stockVirtualBase.setErrorEnum(errorEnum);
        stockVirtualBase.setErrMsg(errMsg);
    }

    protected void setErrMsg(T stockVirtualBase, OmsStockErrorEnum errorEnum) {
        stockVirtualBase.setErrorEnum(errorEnum);
        stockVirtualBase.setErrMsg(errorEnum.getErrMsg());
    }

    protected Map<String, List<ImStoreStockBillLogPO>> getBillLogMap(List<T> billLogList) {
        // Requires a non-empty list, since the bill type is read from the first item. Rows are
        // grouped by bill code, so one code can map to several logs.
        List<String> billCodes = billLogList.stream().map(T::getBillCode).distinct().collect(Collectors.toList());
        // 查询单据中是否存在
        List<ImStoreStockBillLogPO> storeBillCodeList = storeStockBillLogMapper.listStoreStockBillList(billCodes,
                billLogList.get(0).getBillType());
        return storeBillCodeList.stream().collect(Collectors.groupingBy(ImStoreStockBillLogPO::getBillCode));
    }

    protected void setErrMsg(List<T> billLogList, Map<OmsStockCacheHelper.WarehouseThirdCode, OmsStockErrorEnum> errBillCodeMap) {
        // Each item is looked up by a key built from its thirdMerchantProductCode and warehouseId,
        // and a match overwrites any earlier error. A null or empty map changes nothing.
        if (MapUtils.isNotEmpty(errBillCodeMap)) {
            for (T stockVirtualFreeze : billLogList) {
                OmsStockCacheHelper.WarehouseThirdCode warehouseThirdCode = new OmsStockCacheHelper.WarehouseThirdCode(
                        stockVirtualFreeze.getThirdMerchantProductCode(), stockVirtualFreeze.getWarehouseId());
                if (errBillCodeMap.containsKey(warehouseThirdCode)) {
                    setErrMsg(stockVirtualFreeze, errBillCodeMap.get(warehouseThirdCode));
                }
            }
        }
    }

    /**
     * 新增单据流水信息
     *
     * @param list
     */
    protected void batchAddBillLog(List<T> list) {
        List<ImStoreStockBillLogPO> saveList = new ArrayList<>();
        // Builds one row per error-free item with a fresh UUID. The requested stockNum is recorded
        // as the frozen quantity, and the deducted and released quantities both start at zero.
        // productId and itemId are both taken from itemId.
        for (T stockVirtualFreeze : this.filterErrorList(list)) {
            ImStoreStockBillLogPO billLog = new ImStoreStockBillLogPO();
            billLog.setId(UuidUtils.getUuid());
            billLog.setOrderCode(stockVirtualFreeze.getOrderCode());
            billLog.setStoreId(stockVirtualFreeze.getStoreId());
            billLog.setStoreStockId(stockVirtualFreeze.getStoreStockId());
            billLog.setWarehouseId(stockVirtualFreeze.getWarehouseId());
            billLog.setChannelCode(stockVirtualFreeze.getChannelCode());
            billLog.setMerchantId(stockVirtualFreeze.getMerchantId());
            billLog.setProductId(stockVirtualFreeze.getItemId());
            billLog.setItemId(stockVirtualFreeze.getItemId());
            billLog.setAssignStockTaskId(stockVirtualFreeze.getAssignStockTaskId());
            billLog.setMerchantProductId(stockVirtualFreeze.getMerchantProductId());
            billLog.setBillType(stockVirtualFreeze.getBillType());
            billLog.setBillCode(stockVirtualFreeze.getBillCode());
            billLog.setFreezeStockNum(stockVirtualFreeze.getStockNum());
            billLog.setThirdMerchantProductCode(stockVirtualFreeze.getThirdMerchantProductCode());
            billLog.setDeductionStockNum(BigDecimal.ZERO);
            billLog.setUnFreezeStockNum(BigDecimal.ZERO);
            billLog.setCreateTime(new Timestamp(System.currentTimeMillis()));
            billLog.setUpdateTime(new Timestamp(System.currentTimeMillis()));
            saveList.add(billLog);
        }
        // The insert is skipped when every item has failed.
        if (CollectionUtils.isNotEmpty(saveList)) {
            storeStockBillLogMapper.saveStoreStockBillLogBath(saveList);
        }
    }

}
