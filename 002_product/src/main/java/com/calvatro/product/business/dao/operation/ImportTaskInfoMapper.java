/*
 * Keeps import task headers: inserts, lookups by id or condition, paged queries, and status or
 * fail-flag updates over id lists.
 */
package com.calvatro.product.business.dao.operation;

import com.calvatro.product.model.dto.ProductImportTaskInfoJobReq;
import com.calvatro.product.model.dto.operation.ImportInfoQueryParam;
import com.calvatro.product.model.po.operation.ImportTaskInfoPo;
import com.github.pagehelper.Page;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface ImportTaskInfoMapper {

    /**
     * Binds the id list and the type by name; returns the affected row count.
     */
    int updateFailFlag(@Param("taskId") List<Long> taskId, @Param("type") Integer type);

    int insert(ImportTaskInfoPo infoPo);

    List<ImportTaskInfoPo> queryTotalCountByIdList(@Param("taskIdList") List<Long> taskIdList);

    ImportTaskInfoPo queryTaskById(@Param("taskId") Long taskId);

    /**
     * Returns a Page so PageHelper can attach the total when paging was started before the call.
     */
    Page<ImportTaskInfoPo> queryTaskByParam(ImportInfoQueryParam param);

    /**
     * Binds the id list and the single status by name; returns the affected row count.
     */
    int updateStatus(@Param("idList") List<Long> idList, @Param("status") Integer status);

    int updateTaskInfo(ImportTaskInfoPo taskInfoPo);

    List<ImportTaskInfoPo> listByCondition(ProductImportTaskInfoJobReq jobReq);

    int saveTaskInfo(ImportTaskInfoPo infoPo);
}
