/*
 * Loads standard products that carry media, optionally limited to the codes in the request and
 * capped at maxLimit, then splits them into batches of the given partition size. Each batch goes
 * to the shared pool, which saves or updates the merchant product media for that batch in its own
 * transactional call. The calling thread blocks on a latch until every batch has finished, then
 * logs the elapsed seconds. The job parameter is read as a JSON object; blank, invalid or
 * non-object input falls back to the default request.
 */
package com.calvatro.product.web.job.mp;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.model.vo.StandardProductMediaVO;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.springframework.stereotype.Service;

@Service
@JobHandler("initMerchantProductMediaJob")
public class InitMerchantProductMediaJob extends XxlJobHandler<InitMerchantProductMediaJob.SyncMerchantProductMediaJobReq> {

    /**
     * One static pool is shared by every run of this handler and every company it runs for, so
     * concurrent runs compete for the same threads and queue.
     */
    public static ThreadPoolExecutor EXECUTOR;

    static {
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("media-job-pool-%d").build();
        // Pool of 10 core and 20 max threads with a 200-slot queue; CallerRunsPolicy makes the
        // submitting thread run a batch itself once all 20 threads are busy and 200 batches are
        // queued.
        EXECUTOR = new ThreadPoolExecutor(10, 20, 60L, TimeUnit.SECONDS, new ArrayBlockingQueue<>(200), namedThreadFactory, new ThreadPoolExecutor.CallerRunsPolicy());
    }

    @Resource
    private ProductManage productManage;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, SyncMerchantProductMediaJobReq jobReq, int index, int total) throws Exception {
        // Elapsed time is later divided by 1000 with integer division, so a 1999 ms run logs as
        // 1s.
        long begin = System.currentTimeMillis();

        // 1、查询标品内容
        List<StandardProductMediaVO> standardProducts = productManage.getProductForMediaSync(jobReq.getCodes(), jobReq.getMaxLimit());
        if (CollectionUtils.isEmpty(standardProducts)) {
            XxlJobLogger.log("productMapper#list查询标品结果为空");
            return;
        }
        // 分片
        List<List<StandardProductMediaVO>> partition = Lists.partition(standardProducts, jobReq.getPartition());
        // 声明必要对象并启动本次处理
        CountDownLatch countDownLatch = new CountDownLatch(partition.size());
        for (List<StandardProductMediaVO> standardProductMediaVOS : partition) {
            // The codes are collected before submission only so that log lines can name the batch.
            List<String> codes = standardProductMediaVOS.stream().map(StandardProductMediaVO::getCode).collect(Collectors.toList());
            EXECUTOR.execute(() -> {
                try {
                    XxlJobLogger.log(Thread.currentThread().getName() + "处理开始:" + codes);
                    productManage.saveOrUpdateMerchantProductMediaWithTx(standardProductMediaVOS);
                    XxlJobLogger.log(Thread.currentThread().getName() + "处理结束:" + codes);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    XxlJobLogger.log("处理异常:" + codes + ",Exception:" + ex.getMessage());
                } finally {
                    countDownLatch.countDown();
                }
            });
        }
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            XxlJobLogger.log("处理异常:" + e.getMessage());
            // Restores the interrupt flag and returns without the cost log; batches already
            // submitted keep running in the pool.
            Thread.currentThread().interrupt();
            return;
        }
        XxlJobLogger.log("本次任务处理结束cost:" + (System.currentTimeMillis() - begin)/1000 + "s");
    }

    @Override
    protected SyncMerchantProductMediaJobReq parseParam(String s) {
        // A blank parameter yields codes null, maxLimit 10000 and partition 500.
        if (StringUtils.isBlank(s)) {
            return new SyncMerchantProductMediaJobReq();
        }
        try {
            // nextValue tells an object apart from other JSON. An array or scalar falls back to
            // the defaults.
            Object json = new JSONTokener(s).nextValue();
            if (json instanceof JSONObject) {
                // Properties absent from the JSON keep their field initializer values, e.g.
                // {"codes":[1]} still gets partition 500.
                return JSON.parseObject(s, SyncMerchantProductMediaJobReq.class);
            }
        } catch (JSONException e) {
            // Malformed JSON is logged at info level and the defaults are returned instead of
            // failing the job.
            logger.info(e.getMessage());
        }
        return new SyncMerchantProductMediaJobReq();
    }

    /**
     * Job request: codes and maxLimit are passed to the product query, and partition sets the
     * batch size.
     */
    public static class SyncMerchantProductMediaJobReq {

        private List<Long> codes;

        private Long maxLimit = 10000L;
        /**
         * partition数量
         */
        private Integer partition = 500;

        public Long getMaxLimit() {
            return maxLimit;
        }

        public void setMaxLimit(Long maxLimit) {
            this.maxLimit = maxLimit;
        }

        public List<Long> getCodes() {
            return codes;
        }

        public void setCodes(List<Long> codes) {
            this.codes = codes;
        }

        public Integer getPartition() {
            return partition;
        }

        public void setPartition(Integer partition) {
            this.partition = partition;
        }
    }
}
