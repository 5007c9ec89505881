/*
 * Replays failed stock operations that are stored as retry log rows, running as an XXL-JOB
 * handler. Each run fills in parameter defaults and resizes a static thread pool to the requested
 * thread count. It then reads pages of item ids and hands each id to the pool, waiting for the
 * whole page to finish before it reads the next. For each item, a worker pages through that item's
 * retry logs, marks them as running and resends them as MQ messages on one of three paths chosen
 * by the retry type. The same parameter object is passed to every worker.
 */
package com.calvatro.product.web.job.mp;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.product.business.dao.stock.StockOperateRetryLogMapper;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.dto.StockOperateRetryDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.po.stock.StockOperateRetryLogPO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import jodd.util.StringUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 库存操作重试
 */
@Component
@JobHandler(value = "stockOperateRetryJob")
public class StockOperateRetryJob extends XxlJobHandler<StockOperateRetryDTO> {


    /**
     * Supplies the item id pages and the retry log pages, and receives the status updates: 1 while
     * a page is being resent, 0 when it is put back.
     */
    @Autowired
    private StockOperateRetryLogMapper stockOperateRetryLogMapper;

    /**
     * The pool is static, so every run and every company this handler processes share one pool and
     * its size, and a resize by initThreadPool lasts until a later run changes it. It starts with
     * 4 threads and a 1024-slot queue. When the queue is full, CallerRunsPolicy makes the
     * submitting thread run the task itself instead of rejecting it.
     */
    private  static final ThreadPoolExecutor executeService = new ThreadPoolExecutor(4, 4, 100, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(1024), new ThreadFactory() {
        // Counter that gives the threads the names stockOperateRetryJob_thread1,
        // stockOperateRetryJob_thread2 and so on, replacement threads included.
        private final AtomicLong threadIndex = new AtomicLong(0);
        @Override
        public Thread newThread(Runnable r) {
            String threadNamePrefix = "stockOperateRetryJob_thread";
            return new Thread(r, threadNamePrefix + this.threadIndex.incrementAndGet());
        }
    }, new ThreadPoolExecutor.CallerRunsPolicy());


    @Override
    protected void doExecuteOnCompanyId(Long companyId, StockOperateRetryDTO param, int modTotal, int modIndex) throws Exception {
        // 初始化参数
        logger.info("重试入参  {}", JSONObject.toJSONString(param));
        XxlJobLogger.log("重试入参  {}", JSONObject.toJSONString(param));
        // Reassigned because setParam builds a new object when the input is null; the code below
        // needs limit, thread count, retry status and max fail count to be non-null.
        param = setParam(param);

        // Read before any resize, so initThreadPool compares the requested thread count with the
        // size left by the previous run.
        int maximumPoolSize = executeService.getMaximumPoolSize();
        //初始化线程池
        initThreadPool(param,maximumPoolSize);

        List<Long> retryItemIdList = new ArrayList<>();
        // Each page of item ids is fully processed by the pool before the next query runs. An
        // empty page returns at once, skipping the end log, and a page shorter than limit ends the
        // loop. With limit 100, a page of 100 ids triggers another query and a page of 37 ends the
        // run.
        do {
            retryItemIdList = stockOperateRetryLogMapper.selectItemIdList(param);
            logger.info("当前页参数 {}", JSONObject.toJSONString(retryItemIdList));
            XxlJobLogger.log("当前页参数 {}", JSONObject.toJSONString(retryItemIdList));
            if (CollectionUtil.isEmpty(retryItemIdList)){
                return;
            }
            // 执行方法
            startWithMultiThread(executeService,param,retryItemIdList,this::accept);

        }while (retryItemIdList.size() == param.getLimit());
        logger.info("重试结束");
        XxlJobLogger.log("重试结束");
    }

