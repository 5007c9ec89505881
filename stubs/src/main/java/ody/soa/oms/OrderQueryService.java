// Stand-in for OrderQueryService, a client interface of the order system.
package ody.soa.oms;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.oms.request.GetOrderListRequest;
import ody.soa.oms.request.GetReturnListRequest;
import ody.soa.oms.request.QueryCombineOrderRequest;
import ody.soa.oms.request.QuerySoItemStockFreezeRequest;
import ody.soa.oms.response.GetOrderListResponse;
import ody.soa.oms.response.GetReturnListResponse;
import ody.soa.oms.response.QueryCombineOrderResponse;
import ody.soa.oms.response.QuerySoItemStockFreezeResponse;

public interface OrderQueryService {

    OutputDTO<GetOrderListResponse> getOrderList(InputDTO<GetOrderListRequest> in);
    OutputDTO<GetReturnListResponse> getReturnList(InputDTO<GetReturnListRequest> in);
    OutputDTO<QueryCombineOrderResponse> queryCombineOrder(InputDTO<QueryCombineOrderRequest> in);
    OutputDTO<QuerySoItemStockFreezeResponse> querySoItemStockFreeze(InputDTO<QuerySoItemStockFreezeRequest> in);
}
