// Stand-in for the maker's data-task framework: records an import as a task (created at the start, then its counts, state and error rows).
package com.calvatro.project.support.data.impl;

import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.data.task.DataTaskManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class DataTaskImportAware<E> implements IAsyncDataImportAware<E> {

    private final DataTaskManager dataTaskManager;

    private IDataStorage dataStorage;

    public DataTaskImportAware(DataTaskManager dataTaskManager) {
        this.dataTaskManager = dataTaskManager;
    }

    /**
     * Where the file of the failed rows is stored; without one, only the error rows are recorded.
     */
    public void setDataStorage(IDataStorage dataStorage) {
        this.dataStorage = dataStorage;
    }

    /**
     * The task record to fill; subclasses give a richer one.
     */
    protected DataTask createTask(ImportContext ctx) {
        return new DataTask();
    }

    @Override
    public void onStart(ImportContext ctx) throws Exception {
        DataTask task = createTask(ctx);
        task.setType(DataTask.TYPE_IMPORT);
        task.setTaskType(ctx.getHandler().getTaskType(ctx.getDataImportParam()));
        task.setFileName(ctx.getDataImportParam().getFilename());
        task.setStatus(DataTask.STATUS_RUNNING);
        task.setTotalCount(0);
        task.setSuccessCount(0);
        task.setFailedCount(0);
        task.setStartTime(new Date());
        dataTaskManager.addTask(task);
        ctx.set("task", task);
    }

    @Override
    public void onRead(ImportContext ctx, List<E> data) throws Exception {
        DataTask task = ctx.get("task");
        task.setTotalCount(data.size());
        dataTaskManager.updateTask(task);
    }

    @Override
    public void onSuccess(ImportContext ctx, List<E> data) throws Exception {
        DataTask task = ctx.get("task");
        task.setStatus(DataTask.STATUS_DONE);
        task.setTotalCount(data.size());
        task.setSuccessCount(data.size());
        task.setFailedCount(0);
        task.setEndTime(new Date());
        dataTaskManager.updateTask(task);
    }

    /**
     * With error rows: the rows without error count as imported, the error rows are recorded (and stored as a
     * file when a storage is set). Without: the whole import failed with the exception's message.
     */
    @Override
    public void onError(ImportContext ctx, Optional<List<E>> data) throws Exception {
        DataTask task = ctx.get("task");
        ImportContext.Result result = ctx.getResult();
        int total = result.getTotal();
        task.setStatus(DataTask.STATUS_FAILED);
        task.setEndTime(new Date());
        task.setTotalCount(total);
        if (result.hasError()) {
            List<ExcelMsg> errors = result.getErrors();
            int failed = Math.min(result.getFailedRows(), total);
            task.setFailedCount(failed);
            task.setSuccessCount(total - failed);
            task.setFailedMessage(failed + " rows failed");
            dataTaskManager.addErrors(task.getId(), errors);
            if (dataStorage != null) {
                task.setFailedFilePath(dataStorage.store(failedFileName(task), errorFile(errors)));
            }
        } else {
            task.setFailedCount(total);
            task.setSuccessCount(0);
            Exception e = ctx.getException();
            task.setFailedMessage(e == null ? null : e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage());
        }
        dataTaskManager.updateTask(task);
    }

    private static String failedFileName(DataTask task) {
        String name = task.getFileName() == null ? "import" : task.getFileName().replaceAll("\\.[^.]*$", "");
        return name + "-errors-" + task.getId() + ".xlsx";
    }

    private static ByteArrayInputStream errorFile(List<ExcelMsg> errors) throws Exception {
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet();
            Row header = sheet.createRow(0);
            header.createCell(0).setCellValue("row");
            header.createCell(1).setCellValue("error");
            int r = 1;
            for (ExcelMsg msg : errors) {
                Row row = sheet.createRow(r++);
                if (msg.getRow() != null) {
                    row.createCell(0).setCellValue(msg.getRow().getRow());
                }
                row.createCell(1).setCellValue(msg.getMsg());
            }
            workbook.write(out);
            return new ByteArrayInputStream(out.toByteArray());
        }
    }
}
