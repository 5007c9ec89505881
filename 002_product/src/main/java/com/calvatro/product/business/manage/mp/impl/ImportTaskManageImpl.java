/*
 * Records the lifecycle of import task rows through the mapper and the inherited entity service.
 * Tasks are created with status code 1, moved in batches to code 2 with a start time, and finished
 * with code 3 or 4 or with a caller-given status plus result counts and an end time. The paged
 * listing counts first, then loads rows and fills each row's readable status name from a
 * dictionary. Each update writes only the fields it sets and matches by id or by a list of ids.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.ImportTaskMapper;
import com.calvatro.product.business.manage.mp.ImportTaskManage;
import com.calvatro.product.business.manage.operation.StoreProductOperationManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.ImportTaskDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.po.mp.ImportTaskPO;
import com.calvatro.project.base.UpdateParamBuilder;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.session.SessionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImportTaskManageImpl extends OdyEntityService<ImportTaskPO,ImportTaskPO, PageQueryArgs, QueryArgs,ImportTaskMapper> implements ImportTaskManage {

    @Autowired
    private ImportTaskMapper importTaskMapper;
    @Autowired
    private StoreProductOperationManage storeProductOperationManage;

    @Override
    protected ImportTaskMapper getMapper() {
        return importTaskMapper;
    }

    @Override
    public void updateStatusStartWithTx(List<ImportTaskDTO> taskList) {
        // A null or empty list returns without touching the database.
        if(CollectionUtils.isEmpty(taskList)){
            return;
        }
        List<Long> ids = new ArrayList<>();
        for (ImportTaskDTO taskDTO : taskList) {
            ids.add(taskDTO.getId());
        }
        // One update gives every listed task the same start time and status code 2, so the batch
        // shares a single timestamp.
        ImportTaskDTO importTaskDTO = new ImportTaskDTO();
        importTaskDTO.setTimeStart(new Date());
        importTaskDTO.setStatus(MpStatusEnum.IMPORT_TASK_STATUS_2.getCode());
        importTaskDTO.setIds(ids);
        importTaskMapper.updateByParam(importTaskDTO);
    }

    @Override
    public void updateStatusEndWithTx(ImportTaskDTO taskDTO) {
        // Only the result fields and the id are copied into a fresh DTO, so any other field set on
        // the argument never reaches the update. The end time is always taken here, not from the
        // caller.
        ImportTaskDTO importTaskDTO = new ImportTaskDTO();
        importTaskDTO.setStatus(taskDTO.getStatus());
        importTaskDTO.setSuccessNum(taskDTO.getSuccessNum());
        importTaskDTO.setFailNum(taskDTO.getFailNum());
        importTaskDTO.setFailFileName(taskDTO.getFailFileName());
        importTaskDTO.setFailFilePath(taskDTO.getFailFilePath());
        importTaskDTO.setTimeEnd(new Date());
        importTaskDTO.setId(taskDTO.getId());
        importTaskMapper.updateByParam(importTaskDTO);
    }

    @Override
    public PageResult<ImportTaskDTO> listImportTaskByPage(ImportTaskDTO importTaskDTO) {
        // A null query is rejected with business error code "100007" before the merchant filter is
        // changed.
        if (importTaskDTO == null){
            throw OdyExceptionFactory.businessException("100007");
        }
        // The merchant filter is turned off for the count and the list, and turned back on when
        // the method ends, also on an error.
        SessionHelper.disableFilterMerchantIds();
        try {
        int count = importTaskMapper.countImportTaskByPage(importTaskDTO);
        // With no matching rows the list query is skipped and an empty page with total 0 is
        // returned.
        if(count == 0){
            return new PageResult(Collections.emptyList(), count);
        }
        List<ImportTaskDTO> importTaskList = importTaskMapper.listImportTaskByPage(importTaskDTO);
        for (ImportTaskDTO importTask : importTaskList) {
            // The label comes from the "IMPORT_TASK_STATUS" dictionary, keyed by the row's numeric
            // status.
            importTask.setStatusStr(DictUtils.getName("IMPORT_TASK_STATUS", importTask.getStatus()));
        }
        return new PageResult(importTaskList, count);
        } finally {
        SessionHelper.enableFilterMerchantIds();
        }
    }

    @Override
    public Long createInvisibleTask(Integer platformType, Long merchantId) throws Exception {
        // Import type -1, status code 1 and null content are set here; the id returned is whatever
        // the inherited addWithTx returns for the new row.
        ImportTaskPO po = new ImportTaskPO();
        po.setStatus(MpStatusEnum.IMPORT_TASK_STATUS_1.getCode());
        po.setImportType(-1);
        po.setPlatformType(platformType);
        po.setMerchantId(merchantId);
        po.setTimeStart(new Date());
        po.setContent(null);
        return addWithTx(po);
    }

    @Override
    public void completeWithTx(Long taskId, boolean success, String message) throws Exception {
        ImportTaskPO po = new ImportTaskPO();
        po.setId(taskId);
        // Success maps to code 3 and failure to code 4; only status, timeEnd and message are
        // written, matched on id, so counts and file fields stay as they were.
        po.setStatus(success ? MpStatusEnum.IMPORT_TASK_STATUS_3.getCode() : MpStatusEnum.IMPORT_TASK_STATUS_4.getCode());
        po.setMessage(message);
        po.setTimeEnd(new Date());
        super.updateWithTx(po, new UpdateParamBuilder()
                .updateFields(new String[]{"status", "timeEnd", "message"})
                .eqFields(new String[]{"id"})
        );
    }
}
