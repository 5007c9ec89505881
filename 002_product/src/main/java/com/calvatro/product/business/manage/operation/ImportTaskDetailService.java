/*
 * Declares queries and writes over import task rows, keyed by task id: listing by status, counting
 * rows per task for a set of statuses, progress, batch status update and batch insert.
 */
package com.calvatro.product.business.manage.operation;

import com.calvatro.product.model.dto.operation.ImportTaskDetailDTO;
import com.calvatro.product.model.dto.operation.ImportTaskDetailStatusUpdateParam;
import com.calvatro.product.model.vo.operation.ProgressVO;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The rows of the import tasks: their status and progress.
 */
public interface ImportTaskDetailService {

    List<ImportTaskDetailDTO> listDetail(Long taskId, Integer status);

    /**
     * The result is a Set, so a task id appears at most once, however often it is passed in.
     */
    Set<Long> filterTaskByStatus(List<Long> taskIdList, Integer status);

    Map<Long, Integer> queryFinishedCount(List<Long> taskIdList, List<Integer> statusList);

    int batchUpdateDetailStatusWithTx(List<ImportTaskDetailStatusUpdateParam> updateList);

    List<ProgressVO> progress(List<Long> taskIdList);

    int batchInsert(List<ImportTaskDetailDTO> insertList);
}
