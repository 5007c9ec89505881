/*
 * Declares the service behind store product batch operations. importData takes an import DTO and
 * answers with a Long, and most other methods take a Long task id or a list of them. Listing,
 * detail, progress, row pages and deletion all wrap their answers in BasicResult. Three downloads
 * by task id, and one by request, return a String, while downloadResultDetail returns a structured
 * result DTO instead.
 */
package com.calvatro.product.business.manage.operation;

import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.ProductImportTaskInfoJobReq;
import com.calvatro.product.model.dto.operation.ImportInfoQueryParam;
import com.calvatro.product.model.dto.operation.ImportResultDetailDTO;
import com.calvatro.product.model.dto.operation.ImportTaskDetailDTO;
import com.calvatro.product.model.dto.operation.StoreProductImportDTO;
import com.calvatro.product.model.vo.operation.ProgressVO;
import com.calvatro.product.model.vo.operation.StoreBatchOperationDetailVO;
import com.calvatro.product.model.vo.operation.StoreBatchOperationVO;
import com.calvatro.product.model.vo.operation.TaskDetailQueryVO;

import java.util.List;

import ody.soa.product.request.ImportTaskDetailDownloadRequest;
import ody.soa.product.request.ImportTaskDetailQueryRequest;
import ody.soa.product.request.StoreProductOperationDeleteRequest;
import ody.soa.product.response.ImportTaskDetailWithThirdResponse;

/**
 * The batch operations on store products: import tasks, their rows, results and downloads.
 */
public interface StoreProductOperationManage {

    BasicResult<String> downloadStore(Long taskId);

    BasicResult<String> downloadResult(Long taskId);

    BasicResult<ImportResultDetailDTO> downloadResultDetail(Long taskId);

    BasicResult<Long> importData(StoreProductImportDTO importTaskDTO);

    BasicResult<PageResult<StoreBatchOperationVO>> showTask(ImportInfoQueryParam param);

    BasicResult<StoreBatchOperationDetailVO> detail(Long taskId);

    /**
     * A second detail view over the same task id that returns the same VO type as detail.
     */
    BasicResult<StoreBatchOperationDetailVO> detailForWeb(Long taskId);

    /**
     * Pages rows through an external query request, whereas queryDetailPage pages
     * ImportTaskDetailDTO rows through a query VO.
     */
    BasicResult<PageResult<ImportTaskDetailWithThirdResponse>> queryTaskDetailPage(ImportTaskDetailQueryRequest data);

    BasicResult<String> downloadTaskDetail(ImportTaskDetailDownloadRequest data);

    /**
     * The only method here without a BasicResult wrapper; it takes a job request and returns
     * nothing.
     */
    void updateFailFlag(ProductImportTaskInfoJobReq jobReq);

    /**
     * Deletion takes a request object rather than a task id and answers with a Long.
     */
    BasicResult<Long> delete(StoreProductOperationDeleteRequest request);

    BasicResult<List<ProgressVO>> progress(List<Long> taskIdList);

    BasicResult<PageResult<ImportTaskDetailDTO>> queryDetailPage(TaskDetailQueryVO queryVO);
}
