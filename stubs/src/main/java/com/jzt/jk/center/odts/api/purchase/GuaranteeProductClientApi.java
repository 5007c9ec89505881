// Stand-in for GuaranteeProductClientApi, a client interface of the odts third-party sync client.
package com.jzt.jk.center.odts.api.purchase;

import com.jzt.jk.center.odts.model.dto.client.OutputDTO;
import com.jzt.jk.center.odts.model.dto.purchase.GoodscodeUpdateRequest;

public interface GuaranteeProductClientApi {

    OutputDTO<Boolean> goodscodeUpdate(GoodscodeUpdateRequest request);
}
