/*
 * Deletes store products listed in import task detail rows and records the outcome per row and per
 * task. doExecuteOnCompanyId selects tasks by type, id and time window, pages through each task's
 * detail rows with an id cursor, keeps rows that have a product id and passes them to
 * batchDeleteByTask. Each batch of distinct product ids goes to the store product delete service
 * through deleteProduct. The response drives updateTaskDetail, which writes status and reason per
 * row, and then updateTaskInfo, which recomputes each task's fail flag from all of its detail
 * statuses.
 */
package com.calvatro.product.web.job.mp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.product.business.dao.operation.ImportTaskDetailMapper;
import com.calvatro.product.business.dao.operation.ImportTaskInfoMapper;
import com.calvatro.product.business.manage.operation.ImportTaskDetailService;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.model.dto.ProductDeleteTaskDetailJobReq;
import com.calvatro.product.model.dto.ProductImportTaskInfoJobReq;
import com.calvatro.product.model.po.operation.ImportTaskDetailPo;
import com.calvatro.product.model.po.operation.ImportTaskInfoPo;
import com.calvatro.product.model.vo.operation.TaskDetailQueryVO;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.constant.SourceChannelEnum;
import ody.soa.constant.SourceTypeEnum;
import ody.soa.product.common.StoreProductDeleteService;
import ody.soa.product.common.request.StoreProductDeleteRequest;
import ody.soa.product.common.response.DeleteFailData;
import ody.soa.product.common.response.StoreProductDeleteResponse;
import ody.soa.product.constant.ProductConstant;
import ody.soa.product.enums.TaskDetailStatusEnum;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@JobHandler("ProductDeleteInvokePopJob")
public class ProductDeleteInvokePopJob extends XxlJobHandler<ProductDeleteTaskDetailJobReq> {

    private final Logger logger = LoggerFactory.getLogger(ProductDeleteInvokePopJob.class);
    @Resource
    private ImportTaskInfoMapper taskInfoMapper;

    @Resource
    private ImportTaskDetailMapper taskDetailMapper;

    @Resource
    private StoreProductDeleteService storeProductDeleteService;

    @Resource
    private ImportTaskDetailService taskDetailService;


