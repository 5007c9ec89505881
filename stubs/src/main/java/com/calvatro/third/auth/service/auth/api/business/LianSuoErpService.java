// Stand-in for LianSuoErpService, a client interface of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.business;

import com.calvatro.third.auth.service.auth.api.request.liansuo.LianSuoErpQueryPriceRequest;
import com.calvatro.third.auth.service.auth.api.request.liansuo.LianSuoErpQueryStockRequest;
import com.calvatro.third.auth.service.auth.api.response.liansuo.LianSuoErpQueryPriceResponse;
import com.calvatro.third.auth.service.auth.api.response.liansuo.LianSuoErpQueryStockResponse;

public interface LianSuoErpService {

    LianSuoErpQueryPriceResponse queryGoodsPrice(LianSuoErpQueryPriceRequest request);

    LianSuoErpQueryStockResponse queryGoodsStock(LianSuoErpQueryStockRequest request);
}
