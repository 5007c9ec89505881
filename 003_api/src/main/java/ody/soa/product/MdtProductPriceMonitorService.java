/*
 * Declares a paged listing and a batch audit. The listing answers a PageResponse of
 * MdtProductPriceChangeResponse rows, and the audit answers one MdtProductPriceAuditResponse.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.request.MdtProductPriceAuditRequest;
import ody.soa.product.request.MdtProductPriceChangeRequest;
import ody.soa.product.response.MdtProductPriceAuditResponse;
import ody.soa.product.response.MdtProductPriceChangeResponse;
import ody.soa.util.PageResponse;

public interface MdtProductPriceMonitorService {

    OutputDTO<PageResponse<MdtProductPriceChangeResponse>> listProductPriceChangeByPage(InputDTO<MdtProductPriceChangeRequest> inputDTO);

    /**
     * Answers a single response object for the call, not a List of results.
     */
    OutputDTO<MdtProductPriceAuditResponse> batchAudit(InputDTO<MdtProductPriceAuditRequest> inputDTO);
}