    private void initThreadPool(StockOperateRetryDTO param,int maximumPoolSize) {
        // Resizes only when the requested count differs, and sets core and max to the same value.
        // Going from 4 to 8 raises max first, then core; going from 8 to 2 lowers core first, then
        // max, because ThreadPoolExecutor rejects a max below the core size. A count of zero or
        // less makes the setters throw IllegalArgumentException.
        if (maximumPoolSize != param.getTheadNum()) {
            XxlJobLogger.log("线程池数量发生变化 oldMaxSize {} oldCoreSize {}",executeService.getMaximumPoolSize(),executeService.getCorePoolSize());
            logger.info("线程池数量发生变化 maxSize {} coreSize {}",param.getTheadNum(),param.getTheadNum());
            // 扩大时先调最大线程数，缩小时先调核心线程数，避免最大线程数小于核心线程数
            if (param.getTheadNum() > maximumPoolSize) {
                executeService.setMaximumPoolSize(param.getTheadNum());
                executeService.setCorePoolSize(param.getTheadNum());
            } else {
                executeService.setCorePoolSize(param.getTheadNum());
                executeService.setMaximumPoolSize(param.getTheadNum());
            }
        }
        XxlJobLogger.log("当前线程池大小 maxSize {} coreSize {}",executeService.getMaximumPoolSize(),executeService.getCorePoolSize());
        logger.info("当前线程池大小 maxSize {} coreSize {}",executeService.getMaximumPoolSize(),executeService.getCorePoolSize());
    }

    /**
     * Fills defaults in place on the given object, or on a new one when it is null: limit 100, 4
     * threads, retry status 0 and max fail count 60. Retry type and time are left as given.
     */
    private StockOperateRetryDTO setParam(StockOperateRetryDTO param) {
        if (param == null){
            param = new StockOperateRetryDTO();
        }
        if (param.getLimit() == null ){
            param.setLimit(100);
        }
        if (param.getTheadNum() == null ){
            param.setTheadNum(4);
        }
        if (param.getRetryStatus() == null ){
            param.setRetryStatus(0);
        }
        if (param.getMaxFailNum() == null ){
            param.setMaxFailNum(60);
        }
        return param;
    }

    /**
     * Worker for one item id. It pages through that item's retry logs, filtered by retry type,
     * status and max fail count, with up to limit rows per page, and stops on an empty or short
     * page.
     */
    private void accept(Long itemId, StockOperateRetryDTO param) {
        List<StockOperateRetryLogPO> retryList = new ArrayList<>();
        do {
            retryList = stockOperateRetryLogMapper.selectListByItemId(param.getRetryType(), itemId, param.getLimit(), param.getRetryStatus(), param.getMaxFailNum());
            logger.info("子线程 {} 执行开始 {}", Thread.currentThread().getName(), JSONObject.toJSONString(retryList));
            XxlJobLogger.log("子线程 {} 执行开始 {}", Thread.currentThread().getName(), JSONObject.toJSONString(retryList));
            if (CollectionUtil.isEmpty(retryList)){
                return;
            }
            // 记录本页最大id
            param.setMaxId(retryList.get(retryList.size()-1).getId());
            // 修改为正在执行
            stockOperateRetryLogMapper.updateStatus(retryList.stream().map(BaseEntity::getId).collect(Collectors.toList()), 1);
            // Rows are already marked 1 here. Any exception from a handler sets the whole page
            // back to 0, including groups that were already sent. A retry type other than 1, 2 or
            // 3 sends nothing and leaves the rows at 1.
            try {
                if (param.getRetryType() == 1){
                    // oms 库存操作重试（锁定、解锁、扣减）
                    handlerOmsRetry(retryList);
                }else if (param.getRetryType() == 2){
                    // 店铺库存操作重试（锁定、解锁、扣减）
                    handlerStoreRetry(retryList,param);
                }else if (param.getRetryType() == 3){
                    // 第三方库存重试
                    handlerStoreThirdRetry(retryList,param);
                }
            }catch (Exception e){
                // After the page is reset, the loop still moves on to the next query if the failed
                // page was full.
                logger.error("子线程 {} 重试异常 itemId {}", Thread.currentThread().getName(), itemId, e);
                XxlJobLogger.log("子线程 {} 重试异常 itemId {} {}", Thread.currentThread().getName(), itemId, e.getMessage());
                // 恢复为待执行
                stockOperateRetryLogMapper.updateStatus(retryList.stream().map(BaseEntity::getId).collect(Collectors.toList()), 0);
            }
        }while (retryList.size() == param.getLimit());
        XxlJobLogger.log("子线程 {} 执行完成 {}", Thread.currentThread().getName(), JSONObject.toJSONString(retryList));
        logger.info("子线程 {} 执行完成 {}", Thread.currentThread().getName(), JSONObject.toJSONString(retryList));
    }

