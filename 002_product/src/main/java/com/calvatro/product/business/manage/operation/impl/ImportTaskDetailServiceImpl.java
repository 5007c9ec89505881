/*
 * Reads, counts and updates import task detail rows through ImportTaskDetailMapper, and computes
 * per-task progress. listDetail pages through all matching rows 1000 at a time, then resolves
 * channel, merchant and store names with one batched OrgService call each before mapping rows to
 * DTOs. progress combines task totals from ImportTaskInfoMapper with per-task counts of detail
 * rows in status 0 or 1 from queryFinishedCount. It then writes SUCCESS back through
 * ImportTaskInfoService for each task that reaches 100. The other methods return an empty result
 * or 0 on empty input instead of calling the mapper.
 */
package com.calvatro.product.business.manage.operation.impl;

import com.calvatro.product.business.dao.operation.ImportTaskDetailMapper;
import com.calvatro.product.business.dao.operation.ImportTaskInfoMapper;
import com.calvatro.product.business.manage.common.OrgService;
import com.calvatro.product.business.manage.operation.ImportTaskDetailService;
import com.calvatro.product.business.manage.operation.ImportTaskInfoService;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.model.dto.operation.ImportDetailQueryParam;
import com.calvatro.product.model.dto.operation.ImportTaskDetailDTO;
import com.calvatro.product.model.dto.operation.ImportTaskDetailStatusUpdateParam;
import com.calvatro.product.model.enums.mp.DataTaskStatusEnum;
import com.calvatro.product.model.po.operation.ImportTaskCountPo;
import com.calvatro.product.model.po.operation.ImportTaskDetailPo;
import com.calvatro.product.model.po.operation.ImportTaskInfoPo;
import com.calvatro.product.model.vo.operation.ProgressVO;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.product.model.org.ChannelDTO;
import ody.soa.product.model.org.MerchantDTO;
import ody.soa.product.model.org.OrgDTO;

