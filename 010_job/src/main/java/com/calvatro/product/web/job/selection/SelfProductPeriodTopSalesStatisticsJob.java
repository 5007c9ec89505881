/*
 * Computes top-selling self-operated products per store for several statistics periods and hands
 * each period's combined list to SelfProductDailySalesService.statisticsPeriodTopSales. parseParam
 * turns the job parameter into a request holding topX and a statistics date. init must have built
 * the shared thread pool before doExecuteOnCompanyId runs. For each period this node owns,
 * doExecuteOnCompanyId runs one topSales call per store on that pool, gathers the results into a
 * synchronized list and aggregates them once every store call for the period has finished.
 * shutdownThreadPool stops the pool when the bean is destroyed.
 */
package com.calvatro.product.web.job.selection;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.model.dto.selection.SelfProductDailySalesDTO;
import com.calvatro.product.model.dto.selection.SelfProductPeriodTopSalesDTO;
import com.calvatro.product.model.dto.selection.SelfProductPeriodTopSalesStatisticsJobReq;
import com.calvatro.product.model.po.selection.SelfProductDailySalesPO;
import com.calvatro.product.smart.choose.service.SelfProductDailySalesService;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 自营商品TOP统计
 */
@Service
@JobHandler(value = "selfProductPeriodTopSalesStatisticsJob")
public class SelfProductPeriodTopSalesStatisticsJob extends XxlJobHandler<SelfProductPeriodTopSalesStatisticsJobReq> {

    private final Logger logger = LoggerFactory.getLogger(SelfProductPeriodTopSalesStatisticsJob.class);

    private final SelfProductDailySalesService selfProductDailySalesService;

    public SelfProductPeriodTopSalesStatisticsJob(SelfProductDailySalesService selfProductDailySalesService) {
        this.selfProductDailySalesService = selfProductDailySalesService;
    }

    /**
     * Sized at five threads per available processor, e.g. 40 on an 8-processor host, and used as
     * both the core and the maximum size.
     */
    private static final int poolSize = Runtime.getRuntime().availableProcessors() * 5;


    private ThreadPoolExecutor threadPool;

    /**
     * Period codes passed to DateUtil to derive each period's begin and end times; they are also
     * the unit that is split across nodes.
     */
    private static final List<Integer> periodTypes = Lists.newArrayList(1, 2, 3, 4, 6);

    @PostConstruct
    public void init() {
        // Core and maximum sizes are equal, so the pool never grows beyond poolSize and the
        // 60-second keep-alive does not remove core threads. Up to 10000 tasks wait in the queue.
        // Past that, CallerRunsPolicy makes the submitting job thread run the task itself, which
        // slows submission instead of rejecting it.
        threadPool = new ThreadPoolExecutor(poolSize, poolSize,
                60, TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(10000),
                new ThreadFactory() {
                    // Gives each created thread a distinct numeric suffix, starting at 1.
                    private final AtomicInteger mThreadNum = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "selfProductPeriodTopSalesStatisticsJob-" + mThreadNum.getAndIncrement());
                    }
                },
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    @PreDestroy
    private void shutdownThreadPool() {
        // shutdown lets queued tasks finish but does not wait for them.
        if (threadPool != null) {
            threadPool.shutdown();
        }
    }