    // 多线程启动方法
    public static <T> void startWithMultiThread(ExecutorService exector, StockOperateRetryDTO param, List<T> list, BiConsumer<T, StockOperateRetryDTO> func) {
        // Runs nothing when the list is null or empty or the function is null; otherwise it blocks
        // until every element has been processed.
        if (CollectionUtils.isEmpty(list)) return;
        if (func == null) return;
        if (CollectionUtils.isEmpty(list)) return;

        doRetry(exector, param, list, func);
        XxlJobLogger.log("批次执行结束 {}", JSONObject.toJSONString(list));
    }

    private static <T> void doRetry(ExecutorService executor, StockOperateRetryDTO param, List<T> list, BiConsumer<T, StockOperateRetryDTO> func) {
        // One count per element. Each task counts down in finally, so a task that throws still
        // releases the wait. Tasks that CallerRunsPolicy pushes back run on this thread during the
        // submit loop, before await is reached.
        CountDownLatch countDownLatch = new CountDownLatch(list.size());
        for (T obj : list) {
            executor.execute(() -> {
                try {
                    func.accept(obj, param);
                    XxlJobLogger.log("子线程执行 {} 店铺商品Id {}", Thread.currentThread().getName(), obj);
                } finally {
                    countDownLatch.countDown();
                }
            });
        }

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // An interrupt during the wait is rethrown unchecked, and tasks already submitted keep
            // running.
            throw new RuntimeException(e);
        }
    }

    /**
     * 重推 oms 库存操作 mq
     */
    public void handlerOmsRetry(List<StockOperateRetryLogPO> omsRetryLogList) {

        if (CollectionUtil.isEmpty(omsRetryLogList)){
            return;
        }
        // Groups the page by process type and then by item id, and sends one message per item and
        // type. The TAGS header is virtualFreeze for type 1, virtualUnFreeze for 2 and
        // virtualDeduct for 3; any other type carries only msgSource RETRY. A send failure is
        // rethrown unchecked, which skips the groups that remain.
        Map<Integer, List<StockOperateRetryLogPO>> map = omsRetryLogList.stream().collect(Collectors.groupingBy(StockOperateRetryLogPO::getProcessType));
        map.forEach((type,data) -> {
            List<StockVirtualBaseVO> baseList = data.stream().map(this::assembleBaseVo).collect(Collectors.toList());

            Map<Long, List<StockVirtualBaseVO>> listMap = baseList.stream().collect(Collectors.groupingBy(StockVirtualBaseVO::getItemId));

            listMap.forEach((itemId,list) -> {
                HashMap<String, String> maps = Maps.newHashMap();
                if (Objects.equals(1,type)){
                    maps.put("TAGS", "virtualFreeze");
                }
                if (Objects.equals(2,type)){
                    maps.put("TAGS", "virtualUnFreeze");
                }
                if (Objects.equals(3,type)){
                    maps.put("TAGS", "virtualDeduct");
                }
                maps.put("msgSource", "RETRY");
                // 重推发送mq
                try {
                    ProduceUtil.sendMq(MqProduceTopicEnum.OMS_STOCK_OPERATE_RETRY, list, maps);
                } catch (SendFailedException e) {
                    logger.info("重推发送mq 异常");
                    XxlJobLogger.log("重推发送mq 异常");
                    throw new RuntimeException(e);
                }
            });
        });

    }

    /**
     * Works like handlerOmsRetry but uses the noWarehouse tags and the store topic, and builds one
     * header map per process type that all its items share. After each send it pauses for the
     * DTO's time in milliseconds, or 200 when that is unset. Any exception, including an
     * interrupted sleep, is rethrown unchecked.
     */
    public void handlerStoreRetry(List<StockOperateRetryLogPO> omsRetryLogList, StockOperateRetryDTO stockOperateRetryDTO) {
        Map<Integer, List<StockOperateRetryLogPO>> map = omsRetryLogList.stream().collect(Collectors.groupingBy(StockOperateRetryLogPO::getProcessType));
        map.forEach((type,data) -> {
            List<StockVirtualBaseVO> baseList = data.stream().map(this::assembleBaseVo).collect(Collectors.toList());
            HashMap<String, String> maps = Maps.newHashMap();
            if (Objects.equals(1,type)){
                maps.put("TAGS", "noWarehouseFreeze");
            }
            if (Objects.equals(2,type)){
                maps.put("TAGS", "noWarehouseUnFreeze");
            }
            if (Objects.equals(3,type)){
                maps.put("TAGS", "noWarehouseDeduct");
            }
            // 根据商品项分组
            Map<Long, List<StockVirtualBaseVO>> itemMap = baseList.stream().collect(Collectors.groupingBy(StockVirtualBaseVO::getItemId));
            itemMap.forEach((itemId,list) -> {
                try {
                    ProduceUtil.sendMq(MqProduceTopicEnum.STORE_STOCK_OPERATE_RETRY, list,maps);
                    Thread.sleep(stockOperateRetryDTO.getTime() != null ? stockOperateRetryDTO.getTime() : 200);
                } catch (Exception e) {
                    logger.info("重推发送mq 异常");
                    XxlJobLogger.log("重推发送mq 异常");
                    throw new RuntimeException(e);
                }
            });
        });

    }

    /**
     * Keeps only the first log for each item id, in input order, and sends that list as a single
     * message with no header map; the DTO is not read. For example, logs for items 5, 7 and 5 send
     * the first log for 5 and the log for 7.
     */
    public void handlerStoreThirdRetry(List<StockOperateRetryLogPO> omsRetryLogList, StockOperateRetryDTO stockOperateRetryDTO) {
        List<Long> productIds = new ArrayList<>();
        List<StockOperateRetryLogPO> list = new ArrayList<>();
        for (StockOperateRetryLogPO logPO : omsRetryLogList) {
            if(!productIds.contains(logPO.getItemId())){
                productIds.add(logPO.getItemId());
                list.add(logPO);
            }
        }
        try {
            ProduceUtil.sendMq(MqProduceTopicEnum.STORE_STOCK_THIRD, list);
        } catch (SendFailedException e) {
            logger.info("发送重试失败");
            throw new RuntimeException(e);
        }
    }


    /**
     * Copies the log's fields into the message object and carries the log id as retryId, so the
     * receiver can refer back to the retry row.
     */
    public StockVirtualBaseVO assembleBaseVo(StockOperateRetryLogPO logPO) {
        StockVirtualBaseVO baseVO = new StockVirtualBaseVO();
        baseVO.setRetryId(logPO.getId());
        baseVO.setBillCode(logPO.getBillCode());
        baseVO.setBillType(logPO.getBillType());
        baseVO.setBusinessType(logPO.getBusinessType());
        baseVO.setItemId(logPO.getItemId());
        baseVO.setMessageId(logPO.getMessageId());
        baseVO.setStockNum(logPO.getStockNum());
        baseVO.setThirdMerchantProductCode(logPO.getThirdMerchantProductCode());
        baseVO.setWarehouseId(logPO.getWarehouseId());
        baseVO.setWarehouseType(logPO.getWarehouseType());
        baseVO.setOrderCode(logPO.getOrderCode());
        return baseVO;
    }


    /**
     * A null or empty string gives an empty DTO, which setParam later fills with defaults; any
     * other string is read as JSON by fastjson.
     */
    @Override
    protected StockOperateRetryDTO parseParam(String param) {
        if(StringUtil.isEmpty(param)){
            return new StockOperateRetryDTO();
        }
        return JSONObject.parseObject(param, StockOperateRetryDTO.class);
    }

    @Override
    protected String getTaskName(String param) {
        return "库存操作重试JOB";
    }
}