    @Override
    protected void doExecuteOnCompanyId(Long companyId, ProductDeleteTaskDetailJobReq jobReq, int modTotal, int modIndex) throws Exception {
        logger.info("店铺商品删除job入参:{}",JSON.toJSONString(jobReq));
        // The job's task types, task ids and begin/end times are copied into the import-task
        // request type, which serves as the filter for listByCondition.
        ProductImportTaskInfoJobReq taskInfoJobReq = new ProductImportTaskInfoJobReq();
        taskInfoJobReq.setTaskTypes(jobReq.getTaskTypeList());
        taskInfoJobReq.setTaskIds(jobReq.getTaskIdList());
        taskInfoJobReq.setBeginTime(jobReq.getBeginTime());
        taskInfoJobReq.setEndTime(jobReq.getEndTime());
        List<ImportTaskInfoPo> importTaskInfoPos = taskInfoMapper.listByCondition(taskInfoJobReq);
        // When no task matches, the run ends without any progress update.
        if (CollectionUtils.isEmpty(importTaskInfoPos)) {
            logger.info("未查询到需要删除的任务");
            return ;
        }
        for (ImportTaskInfoPo infoPo : importTaskInfoPos) {
            List<ImportTaskDetailPo> responses = new ArrayList<>();
            // mxId is the keyset cursor: null on the first page, so no lower id bound is set, and
            // afterwards the largest id seen so far.
            Long mxId = null;
            int resultPageSize ;
            int pageSize = 1000;
            // The loop stops at the first page shorter than 1000 rows. For example, 2500 rows
            // arrive as 1000, 1000 and 500, while exactly 2000 rows need a third query that
            // returns 0.
            do{
                TaskDetailQueryVO taskDetailQueryVO = new TaskDetailQueryVO();
                Optional.ofNullable(mxId).ifPresent(x->taskDetailQueryVO.setMaxId(x));
                taskDetailQueryVO.setTaskId(infoPo.getId());
                taskDetailQueryVO.setStatus(-1);
                taskDetailQueryVO.setSortField("id");
                taskDetailQueryVO.setSortOrder("asc");
                taskDetailQueryVO.setBeginTime(jobReq.getBeginTime());
                taskDetailQueryVO.setEndTime(jobReq.getEndTime());
                // PageHelper applies only to the next mapper query, so this call must stay
                // directly before queryDetailPage. Page 1 is always asked for because the cursor
                // moves forward, not the page number, and false skips the count query.
                PageHelper.startPage(1,pageSize,false);
                Page<ImportTaskDetailPo> importTaskDetailPos = taskDetailMapper.queryDetailPage(taskDetailQueryVO);
                resultPageSize = importTaskDetailPos.getResult().size();
                // 如果当前页有数据放到数据集合中
                if(CollectionUtils.isNotEmpty(importTaskDetailPos.getResult())){
                    mxId = importTaskDetailPos.stream().map(ImportTaskDetailPo::getId).max(Comparator.comparing(Long::longValue)).get();
                    responses.addAll(importTaskDetailPos.getResult());
                }

            }while (pageSize == resultPageSize);

            // A task with no detail rows still triggers progress before it is skipped.
            if (CollectionUtils.isEmpty(responses)) {
                taskDetailService.progress(importTaskInfoPos.stream().map(ImportTaskInfoPo::getId).collect(Collectors.toList()));
                logger.info("任务{}未查询到需要删除的数据",infoPo.getId());
                continue;
            }
            // Rows without a product id cannot be deleted and stay untouched. If none remain, the
            // task is skipped without a progress call.
            List<ImportTaskDetailPo> filterData = responses.stream().filter(e -> Objects.nonNull(e.getProductId())).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(filterData)){
                logger.info("任务{}未查询到需要删除的数据1",infoPo.getId());
                continue;
            }
            batchDeleteByTask(infoPo,filterData);
            // 更新任务状态
            taskDetailService.progress(importTaskInfoPos.stream().map(ImportTaskInfoPo::getId).collect(Collectors.toList()));
        }
    }

    /**
     * 分批删除商品
     * @param infoPo
     * @param filterData
     */
    private void batchDeleteByTask(ImportTaskInfoPo infoPo, List<ImportTaskDetailPo> filterData) {
        if (CollectionUtils.isEmpty(filterData)) {
            logger.info("未查询到需要删除的数据2");
            return;
        }
        // Product ids are deduplicated before batching, but filterData keeps every row, so all
        // rows that share a product receive the same result.
        Set<Long> productIds = filterData.stream().map(ImportTaskDetailPo::getProductId).collect(Collectors.toSet());
        // Batches hold up to 200 ids: 450 distinct ids become 200, 200 and 50.
        List<List<Long>> partition = Lists.partition(new ArrayList<>(productIds), 200);
        // For each batch the delete call comes first, then the detail rows are written from its
        // response, and only then is the fail flag recomputed, because updateTaskInfo reads the
        // statuses just written.
        for (List<Long> productIdList : partition) {
            // 调用接口删除商品
            StoreProductDeleteResponse response = deleteProduct(productIdList, infoPo);
            // 更新详情表商品删除状态
            updateTaskDetail(filterData, response);
            // 更新导入任务失败标识
            updateTaskInfo(filterData);
        }
    }

    private void updateTaskInfo(List<ImportTaskDetailPo> filterData) {
        // Statuses are reloaded from the database for every task in filterData, not taken from the
        // rows held in memory.
        Set<Long> taskIds = filterData.stream().map(ImportTaskDetailPo::getTaskId).collect(Collectors.toSet());
        List<Long> failDataFlagYesTaskIds = Lists.newArrayList();
        List<Long> failDataFlagNoTaskIds = Lists.newArrayList();
        Map<Long, Set<Integer>> taskIdStatusMap = taskDetailMapper.listByTaskIds(taskIds).stream().collect(Collectors.groupingBy(ImportTaskDetailPo::getTaskId, Collectors.mapping(ImportTaskDetailPo::getStatus, Collectors.toSet())));
        for (Map.Entry<Long, Set<Integer>> entry : taskIdStatusMap.entrySet()) {
            // A task with any FAIL detail is flagged YES, for example {SUCCESS, FAIL}. A task
            // whose only status is SUCCESS is flagged NO. Other mixes without FAIL leave the flag
            // unchanged.
            if (entry.getValue().contains(TaskDetailStatusEnum.FAIL.getStatus())) {
                failDataFlagYesTaskIds.add(entry.getKey());
            }
            if (Objects.equals(entry.getValue().size(),1) && entry.getValue().contains(TaskDetailStatusEnum.SUCCESS.getStatus())) {
                failDataFlagNoTaskIds.add(entry.getKey());
            }
        }
        if (CollectionUtil.isNotEmpty(failDataFlagYesTaskIds)) {
            taskInfoMapper.updateFailFlag(failDataFlagYesTaskIds, ProductConstant.YES);
        }
        if (CollectionUtil.isNotEmpty(failDataFlagNoTaskIds)) {
            taskInfoMapper.updateFailFlag(failDataFlagNoTaskIds, ProductConstant.NO);
        }
    }

    /**
     * 根据返回结果更新
     * @param filterData
     * @param response
     */
    private void updateTaskDetail(List<ImportTaskDetailPo> filterData, StoreProductDeleteResponse response) {
        List<ImportTaskDetailPo> updatePoList = Lists.newArrayList();
        List<Long> successDataList = response.getSuccessDataList();
        // toMap throws IllegalStateException if the response lists the same product id twice among
        // its failures.
        Map<Long, DeleteFailData> failDataMap = response.getFailDataList().stream().collect(Collectors.toMap(DeleteFailData::getProductId, Function.identity()));
        // The fail check runs after the success check, so a product reported in both lists ends as
        // FAIL with the service's message.
        filterData.forEach(e -> {
            if (successDataList.contains(e.getProductId())) {
                e.setStatus(TaskDetailStatusEnum.SUCCESS.getStatus());
                e.setFailReason("");
                e.setUpdateTimeDb(new Date());
            }
            if (failDataMap.keySet().contains(e.getProductId())) {
                e.setStatus(TaskDetailStatusEnum.FAIL.getStatus());
                e.setFailReason(failDataMap.get(e.getProductId()).getErrorMessage());
                e.setUpdateTimeDb(new Date());
            }
            // Every row is added whether or not the response mentions its product, so rows outside
            // the current batch are written back with their current values.
            updatePoList.add(e);
        });
        if (CollectionUtil.isNotEmpty(updatePoList)) {
            taskDetailMapper.batchUpdateDetail(updatePoList);
        }
    }

    /**
     * 调用批量删除商品
     * @param productIds
     * @return
     */
    private StoreProductDeleteResponse deleteProduct(List<Long> productIds, ImportTaskInfoPo infoPo) {
        // Operator and operation time come from the task's creator and start time. Channel MIDDLE
        // and source JOB mark the call as coming from this job.
        StoreProductDeleteRequest request = new StoreProductDeleteRequest();
        if (infoPo != null) {
            request.setOperator(infoPo.getCreateUsername());
            request.setOperatorTime(infoPo.getStartTime());
        } else {
            request.setOperator("productImportTaskInfoJob");
        }
        request.setSourceChannelEnum(SourceChannelEnum.MIDDLE);
        request.setSourceTypeEnum(SourceTypeEnum.JOB);
        request.setProductIdList(productIds);
        request.setLogPid(infoPo.getPid());
        InputDTO<StoreProductDeleteRequest> inputDTO = new InputDTO<>();
        inputDTO.setData(request);
        OutputDTO<StoreProductDeleteResponse> outputDTO = storeProductDeleteService.delete(inputDTO);
        // Only the data part of the output is returned, and updateTaskDetail reads its success and
        // fail lists directly.
        return outputDTO.getData();
    }


    @Override
    protected ProductDeleteTaskDetailJobReq parseParam(String param) {
        // A blank parameter gives an empty request limited to the last seven days. A JSON
        // parameter is used as given, with no default begin time.
        ProductDeleteTaskDetailJobReq jobReq = StringUtils.isBlank(param) ? new ProductDeleteTaskDetailJobReq()
                : JSONObject.parseObject(param, ProductDeleteTaskDetailJobReq.class);
        if (StringUtils.isBlank(param)) {
            jobReq.setBeginTime(DateUtil.addDays(new Date(), -7));
        }
        return jobReq;
    }
}
