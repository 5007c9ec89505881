// Stand-in for the order system's services (freight templates, orders, returns, stock freezes, products bought): answers from stub-data/oms.json, filtered and paged as asked.
package ody.soa.oms.impl;

import static ody.soa.merchant.impl.MerchantStubData.in;
import static ody.soa.merchant.impl.MerchantStubData.page;
import static ody.soa.merchant.impl.MerchantStubData.read;
import static ody.soa.merchant.impl.MerchantStubData.rows;
import static ody.soa.merchant.impl.MerchantStubData.select;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import ody.soa.oms.FreightService;
import ody.soa.oms.OrderQueryService;
import ody.soa.oms.OrderService;
import ody.soa.oms.request.FreightFindFreightTemplatePageRequest;
import ody.soa.oms.request.GetOrderListRequest;
import ody.soa.oms.request.GetReturnListRequest;
import ody.soa.oms.request.OrderQueryListProductBoughtRequest;
import ody.soa.oms.request.QueryCombineOrderRequest;
import ody.soa.oms.request.QuerySoItemStockFreezeRequest;
import ody.soa.oms.response.FreightFindFreightTemplatePageResponse;
import ody.soa.oms.response.GetAftersaleOrderDetailResponse;
import ody.soa.oms.response.GetOrderListResponse;
import ody.soa.oms.response.GetReturnListResponse;
import ody.soa.oms.response.OrderQueryListProductBoughtResponse;
import ody.soa.oms.response.QueryCombineOrderResponse;
import ody.soa.oms.response.QuerySoItemStockFreezeResponse;
import ody.soa.util.PageResponse;
import org.springframework.stereotype.Service;

@Service
public class OmsServiceStub implements FreightService, OrderQueryService, OrderService {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final JSONObject data = read("stub-data/oms.json");

    @Override
    public OutputDTO<PageResponse<FreightFindFreightTemplatePageResponse>> findFreightTemplatePage(InputDTO<FreightFindFreightTemplatePageRequest> in) {
        FreightFindFreightTemplatePageRequest r = in.getData();
        List<FreightFindFreightTemplatePageResponse> rows = select(rows(data, "freightTemplates"),
                t -> r.getMerchantId() == null || r.getMerchantId().equals(t.getLong("merchantId")), FreightFindFreightTemplatePageResponse.class);
        return new OutputDTO<>(page(rows, r.getCurrentPage(), r.getItemsPerPage()));
    }

    /** The orders with the number asked for, or created between the times asked for, one page of them. */
    @Override
    public OutputDTO<GetOrderListResponse> getOrderList(InputDTO<GetOrderListRequest> in) {
        GetOrderListRequest r = in.getData();
        List<GetOrderListResponse.OrderBean> rows = select(rows(data, "orders"), o -> (r.getOrderNumber() == null || r.getOrderNumber().equals(o.getString("orderNumber")))
                && between(o.getDate("createTime"), r.getStartTime(), r.getEndTime()), GetOrderListResponse.OrderBean.class);
        GetOrderListResponse response = new GetOrderListResponse();
        response.setData(page(rows, r.getPageIndex(), r.getPageSize()).getData());
        return new OutputDTO<>(response);
    }

    @Override
    public OutputDTO<GetReturnListResponse> getReturnList(InputDTO<GetReturnListRequest> in) {
        GetReturnListRequest r = in.getData();
        List<GetAftersaleOrderDetailResponse> rows = select(rows(data, "returns"), o -> in(r.getOrderNumberList(), o.get("orderNumber")),
                GetAftersaleOrderDetailResponse.class);
        GetReturnListResponse response = new GetReturnListResponse();
        response.setData(page(rows, 1, r.getPageSize()).getData());
        return new OutputDTO<>(response);
    }

    @Override
    public OutputDTO<QueryCombineOrderResponse> queryCombineOrder(InputDTO<QueryCombineOrderRequest> in) {
        QueryCombineOrderRequest r = in.getData();
        List<QueryCombineOrderResponse.Item> rows = select(rows(data, "combineOrders"), o -> (r.getStoreId() == null || r.getStoreId().equals(o.getLong("storeId")))
                && between(o.getDate("createTime"), r.getCreateTimeStart(), r.getCreateTimeEnd()), QueryCombineOrderResponse.Item.class);
        QueryCombineOrderResponse response = new QueryCombineOrderResponse();
        response.setData(page(rows, r.getPage(), r.getLimit()).getData());
        return new OutputDTO<>(response);
    }

    @Override
    public OutputDTO<QuerySoItemStockFreezeResponse> querySoItemStockFreeze(InputDTO<QuerySoItemStockFreezeRequest> in) {
        List<Long> ids = in.getData().getSoItemIdList();
        QuerySoItemStockFreezeResponse response = new QuerySoItemStockFreezeResponse();
        response.setResultList(select(rows(data, "soItemStockFreeze"), s -> ids != null && in(ids, s.get("soItemId")),
                QuerySoItemStockFreezeResponse.SoItemStockFreezeStatus.class));
        return new OutputDTO<>(response);
    }

    /** The quantity of each product the user bought within the product's time span, one answer a product. */
    @Override
    public OutputDTO<List<OrderQueryListProductBoughtResponse>> queryListProductBought(InputDTO<OrderQueryListProductBoughtRequest> in) {
        OrderQueryListProductBoughtRequest r = in.getData();
        Map<Long, OrderQueryListProductBoughtResponse> bought = new LinkedHashMap<>();
        if (r.getProductInfoList() != null) {
            for (OrderQueryListProductBoughtRequest.ProductInfo product : r.getProductInfoList()) {
                OrderQueryListProductBoughtResponse response = new OrderQueryListProductBoughtResponse();
                response.setMpid(product.getMpid());
                response.setBuyNum(0);
                for (JSONObject row : rows(data, "productBought")) {
                    Date time = row.getDate("orderTime");
                    if (Objects.equals(r.getUserId(), row.getLong("userId")) && Objects.equals(product.getMpid(), row.getLong("mpid"))
                            && (product.getStartTime() == null || !time.before(product.getStartTime()))
                            && (product.getEndTime() == null || !time.after(product.getEndTime()))) {
                        response.setBuyNum(response.getBuyNum() + row.getInteger("buyNum"));
                    }
                }
                bought.put(product.getMpid(), response);
            }
        }
        return new OutputDTO<>(new ArrayList<>(bought.values()));
    }

    /** True when the time is within the bounds; a bound given as a day alone takes in the whole day. */
    private static boolean between(Date time, String start, String end) {
        JSONObject bounds = new JSONObject();
        bounds.put("start", start);
        bounds.put("end", end);
        Date to = end == null ? null : new Date(bounds.getDate("end").getTime() + (end.trim().length() <= 10 ? DAY - 1 : 0));
        return (start == null || !time.before(bounds.getDate("start"))) && (to == null || !time.after(to));
    }
}
