/*
 * Declares the import task lookups, by id or as a PageHelper Page built from query parameters, and
 * a status update applied to a list of task ids that returns an int.
 */
package com.calvatro.product.business.manage.operation;

import com.calvatro.product.model.dto.operation.ImportInfoQueryParam;
import com.calvatro.product.model.po.operation.ImportTaskInfoPo;
import com.github.pagehelper.Page;

import java.util.List;

/**
 * The import tasks.
 */
public interface ImportTaskInfoService {

    ImportTaskInfoPo queryTaskById(Long taskId);

    Page<ImportTaskInfoPo> queryTaskPageByParam(ImportInfoQueryParam param);

    int updateStatusWithTx(List<Long> idList, Integer status);
}
