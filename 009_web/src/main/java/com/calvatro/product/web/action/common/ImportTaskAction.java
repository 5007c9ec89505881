/*
 * Answers the import-task history request under {type}/import/task with a newly constructed
 * PageResult wrapped in a success result. The posted ImportTaskDTO is bound, but its fields do not
 * affect the reply.
 */
package com.calvatro.product.web.action.common;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.ImportTaskDTO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.ApiOperation;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("{type}/import/task")
public class ImportTaskAction {

    @ApiOperation("历史任务记录")
    @ResponseBody
    @PostMapping("getList")
    public BasicResult<PageResult<ImportTaskDTO>> getList(@RequestBody ImportTaskDTO importTaskDTO) {
        return BasicResult.success(new PageResult<>());
    }

}
