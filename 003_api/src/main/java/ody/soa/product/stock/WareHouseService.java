/*
 * Declares one call that takes a store relation request wrapped in InputDTO and answers with
 * warehouse records wrapped in OutputDTO.
 */
package ody.soa.product.stock;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.backend.request.ImWarehouseStoreRelationReq;
import ody.soa.product.backend.response.ImWarehouseResponse;

public interface WareHouseService {

    OutputDTO<List<ImWarehouseResponse>> getWareHouseInfoByStoreId(InputDTO<ImWarehouseStoreRelationReq> req);
}
