// Stand-in for the maker's data-task framework: creates, updates and reads the records of import and export tasks.
package com.calvatro.project.support.data.task;

import com.calvatro.project.support.config.code.ConfigManager;
import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.Date;
import java.util.List;

/**
 * All tasks of the program share one table, so the settings pool (configManager) does not scope them.
 */
public class DataTaskManager {

    private final IDataTaskRead dataTaskRead;

    private final IDataTaskWrite dataTaskWrite;

    public DataTaskManager(IDataTaskRead dataTaskRead, IDataTaskWrite dataTaskWrite, ConfigManager configManager) {
        this.dataTaskRead = dataTaskRead;
        this.dataTaskWrite = dataTaskWrite;
    }

    public Long addTask(DataTask task) {
        if (task.getStatus() == null) {
            task.setStatus(DataTask.STATUS_WAITING);
        }
        if (task.getStartTime() == null) {
            task.setStartTime(new Date());
        }
        return dataTaskWrite.insert(task);
    }

    public void updateTask(DataTask task) {
        dataTaskWrite.update(task);
    }

    public DataTask getById(Long id) {
        return dataTaskRead.getById(id);
    }

    public List<DataTask> list(Integer type, String taskType, int offset, int limit) {
        return dataTaskRead.list(type, taskType, offset, limit);
    }

    /**
     * Records the error rows of the task, to be read back with listErrors.
     */
    public void addErrors(Long taskId, List<ExcelMsg> errors) {
        dataTaskWrite.insertErrors(taskId, errors);
    }

    public List<ExcelMsg> listErrors(Long taskId) {
        return dataTaskRead.listErrors(taskId);
    }

    public void taskDone(Long id) {
        DataTask task = dataTaskRead.getById(id);
        if (task != null) {
            task.setStatus(DataTask.STATUS_DONE);
            task.setEndTime(new Date());
            dataTaskWrite.update(task);
        }
    }

    public void taskError(Long id, String message) {
        DataTask task = dataTaskRead.getById(id);
        if (task != null) {
            task.setStatus(DataTask.STATUS_FAILED);
            task.setFailedMessage(message);
            task.setEndTime(new Date());
            dataTaskWrite.update(task);
        }
    }
}
