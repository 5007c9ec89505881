/*
 * Extends the framework's data-task import handling so that a failed product import records its
 * counts and file paths on the task. When the import parameters carry a "taskInfoPo", onError
 * fills the task from it and saves the task through the DataTaskManager; otherwise the base
 * behaviour applies. createTask seeds new tasks with the merchant id and platform type.
 */
package com.calvatro.product.business.support.data.impl;

import com.calvatro.product.model.po.operation.ImportTaskInfoPo;
import com.calvatro.project.exception.VisibleException;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.support.data.impl.DataTaskImportAware;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.data.task.DataTaskManager;
import com.calvatro.project.support.data.task.XDataTask;
import com.calvatro.util.value.ValueUtils;

import java.util.Date;
import java.util.List;
import java.util.Optional;

public class ProductDataTaskImportAware<E> extends DataTaskImportAware<E> {

    private boolean saveErrorFile = true;

    private DataTaskManager dataTaskManager;

    public ProductDataTaskImportAware(DataTaskManager dataTaskManager) {
        super(dataTaskManager);
        // The manager is also kept here because onError saves the task through it directly.
        this.dataTaskManager = dataTaskManager;
    }


    @Override
    public void onError(ImportContext ctx, Optional<List<E>> data) throws Exception {
        Object taskInfoPo = ctx.getDataImportParam().getParameters().get("taskInfoPo");
        if (taskInfoPo == null) {
            super.onError(ctx, data);
        } else {
            ImportTaskInfoPo taskInfo = (ImportTaskInfoPo) taskInfoPo;
            DataTask t = (DataTask) ctx.get("task");
            t.setEndTime(new Date());
            // Status 3, together with the end time, marks the task as finished with failure.
            t.setStatus(3);
            t.setFailedMessage(CodeEnum.ERROR.getI18n());
            // Without result errors, every counted row is reported as failed, and a
            // VisibleException's message is stored as the failedReason.
            if (!ctx.getResult().hasError() || taskInfo == null) {
                if (ctx.getException() != null && ctx.getException() instanceof VisibleException) {
                    ctx.set("failedReason", ctx.getException().getMessage());
                }
                t.setFailedCount(t.getTotalCount());
                t.setSuccessCount(0);
            } else {
                // Success is total minus failed, clamped at zero. For example, 100 total and 30
                // failed gives 70, while 100 total and 120 failed gives 0.
                int failedCount = taskInfo.getFailedCount();
                int successCount = taskInfo.getTotalCount() - failedCount;
                t.setFileName(taskInfo.getFileName());
                t.setSuccessCount(successCount > 0 ? successCount : 0);
                t.setFailedCount(failedCount);
                if (this.saveErrorFile) {
                    t.setFilePath(taskInfo.getFilePath());
                    t.setFailedFilePath(taskInfo.getFailedFilePath());
                }

                t.setFailedMessage(CodeEnum.IMPORT_FILE_ERROR.getI18n());
            }

            this.dataTaskManager.updateTask(t);
        }
    }

    protected DataTask createTask(ImportContext ctx) {
        XDataTask task = new XDataTask();
        // The raw merchantId and platformType parameters are converted to Long and Integer.
        task.setMerchantId(ValueUtils.convert(ctx.getDataImportParam().getParameters().get("merchantId"), Long.class));
        task.setPlatformType(ValueUtils.convert(ctx.getDataImportParam().getParameters().get("platformType"),
                Integer.class));
        return task;
    }

}
