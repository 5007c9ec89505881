// Stand-in for the maker's data-task framework: records an export as a task (created at the start, then its row count, state and file URL).
package com.calvatro.project.support.data.impl;

import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.data.task.DataTaskManager;

import java.util.Date;

public class DataTaskExportAware implements IAsyncDataExportAware {

    private final DataTaskManager dataTaskManager;

    public DataTaskExportAware(DataTaskManager dataTaskManager) {
        this.dataTaskManager = dataTaskManager;
    }

    @Override
    public void onStart(ExportContext ctx) throws Exception {
        DataTask task = new DataTask();
        task.setType(DataTask.TYPE_EXPORT);
        task.setTaskType(ctx.getHandler().getTaskType(ctx.getDataExportParam()));
        task.setFileName(ctx.getDataExportParam().getExportFileName());
        task.setStatus(DataTask.STATUS_RUNNING);
        task.setTotalCount(0);
        task.setSuccessCount(0);
        task.setFailedCount(0);
        task.setStartTime(new Date());
        dataTaskManager.addTask(task);
        ctx.set("task", task);
    }

    @Override
    public void onSuccess(ExportContext ctx) throws Exception {
        DataTask task = ctx.get("task");
        task.setStatus(DataTask.STATUS_DONE);
        task.setTotalCount(ctx.getTotal());
        task.setSuccessCount(ctx.getTotal());
        task.setFilePath(ctx.getFileUrl());
        task.setEndTime(new Date());
        dataTaskManager.updateTask(task);
    }

    @Override
    public void onError(ExportContext ctx) throws Exception {
        DataTask task = ctx.get("task");
        Exception e = ctx.getException();
        task.setStatus(DataTask.STATUS_FAILED);
        task.setFailedMessage(e == null ? null : e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage());
        task.setEndTime(new Date());
        dataTaskManager.updateTask(task);
    }
}
