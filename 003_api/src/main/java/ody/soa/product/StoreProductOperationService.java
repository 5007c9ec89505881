/*
 * Covers store product import tasks: starting an import or a delete, listing and inspecting tasks,
 * polling progress, paging task details and producing downloads. importData and delete each return
 * a Long. list and queryTaskDetailPage return PageResponse pages. Every download method except
 * downloadResultDetail returns a String.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.ImportResultDetailDownloadRequest;
import ody.soa.product.request.ImportResultDownloadRequest;
import ody.soa.product.request.ImportTaskDetailDownloadRequest;
import ody.soa.product.request.ImportTaskDetailQueryRequest;
import ody.soa.product.request.ImportTaskDetailRequest;
import ody.soa.product.request.ImportTaskListRequest;
import ody.soa.product.request.ProgressRequest;
import ody.soa.product.request.StoreDownloadRequest;
import ody.soa.product.request.StoreProductOperationDeleteRequest;
import ody.soa.product.request.StoreProductOperationImportRequest;
import ody.soa.product.response.ImportTaskDetailWithThirdResponse;
import ody.soa.product.response.ProgressResponse;
import ody.soa.product.response.StoreBatchOperationDetailResponse;
import ody.soa.product.response.StoreBatchOperationResponse;
import ody.soa.product.response.StoreProductImportDetailResponse;
import ody.soa.util.PageResponse;

public interface StoreProductOperationService {

    OutputDTO<String> downloadStore(InputDTO<StoreDownloadRequest> param);

    OutputDTO<String> downloadResult(InputDTO<ImportResultDownloadRequest> param);

    /**
     * Unlike the other download methods, this one returns a structured
     * StoreProductImportDetailResponse rather than a String.
     */
    OutputDTO<StoreProductImportDetailResponse> downloadResultDetail(InputDTO<ImportResultDetailDownloadRequest> param);

    OutputDTO<Long> importData(InputDTO<StoreProductOperationImportRequest> param);

    OutputDTO<PageResponse<StoreBatchOperationResponse>> list(InputDTO<ImportTaskListRequest> param);

    OutputDTO<StoreBatchOperationDetailResponse> detail(InputDTO<ImportTaskDetailRequest> param);

    /**
     * Returns a list of ProgressResponse entries for one ProgressRequest, not a single progress
     * value.
     */
    OutputDTO<List<ProgressResponse>> progress(InputDTO<ProgressRequest> param);

    OutputDTO<PageResponse<ImportTaskDetailWithThirdResponse>> queryTaskDetailPage(InputDTO<ImportTaskDetailQueryRequest> param);

    OutputDTO<String> downloadTaskDetail(InputDTO<ImportTaskDetailDownloadRequest> param);

    /**
     * Returns a Long in the same way as importData.
     */
    OutputDTO<Long> delete(InputDTO<StoreProductOperationDeleteRequest> param);
}
