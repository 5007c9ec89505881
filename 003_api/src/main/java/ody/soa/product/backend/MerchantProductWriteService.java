/*
 * Declares merchant product writes: a manual dismount and its cancellation, both answering with a
 * String. A third call saves service merchant combine products from a list of DTOs and returns one
 * create response for that list.
 */
package ody.soa.product.backend;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.backend.request.ManualDismountCancelRequest;
import ody.soa.product.backend.request.ManualDismountRequest;
import ody.soa.product.backend.request.ServiceMerchantProductDTO;
import ody.soa.product.backend.response.ServiceMerchantProductCreateResponse;

public interface MerchantProductWriteService {

    OutputDTO<String> manualDismount(InputDTO<ManualDismountRequest> inputDTO);

    OutputDTO<String> manualDismountCancel(InputDTO<ManualDismountCancelRequest> inputDTO);

    OutputDTO<ServiceMerchantProductCreateResponse> saveServiceMerchantCombineProduct(InputDTO<List<ServiceMerchantProductDTO>> inputDTO);
}
