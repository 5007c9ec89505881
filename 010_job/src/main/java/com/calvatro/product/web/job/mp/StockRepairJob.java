/*
 * Repairs order stock either for one order or for all orders in a recent time window.
 * doExecuteOnCompanyId sends a parameter with an order code straight to
 * StockRepairManage.repairOrderStock; otherwise concurrentRepair cuts the window into two-hour
 * slices and runs repairOrderStock for each one on a six-thread pool. init must have built the
 * pool before any execution, and the pool is shut down on destroy. concurrentRepair returns once
 * all slices are submitted, and their outcome is only logged later by a callback.
 */
package com.calvatro.product.web.job.mp;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.manage.stock.StockRepairManage;
import com.calvatro.product.business.manage.stock.impl.StockRepairManageImpl;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.model.dto.StockRepairDTO;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import jodd.util.StringUtil;

import org.apache.commons.lang.StringUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@JobHandler(value = "stockRepairJob")
public class StockRepairJob extends XxlJobHandler<StockRepairDTO> {

    private static final Logger logger = LoggerFactory.getLogger(StockRepairManageImpl.class);


    @Autowired
    private StockRepairManage stockRepairManage;

    private static final int pageSize = 100;
    private static final int poolSize = 6;

    private ThreadPoolExecutor threadPool;
    private static final Integer totalDay = 90;
    /**
     * Slice width in hours; the slice count is days * 24 / this, so the default 90 days gives 1080
     * slices.
     */
    private static final Integer hourInterval = 2;

    @PostConstruct
    public void init(){
        // Six fixed threads and a queue of 300. With CallerRunsPolicy, a task submitted while all
        // six are busy and 300 are queued runs on the submitting thread instead of being dropped.
        threadPool = new ThreadPoolExecutor(poolSize, poolSize,
                60, TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(300),
                new ThreadFactory() {

                    private final AtomicInteger mThreadNum = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "stockRepairThread-" + mThreadNum.getAndIncrement());
                    }
                }, new ThreadPoolExecutor.CallerRunsPolicy());
    }

    /**
     * shutdown lets queued slices finish but refuses new submissions.
     */
    @PreDestroy
    private void shutdownThreadPool() {
        if (threadPool != null) {
            threadPool.shutdown();
        }
    }


    @Override
    protected void doExecuteOnCompanyId(Long companyId, StockRepairDTO param, int modTotal, int modIndex) throws Exception{
        if(threadPool == null){
            logger.error("线程池未初始化");
            return;
        }
        logger.info("StockRepairJob入参  {}", JSONObject.toJSONString(param));
        if(param == null){
            concurrentRepair(param);
        }else{
            // This UUID is used only on the single-order path; concurrentRepair builds a separate
            // UUID for its slices.
            param.setTaskUUID("stockRepairJob" + DateUtil.getDateTimeStr(new Date()));
            // An order code wins: that order is repaired synchronously on the job thread and no
            // window is split.
            if(StringUtils.isNotEmpty(param.getOrderCode())){
                stockRepairManage.repairOrderStock(param);
            }else{
                concurrentRepair(param);
            }
        }
    }

    /**
     * Each slice gets only start, end, page size and the shared UUID, so other parameter fields
     * are not passed on. Failures while building, such as a startTime not in yyyy-MM-dd HH:mm:ss,
     * are caught and logged rather than thrown to the scheduler.
     */
    public void concurrentRepair(StockRepairDTO param){
        try {
            // By default the window starts at midnight 90 days ago. A totalDay parameter moves this
            // start to midnight that many days ago; a startTime overrides it.
            int totalDayParam = totalDay;
            LocalDate now = LocalDate.now();
            LocalDate startDate = now.minusDays(totalDay);
            LocalDateTime todayStart = LocalDateTime.of(startDate, LocalTime.MIN);
            if (param != null) {
                if (param.getTotalDay() != null) {
                    totalDayParam = param.getTotalDay();
                    // A startTime set below replaces this start, but the slice count still comes
                    // from totalDay.
                    todayStart = LocalDateTime.of(now.minusDays(totalDayParam), LocalTime.MIN);
                }
                if (param.getStartTime() != null) {
                    todayStart = LocalDateTime.parse(param.getStartTime(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                }
            }
            String taskUUID = "stockRepairJob"+DateUtil.getDateTimeStr(new Date());
            // Example: totalDay 1 gives 1 * 24 / 2 = 12 slices, so with startTime 08:00:00 they
            // cover 08:00 to 08:00 the next day. Zero or a negative totalDay gives no slices, and
            // allOf then completes at once.
            int taskCount = totalDayParam * 24 / hourInterval;
            logger.info("拆分任务数量 : {}", taskCount);
            List<CompletableFuture<Integer>> futures = Lists.newArrayList();
            for (int j = 0; j < taskCount; j++) {
                // Slice j spans start + 2j hours to start + 2(j+1) hours, so each slice's end is
                // the next slice's start.
                LocalDateTime startTime = todayStart.plusHours(j * hourInterval.longValue());
                LocalDateTime endTime = todayStart.plusHours((j + 1) * hourInterval.longValue());
                StockRepairDTO stockRepairDTO = new StockRepairDTO();
                stockRepairDTO.setStartTime(startTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                stockRepairDTO.setEndTime(endTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                stockRepairDTO.setPageSize(pageSize);
                stockRepairDTO.setTaskUUID(taskUUID);
                // The pool holds 6 running and 300 queued slices; beyond that CallerRunsPolicy
                // runs the slice on the job thread, so this loop can block on repairs. An
                // exception in repairOrderStock fails only this future.
                CompletableFuture<Integer> future = CompletableFuture.supplyAsync(() -> {
                    stockRepairManage.repairOrderStock(stockRepairDTO);
                    return 1;
                }, threadPool);
                futures.add(future);
            }
            long start = System.currentTimeMillis();
            // allOf fails if any slice failed, but only after all of them finish; the elapsed time
            // is logged in whole seconds and leaves out time spent running slices on the job
            // thread during the loop.
            CompletableFuture.allOf(futures.toArray(new CompletableFuture[futures.size()])).whenComplete((result, throwable) -> {
                if (throwable != null) {
                    long end = System.currentTimeMillis();
                    logger.info("billLog修复任务处理异常 , uuid : {} , job 耗时：{} ", taskUUID, (end - start) / 1000, throwable);
                } else {
                    long end = System.currentTimeMillis();
                    logger.info("billLog修复任务处理成功 , uuid : {} , job 耗时：{} ", taskUUID, (end - start) / 1000);
                }
            });
        }catch (Exception e){
            logger.error("订单库存修复任务发生异常",e);
        }
    }

    @Override
    protected StockRepairDTO parseParam(String param) {
        // An empty parameter yields an empty DTO rather than null, so the non-null branch runs
        // and, lacking an order code, goes to concurrentRepair.
        if (StringUtil.isEmpty(param))
            return new StockRepairDTO();
        return JSONObject.parseObject(param, StockRepairDTO.class);
    }

    @Override
    protected String getTaskName(String param) {
        return "订单库存修复任务JOB";
    }

}
