/*
 * Declares third product sync operations. A batch upsert returns an untyped OutputDTO, while the
 * callback and retry operations each return their own typed response. All three take model DTOs
 * rather than request classes.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;
import ody.soa.product.request.model.ThirdMpSyncCallbackDTO;
import ody.soa.product.request.model.ThirdMpSyncRetryDTO;
import ody.soa.product.response.ThirdMpSyncCallbackResponse;
import ody.soa.product.response.ThirdMpSyncRetryResponse;

public interface ThirdMpSyncService {

    OutputDTO batchUpsertThirdMpSync(InputDTO<ThirdMpSyncBatchUpsertDTO> inputDTO);

    OutputDTO<ThirdMpSyncCallbackResponse> callbackThirdMpSync(InputDTO<ThirdMpSyncCallbackDTO> inputDTO);

    OutputDTO<ThirdMpSyncRetryResponse> retryThirdMpSync(InputDTO<ThirdMpSyncRetryDTO> inputDTO);
}
