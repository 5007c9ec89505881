/*
 * Declares one copy operation for store qualifications that returns an OutputDTO with a Void
 * payload.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.request.StoreQualificationCopyRequest;

public interface StoreQualificationService {

    OutputDTO<Void> storeQualificationCopy(InputDTO<StoreQualificationCopyRequest> inputDTO);
}
