/*
 * Declares one save-or-update call that takes a list of service standard product DTOs and returns
 * one create response.
 */
package ody.soa.product.backend;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.backend.request.ServiceStandardProductDTO;
import ody.soa.product.backend.response.StandardProductCreateResponse;

public interface StandardProductWriteService {

    OutputDTO<StandardProductCreateResponse> saveOrUpdateServiceStandardProduct(InputDTO<List<ServiceStandardProductDTO>> inputDTO);
}
