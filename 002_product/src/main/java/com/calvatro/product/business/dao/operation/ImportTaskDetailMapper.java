/*
 * Stores and reads import task detail rows: batch inserts and updates, status filters and counts
 * over task ids, and paged or listed detail views that include third-party data. It does not
 * extend the generic mapper, so every operation it needs is declared here, each bound by method
 * name to a mapped statement.
 */
package com.calvatro.product.business.dao.operation;

import com.calvatro.product.model.dto.operation.ImportDetailQueryParam;
import com.calvatro.product.model.dto.operation.ImportTaskDetailDTO;
import com.calvatro.product.model.dto.operation.ImportTaskDetailStatusUpdateParam;
import com.calvatro.product.model.po.operation.ImportTaskCountPo;
import com.calvatro.product.model.po.operation.ImportTaskDetailPo;
import com.calvatro.product.model.vo.operation.TaskDetailQueryVO;
import com.github.pagehelper.Page;
import java.util.List;
import java.util.Set;
import ody.soa.product.request.ImportTaskDetailQueryReq;
import ody.soa.product.response.ImportTaskDetailWithThirdResponse;
import org.apache.ibatis.annotations.Param;

public interface ImportTaskDetailMapper {

    List<ImportTaskDetailPo> queryByParam(ImportDetailQueryParam queryParam);

    /**
     * Returns a Set, so task ids come back without duplicates whatever the statement yields.
     */
    Set<Long> filterTaskByStatus(@Param("taskIdList") List<Long> taskIdList, @Param("status") Integer status);

    /**
     * Both lists are bound by name, so the mapping iterates taskIdList and statusList.
     */
    List<ImportTaskCountPo> queryCountByStatus(@Param("taskIdList") List<Long> taskIdList, @Param("statusList") List<Integer> statusList);

    /**
     * Returns the affected row count for the whole update list.
     */
    int batchUpdateDetailStatus(@Param("updateList") List<ImportTaskDetailStatusUpdateParam> updateList);

    int batchInsert(@Param("insertList") List<ImportTaskDetailDTO> insertList);

    List<ImportTaskDetailWithThirdResponse> queryFailDetailWithThirdList(@Param("taskId") Long taskId);

    /**
     * Returns a Page so PageHelper can attach totals; queryDetailWithThirdList takes the same
     * request without paging.
     */
    Page<ImportTaskDetailWithThirdResponse> queryDetailWithThirdPage(ImportTaskDetailQueryReq importTaskDetailQueryReq);

    List<ImportTaskDetailWithThirdResponse> queryDetailWithThirdList(ImportTaskDetailQueryReq importTaskDetailQueryReq);

    /**
     * Paged by PageHelper through the Page return; queryDetailCount takes the same VO and returns
     * a plain count.
     */
    Page<ImportTaskDetailPo> queryDetailPage(TaskDetailQueryVO queryVO);

    int queryDetailCount(TaskDetailQueryVO queryVO);

    /**
     * taskIds is a Set, so no task id is passed twice.
     */
    List<ImportTaskDetailPo> listByTaskIds(@Param("taskIds") Set<Long> taskIds);

    int batchUpdateDetail(@Param("updatePoList") List<ImportTaskDetailPo> updatePoList);
}
