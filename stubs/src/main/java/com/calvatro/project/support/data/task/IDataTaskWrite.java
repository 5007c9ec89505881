// Stand-in for the maker's data-task framework: writes task records.
package com.calvatro.project.support.data.task;

import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.List;

public interface IDataTaskWrite {

    /**
     * Stores a new task and answers its id, which is also set on the task.
     */
    Long insert(DataTask task);

    void update(DataTask task);

    void insertErrors(Long taskId, List<ExcelMsg> errors);
}
