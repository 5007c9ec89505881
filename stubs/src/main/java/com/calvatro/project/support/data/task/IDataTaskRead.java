// Stand-in for the maker's data-task framework: reads task records.
package com.calvatro.project.support.data.task;

import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.List;

public interface IDataTaskRead {

    DataTask getById(Long id);

    /**
     * The newest tasks first; type and taskType are left out of the filter when null.
     */
    List<DataTask> list(Integer type, String taskType, int offset, int limit);

    /**
     * The error rows recorded for the task, by row.
     */
    List<ExcelMsg> listErrors(Long taskId);
}
