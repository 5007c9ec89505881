/*
 * Settles stalled or finished store product imports by checking their progress once per run.
 * Ongoing tasks are loaded, their progress is fetched in one call, and each task is sorted:
 * progress of exactly 100 goes to SUCCESS; otherwise the progress is compared with the value this
 * job cached in Redis on its previous run. An unchanged value marks the task TERMINATED and
 * removes its key; a changed or absent one is cached again for 300 seconds. A task is therefore
 * stopped only when two runs less than 300 seconds apart see the same progress.
 */
package com.calvatro.product.web.job.mp;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.product.business.manage.operation.ImportTaskDetailService;
import com.calvatro.product.business.manage.operation.ImportTaskInfoService;
import com.calvatro.product.model.dto.operation.ImportInfoQueryParam;
import com.calvatro.product.model.enums.mp.DataTaskStatusEnum;
import com.calvatro.product.model.po.operation.ImportTaskInfoPo;
import com.calvatro.product.model.vo.operation.ProgressVO;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 店铺商品导入终止定时任务
 */
@JobHandler(value = "stopStoreProductImportJob")
@Service
public class StopStoreProductImportJob extends XxlJobHandler<String> {

    Logger logger = LoggerFactory.getLogger(StopStoreProductImportJob.class);
    /**
     * 业务类型
     */
    private final String FUNC_KEY = "STORE_PRODUCT_OPT";

    /**
     * Prefix placed after FUNC_KEY, so a task with id 42 is cached under
     * STORE_PRODUCT_OPTUNFINISHED_42.
     */
    private final String CACHE_NAME = "UNFINISHED_";
    /**
     * 缓存过期时间(秒)
     */
    private final Long EXPIRE = 300L;
    /**
     * 实际是100%
     */
    private final BigDecimal FINISHED_PROGRESS = new BigDecimal(100);

    @Resource
    private RedisCacheProxy redisCacheProxy;
    @Resource
    private ImportTaskInfoService taskInfoService;
    @Resource
    private ImportTaskDetailService taskDetailService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String jobParam, int modTotal, int modIndex) throws Exception {

        XxlJobLogger.log(getTaskName(null) + "开始");
        ImportInfoQueryParam param = new ImportInfoQueryParam();
        param.setStatusList(Arrays.asList(DataTaskStatusEnum.ONGOING.getCode()));
        Page<ImportTaskInfoPo> page = taskInfoService.queryTaskPageByParam(param);
        XxlJobLogger.log("进行中的任务 ,taskId : " + JSONObject.toJSONString(page.getResult()));
        if (!CollectionUtils.isEmpty(page.getResult())) {
            List<Long> taskIdList = page.getResult().stream().map(ImportTaskInfoPo::getId).collect(Collectors.toList());
            List<ProgressVO> progressList = taskDetailService.progress(taskIdList);
            // toMap throws IllegalStateException if two ProgressVO share a task id, and a task
            // absent from the result gets null progress below.
            Map<Long, BigDecimal> progressMap = progressList.stream().collect(Collectors.toMap(ProgressVO::getTaskId, ProgressVO::getProgress));
            List<Long> finishedList = Lists.newArrayList();
            List<Long> stopList = Lists.newArrayList();

            for (ImportTaskInfoPo po : page.getResult()) {
                BigDecimal newProgress = progressMap.get(po.getId());
                // compareTo ignores scale, so 100 and 100.00 both count as finished.
                if (newProgress != null && newProgress.compareTo(FINISHED_PROGRESS) == 0) {
                    //完成的
                    finishedList.add(po.getId());
                    continue;
                }
                //存在有数据状态的任务
                Object value = redisCacheProxy.get(FUNC_KEY + CACHE_NAME + po.getId());
                if (value != null) {
                    BigDecimal oldProgress = new BigDecimal(value.toString());
                    // equals, unlike the compareTo above, also compares scale, so 40 and 40.0
                    // count as changed and the wait starts over.
                    if (oldProgress.equals(newProgress)) {
                        stopList.add(po.getId());
                        redisCacheProxy.remove(FUNC_KEY + CACHE_NAME + po.getId());
                    } else {
                        // Each run that sees new progress resets the 300-second expiry, so a key
                        // lapses only if the job does not run again within that time.
                        redisCacheProxy.putWithSecond(FUNC_KEY + CACHE_NAME + po.getId(), newProgress, EXPIRE);
                    }
                } else {
                    redisCacheProxy.putWithSecond(FUNC_KEY + CACHE_NAME + po.getId(), newProgress, EXPIRE);
                }
            }
            // Both lists are written even when empty, each in its own call.
            taskInfoService.updateStatusWithTx(finishedList, DataTaskStatusEnum.SUCCESS.getCode());
            taskInfoService.updateStatusWithTx(stopList, DataTaskStatusEnum.TERMINATED.getCode());
            XxlJobLogger.log("终止任务,  taskId : " + JSONObject.toJSONString(stopList) + " ， taskId : " + JSONObject.toJSONString(finishedList));
        }
        XxlJobLogger.log(getTaskName(null) + "结束");
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

}
