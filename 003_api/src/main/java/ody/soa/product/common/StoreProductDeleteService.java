/*
 * Declares the contract for deleting store products: a request wrapped in InputDTO goes in, and a
 * result wrapped in OutputDTO comes back.
 */
package ody.soa.product.common;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.common.request.StoreProductDeleteRequest;
import ody.soa.product.common.response.StoreProductDeleteResponse;

public interface StoreProductDeleteService {

    OutputDTO<StoreProductDeleteResponse> delete(InputDTO<StoreProductDeleteRequest> inputDTO);
}
