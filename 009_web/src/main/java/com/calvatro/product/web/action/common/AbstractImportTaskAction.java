/*
 * Serves a paged history of import tasks under a path whose first segment is the {type} variable.
 * Subclasses fix the request body type, which must extend ImportTaskDTO. The creator filter comes
 * from the session and is set before the query is passed to ImportTaskManage.
 */
package com.calvatro.product.web.action.common;

import com.calvatro.product.business.manage.mp.ImportTaskManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.ImportTaskDTO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 导入任务
 */
@Api(tags = "后台导入相关接口")
@Controller
@RequestMapping("{type}/import/task")
public abstract class AbstractImportTaskAction<T2 extends ImportTaskDTO> {

    /**
     * Shared by every subclass, since the abstract class injects it once for all of them.
     */
    @Autowired
    private ImportTaskManage importTaskManage;

    @ApiOperation(value = "分页查看导入历史任务记录", notes = "分页查看导入历史任务记录")
    @ResponseBody
    @PostMapping(value = "getList")
    public BasicResult<PageResult<ImportTaskDTO>> getList(@RequestBody T2 importTaskDTO) {
        // Any creator id sent in the body is overwritten with the session user's id, so the client
        // cannot choose whose tasks are listed.
        importTaskDTO.setCreateUserid(SessionHelper.getUserId());
        return BasicResult.success(importTaskManage.listImportTaskByPage(importTaskDTO));
    }
}