import org.apache.commons.collections.CollectionUtils;
import org.assertj.core.util.Lists;
import org.assertj.core.util.Sets;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class ImportTaskDetailServiceImpl implements ImportTaskDetailService {

    /**
     * Compared with compareTo in progress, so the value 100 at any scale (100, 100.0, 100.00)
     * counts as complete.
     */
    private static final BigDecimal FINISHED_PROGRESS = new BigDecimal("100.00");

    @Resource
    private ImportTaskDetailMapper taskDetailMapper;
    @Resource
    private ImportTaskInfoMapper taskInfoMapper;
    @Resource
    private OrgService orgService;
    @Resource
    private ImportTaskInfoService taskInfoService;

    /**
     * Returns DTOs for every detail row of the task, optionally filtered by status; a null taskId
     * or a task with no rows gives an empty list.
     */
    @Override
    public List<ImportTaskDetailDTO> listDetail(Long taskId, Integer status) {
        if (taskId == null) {
            return Lists.newArrayList();
        }
        ImportDetailQueryParam queryParam = new ImportDetailQueryParam();
        queryParam.setTaskId(taskId);
        if (status != null) {
            queryParam.setStatus(status);
        }
        // The loop keeps fetching while the previous page came back full. pageSize is reused as
        // the last page's size, so the offset (pageNum - 1) * 1000 stays correct while the loop
        // runs. Example: 2500 rows give pages of 1000, 1000 and 500, and the 500 ends the loop;
        // exactly 2000 rows cost one extra empty query.
        int pageSize = 1000;
        int pageNum = 1;
        List<ImportTaskDetailPo> poList = Lists.newArrayList();
        while (pageSize == 1000) {
            queryParam.setPageStart((pageNum - 1) * pageSize);
            queryParam.setPageSize(pageSize);
            List<ImportTaskDetailPo> subList = taskDetailMapper.queryByParam(queryParam);
            poList.addAll(subList);
            pageSize = subList.size();
            pageNum++;
        }
        if (CollectionUtils.isNotEmpty(poList)) {
            List<ImportTaskDetailDTO> dtoList = Lists.newArrayList();
            // Each distinct code or id is looked up once in a batch rather than per row.
            // Collectors.toMap needs each lookup to return a code or id at most once, since a
            // repeated key throws IllegalStateException.
            List<String> channelCodeList = poList.stream().map(ImportTaskDetailPo::getChannelCode).distinct().collect(Collectors.toList());
            List<ChannelDTO> channelList = orgService.querySystemChannelByCode(channelCodeList);
            Map<String, String> channelNameMap = channelList.stream().collect(Collectors.toMap(ChannelDTO::getChannelCode, ChannelDTO::getChannelName));
            List<Long> merchantIdList = poList.stream().map(ImportTaskDetailPo::getMerchantId).distinct().collect(Collectors.toList());
            List<MerchantDTO> merchantDTOList = orgService.queryMerchantById(merchantIdList);
            Map<Long, String> merchantNameMap = merchantDTOList.stream().collect(Collectors.toMap(OrgDTO::getOrgId, OrgDTO::getOrgName));
            List<Long> storeIdList = poList.stream().map(ImportTaskDetailPo::getStoreId).distinct().collect(Collectors.toList());
            List<StoreQueryStoreBasicInfoPageResponse> storeList = orgService.queryStoreBasicInfoById(storeIdList);
            Map<Long, String> storeNameMap = storeList.stream().collect(Collectors.toMap(StoreQueryStoreBasicInfoPageResponse::getStoreId, StoreQueryStoreBasicInfoPageResponse::getStoreName));
            poList.forEach(po -> {
                ImportTaskDetailDTO dto = new ImportTaskDetailDTO();
                BeanUtils.copyProperties(po, dto);
                // Only status 1 gets the success label; every other value gets the failure label.
                if (dto.getStatus().equals(1)) {
                    dto.setStatusName("成功");
                } else {
                    dto.setStatusName("失败");
                }
                // Rows whose channel, merchant or store is missing from the lookup get a fixed
                // unknown label instead of null.
                dto.setChannelName(channelNameMap.getOrDefault(dto.getChannelCode(), "未知渠道"));
                dto.setMerchantName(merchantNameMap.getOrDefault(dto.getMerchantId(), "未知商家"));
                dto.setStoreName(storeNameMap.getOrDefault(dto.getStoreId(), "未知店铺"));
                dtoList.add(dto);
            });
            return dtoList;
        }
        return Lists.newArrayList();
    }

    @Override
    public Set<Long> filterTaskByStatus(List<Long> taskIdList, Integer status) {
        // An empty id list or a null status short-circuits to an empty set without a query.
        if (CollectionUtils.isEmpty(taskIdList) || status == null) {
            return Sets.newHashSet();
        }
        return taskDetailMapper.filterTaskByStatus(taskIdList, status);
    }

    /**
     * Maps each task id returned by the count query to its number of detail rows in the given
     * statuses; progress treats an id absent from the map as not started.
     */
    @Override
    public Map<Long, Integer> queryFinishedCount(List<Long> taskIdList, List<Integer> statusList) {
        if (CollectionUtils.isEmpty(taskIdList) || CollectionUtils.isEmpty(taskIdList)) {
            return new HashMap<>();
        }
        List<ImportTaskCountPo> countPoList = taskDetailMapper.queryCountByStatus(taskIdList, statusList);
        return countPoList.stream().collect(Collectors.toMap(ImportTaskCountPo::getTaskId, ImportTaskCountPo::getCount));
    }

    @Override
    public int batchUpdateDetailStatusWithTx(List<ImportTaskDetailStatusUpdateParam> updateList) {
        // An empty or null list returns 0 without calling the mapper; otherwise the mapper's
        // result is returned as is.
        if(CollectionUtils.isEmpty(updateList)){
            return 0;
        }
        return taskDetailMapper.batchUpdateDetailStatus(updateList);
    }

    /**
     * Builds one ProgressVO per requested id, in request order, and as a side effect marks fully
     * processed tasks SUCCESS in the task table.
     */
    @Override
    public List<ProgressVO> progress(List<Long> taskIdList) {
        if (CollectionUtils.isEmpty(taskIdList)) {
            return Lists.newArrayList();
        }
        // 重新统计结果
        List<ImportTaskInfoPo> taskInfoPoList = taskInfoMapper.queryTotalCountByIdList(taskIdList);
        // Both maps come from the same query, so a task present in totalCountMap is also present
        // in statusMap.
        Map<Long, Integer> totalCountMap = taskInfoPoList.stream().collect(Collectors.toMap(ImportTaskInfoPo::getId, ImportTaskInfoPo::getTotalCount));
        Map<Long, Integer> statusMap = taskInfoPoList.stream().collect(Collectors.toMap(ImportTaskInfoPo::getId, ImportTaskInfoPo::getStatus));
        // Rows in status 0 and status 1 both count as finished, so both advance progress.
        Map<Long, Integer> finishedCountMap = this.queryFinishedCount(taskIdList, Arrays.asList(0, 1));
        List<Long> finishedIdList = Lists.newArrayList();
        List<ProgressVO> progressVOList = Lists.newArrayList();
        for (Long taskId : taskIdList) {
            ProgressVO progressVO = new ProgressVO();
            // A task missing from either map reports 0 progress and ONGOING instead of its stored
            // status.
            if (finishedCountMap.containsKey(taskId) && totalCountMap.containsKey(taskId)) {
                BigDecimal progress = CalcUtil.calcProgress(new BigDecimal(finishedCountMap.get(taskId)), new BigDecimal(totalCountMap.get(taskId)));
                // Only an exact 100 promotes the task; anything lower keeps the status stored on
                // the task.
                if (progress.compareTo(FINISHED_PROGRESS) == 0) {
                    progressVO.setStatus(DataTaskStatusEnum.SUCCESS.getCode());
                    finishedIdList.add(taskId);
                } else {
                    progressVO.setStatus(statusMap.get(taskId));
                }
                progressVO.setProgress(progress);
            } else {
                progressVO.setProgress(BigDecimal.ZERO);
                progressVO.setStatus(DataTaskStatusEnum.ONGOING.getCode());
            }
            progressVO.setTaskId(taskId);
            progressVOList.add(progressVO);
        }
        // Runs even when no task finished; updateStatusWithTx then returns 0 without touching the
        // table.
        taskInfoService.updateStatusWithTx(finishedIdList, DataTaskStatusEnum.SUCCESS.getCode());
        return progressVOList;
    }

    @Override
    public int batchInsert(List<ImportTaskDetailDTO> insertList) {
        // Empty or null input inserts nothing and returns 0.
        if (CollectionUtils.isNotEmpty(insertList)) {
            return taskDetailMapper.batchInsert(insertList);
        }
        return 0;
    }
}
