// Stand-in for JiuZhouService, a client interface of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.business;

import com.calvatro.third.auth.service.auth.api.request.jiuzhou.QueryDeliveryCodeByProductIdRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cGoodsStockRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cGoodsStockResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cHaltSaleRecordRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cHaltSaleRecordResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cLimitRecordRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cLimitRecordResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cSmallRecordRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cSmallRecordResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cWholesaleRecordRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cWholesaleRecordResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetDeliveryCodeBySkuIdListMapResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetDeliveryCodeBySkuIdListMapV1Response;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetRealDeliveryCodeBySkuIdListMapResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.PageResult;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.QueryDeliveryCodeByProductIdResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.QueryThirdCodeStockPriceBySkuIdResponse;
import java.util.List;

public interface JiuZhouService {

    List<GetB2cGoodsStockResponse> getB2cGoodsStockRecord(GetB2cGoodsStockRequest request);

    PageResult<GetB2cWholesaleRecordResponse> getB2cWholesaleStockRecord(GetB2cWholesaleRecordRequest request);

    PageResult<GetB2cSmallRecordResponse> getB2cSmallStockRecord(GetB2cSmallRecordRequest request);

    PageResult<GetB2cLimitRecordResponse> getB2cLimitStockRecord(GetB2cLimitRecordRequest request);

    PageResult<GetB2cHaltSaleRecordResponse> getB2cHaltSaleStockRecord(GetB2cHaltSaleRecordRequest request);

    GetDeliveryCodeBySkuIdListMapResponse getDeliveryCodeBySkuIdListMap(QueryDeliveryCodeByProductIdRequest request);

    GetDeliveryCodeBySkuIdListMapV1Response getDeliveryCodeBySkuIdListMapV1(QueryDeliveryCodeByProductIdRequest request);

    GetRealDeliveryCodeBySkuIdListMapResponse getRealDeliveryCodeBySkuIdListMap(QueryDeliveryCodeByProductIdRequest request);

    QueryDeliveryCodeByProductIdResponse queryDeliveryCodeByProductIdCode(QueryDeliveryCodeByProductIdRequest request);

    QueryThirdCodeStockPriceBySkuIdResponse queryStockPriceBySkuId(QueryDeliveryCodeByProductIdRequest request);
}
