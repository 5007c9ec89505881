// Stand-in for ProductClientApi, a client interface of the odts third-party sync client.
package com.jzt.jk.center.odts.api.product;

import com.jzt.jk.center.odts.model.dto.client.OutputDTO;
import java.util.List;
import ody.soa.odts.response.OdtsThirdProductSyncResponse;

public interface ProductClientApi {

    OutputDTO<OdtsThirdProductSyncResponse> delProducts(List<Long> productIds);
}
