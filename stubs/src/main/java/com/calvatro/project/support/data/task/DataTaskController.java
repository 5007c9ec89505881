// Stand-in for the maker's data-task framework: the HTTP actions that read import and export tasks back.
package com.calvatro.project.support.data.task;

import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/** Not a scanned component: the program's data configuration imports it with the task manager it builds. */
@ResponseBody
@RequestMapping("/dataTask")
public class DataTaskController {

    private final DataTaskManager dataTaskManager;

    public DataTaskController(DataTaskManager dataTaskManager) {
        this.dataTaskManager = dataTaskManager;
    }

    @GetMapping("/get")
    public DataTask get(@RequestParam("id") Long id) {
        return dataTaskManager.getById(id);
    }

    @GetMapping("/errors")
    public List<ExcelMsg> errors(@RequestParam("id") Long id) {
        return dataTaskManager.listErrors(id);
    }

    @GetMapping("/list")
    public List<DataTask> list(@RequestParam(value = "type", required = false) Integer type,
                               @RequestParam(value = "taskType", required = false) String taskType,
                               @RequestParam(value = "page", defaultValue = "1") int page,
                               @RequestParam(value = "limit", defaultValue = "10") int limit) {
        return dataTaskManager.list(type, taskType, (Math.max(page, 1) - 1) * limit, limit);
    }
}