    @Override
    protected void doExecuteOnCompanyId(Long companyId, SelfProductPeriodTopSalesStatisticsJobReq req, int modTotal, int modIndex) throws Exception {
        // threadPool is only assigned in init, so this guards against a run before init.
        if (threadPool == null){
            logger.error("线程池未初始化" );
            XxlJobLogger.log("线程池未初始化");
            return;
        }
        // parseParam returns null for input that is not a JSON object or that fails to parse.
        if (req == null) {
            logger.error("自营商品销量TOP周期统计JOB入参解析失败");
            XxlJobLogger.log("自营商品销量TOP周期统计JOB入参解析失败");
            return;
        }
        XxlJobLogger.log("自营商品销量TOP周期统计JOB入参:" + JSON.toJSONString(req));
        logger.info("自营商品销量TOP周期统计JOB入参:" + JSON.toJSONString(req));
        long begin = System.currentTimeMillis();
        // An empty DTO is passed, so the store list is fetched with no date or store filter set.
        SelfProductDailySalesDTO selfProductDailySalesDTO = new SelfProductDailySalesDTO();
        List<Long> storeIdList = selfProductDailySalesService.getStoreIdList(selfProductDailySalesDTO);
        XxlJobLogger.log("自营商品销量TOP周期统计JOB getStoreIdList耗时 : " + (System.currentTimeMillis() - begin));
        logger.info("自营商品销量TOP周期统计JOB getStoreIdList耗时 : " + (System.currentTimeMillis() - begin));
        if (CollUtil.isEmpty(storeIdList)) {
            XxlJobLogger.log("==> 没有满足条件的数据！");
            return;
        }
        for (Integer periodType : periodTypes) {
            // Periods, not stores, are split across nodes here: with modTotal 2, the node with
            // modIndex 0 handles periods 2, 4 and 6, and modIndex 1 handles periods 1 and 3.
            if (modTotal <= 1 || modIndex == Math.abs(periodType) % modTotal) {
                long periodBegin = System.currentTimeMillis();
                List<CompletableFuture<Void>> futures = Lists.newArrayList();
                // 多个线程并发写入，需线程安全
                List<SelfProductDailySalesPO> result = Collections.synchronizedList(Lists.newArrayList());
                for (Long storeId : storeIdList) {
                    // The catch only sees exceptions thrown while scheduling; a failure inside
                    // topSales completes its future exceptionally instead.
                    try {
                        CompletableFuture<List<SelfProductDailySalesPO>> future = CompletableFuture.supplyAsync(() -> {
                            SelfProductPeriodTopSalesDTO periodTopSalesDTO = new SelfProductPeriodTopSalesDTO();
                            periodTopSalesDTO.setTopX(req.getTopX());
                            // Begin and end times depend only on periodType and the statistics
                            // date, so every store in a period uses the same window.
                            periodTopSalesDTO.setPeriodBeginTime(DateUtil.getPeriodBeginTime(periodType, req.getStatisticsDate()));
                            periodTopSalesDTO.setPeriodEndTime(DateUtil.getPeriodEndTime(periodType, req.getStatisticsDate()));
                            periodTopSalesDTO.setStoreId(storeId);
                            return selfProductDailySalesService.topSales(periodTopSalesDTO);
                        }, threadPool);

                        CompletableFuture<Void> collected = future.thenAccept(r -> {
                            // Null or empty results are skipped and add nothing to the aggregate.
                            if (Objects.nonNull(r) && CollectionUtils.isNotEmpty(r)) {
                                result.addAll(r);
                            }
                        });
                        futures.add(collected);
                    } catch (Exception e) {
                        logger.error("自营商品销量TOP周期统计JOB occur exception:" + e.getMessage(), e);
                    }
                }
                // The combined future is not joined, so this method moves on and logs its end
                // while store calls and the aggregation may still be running. The aggregation runs
                // on whichever thread completes the last store future, or on this thread if all
                // have already finished.
                CompletableFuture.allOf(futures.toArray(new CompletableFuture[futures.size()])).thenRun(() -> {
                    // Drops null elements inside the lists that topSales returns before
                    // aggregation.
                    List<SelfProductDailySalesPO> dailySalesPOList = result.stream().filter(Objects::nonNull).collect(Collectors.toList());
                    selfProductDailySalesService.statisticsPeriodTopSales(periodType, req.getStatisticsDate(), dailySalesPOList);
                    XxlJobLogger.log("自营商品销量TOP周期统计JOB periodType:{},耗时:{}", periodType, System.currentTimeMillis() - periodBegin);
                    logger.info("自营商品销量TOP周期统计JOB periodType:{},耗时:{}", periodType, System.currentTimeMillis() - periodBegin);
                }).exceptionally(ex -> {
                    logger.error("自营商品销量TOP周期统计JOB periodType:" + periodType + " occur exception:" + ex.getMessage(), ex);
                    XxlJobLogger.log("自营商品销量TOP周期统计JOB periodType:" + periodType + " occur exception:" + ex.getMessage());
                    return null;
                });
            } else {
                XxlJobLogger.log("==> 周期 {} 广播到其他节点执行", periodType);
                logger.info("==> 周期 {} 广播到其他节点执行", periodType);
            }

        }

        XxlJobLogger.log("自营商品销量TOP周期统计JOB结束");
        logger.info("自营商品销量TOP周期统计JOB结束");
    }

    @Override
    protected SelfProductPeriodTopSalesStatisticsJobReq parseParam(String input) {
        // A blank parameter yields a request dated DateUtil.getBeginDayOfYesterday, with topX left
        // unset.
        if (StringUtils.isBlank(input)) {
            SelfProductPeriodTopSalesStatisticsJobReq req = new SelfProductPeriodTopSalesStatisticsJobReq();
            req.setStatisticsDate(DateUtil.getBeginDayOfYesterday());
            return req;
        }

        try {
            // JSONTokener reads only the first value, so an array, string or number returns null
            // before fastjson maps the object into the request.
            Object value = new JSONTokener(input).nextValue();
            if (!(value instanceof JSONObject)) {
                return null;
            }
            SelfProductPeriodTopSalesStatisticsJobReq req = JSON.parseObject(input, SelfProductPeriodTopSalesStatisticsJobReq.class);
            // A JSON object without statisticsDate gets the same yesterday default as blank input.
            if (Objects.isNull(req.getStatisticsDate())) {
                req.setStatisticsDate(DateUtil.getBeginDayOfYesterday());
            }
            return req;
        } catch (Exception e) {
            logger.info("SelfProductPeriodTopSalesStatisticsJob occur exception:" + e.getMessage(), e.getMessage());
            XxlJobLogger.log("SelfProductPeriodTopSalesStatisticsJob occur exception:" + e.getMessage(), e.getMessage());
        }
        return null;
    }
}
