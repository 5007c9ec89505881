/*
 * Manages import tasks through their lifecycle: tasks are moved to in progress as a batch, closed
 * one at a time, and listed a page at a time as DTOs. createInvisibleTask returns the id of a task
 * kept out of the import log. completeWithTx later takes that id, together with a success flag and
 * an error message, to close the task.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.ImportTaskDTO;
import com.calvatro.product.model.po.mp.ImportTaskPO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

public interface ImportTaskManage extends IBaseService<Long, ImportTaskPO, IEntity, ImportTaskPO, PageQueryArgs, QueryArgs> {
    /**
     * 更新任务状态为进行中
     * @param importTaskDTOList
     */
    void updateStatusStartWithTx(List<ImportTaskDTO> importTaskDTOList);

    /**
     * 更新任务状态为结束
     * @param importTaskDTO
     */
    void updateStatusEndWithTx(ImportTaskDTO importTaskDTO);

    /**
     * 导入日志
     * @param importTaskDTO
     * @return
     */
    PageResult<ImportTaskDTO> listImportTaskByPage(ImportTaskDTO importTaskDTO);


    /**
     * 创建一个不可见的导入任务，用于其他定时任务数据处理
     * @param type
     * @param operatorId
     * @return
     */
    Long createInvisibleTask(Integer type, Long operatorId) throws Exception;

    /**
     * 标记不可见任务终止
     */
    void completeWithTx(Long importTaskId, boolean successFlag, String errorMsg) throws Exception;
}
