// Stand-in for GetReturnListRequest, a client class of the order system.
package ody.soa.oms.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.oms.OrderQueryService;
import ody.soa.oms.response.GetReturnListResponse;

public class GetReturnListRequest implements SoaSdkRequest<OrderQueryService, GetReturnListResponse> {

    private List<String> orderNumberList;
    private Integer pageSize;

    public List<String> getOrderNumberList() {
        return orderNumberList;
    }

    public void setOrderNumberList(List<String> orderNumberList) {
        this.orderNumberList = orderNumberList;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<OrderQueryService> getClientInterface() {
        return OrderQueryService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "getReturnList";
    }
}
