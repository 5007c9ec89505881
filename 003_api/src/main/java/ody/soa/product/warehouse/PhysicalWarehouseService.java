/*
 * Declares a physical warehouse query that takes its request in InputDTO but returns the bare
 * list, with no OutputDTO wrapper.
 */
package ody.soa.product.warehouse;

import com.calvatro.soa.InputDTO;
import java.util.List;
import ody.soa.product.request.PhysicalWarehouseQueryRequest;
import ody.soa.product.response.PhysicalWarehouseResponse;

public interface PhysicalWarehouseService {

    List<PhysicalWarehouseResponse> list(InputDTO<PhysicalWarehouseQueryRequest> inputDTO);
}
