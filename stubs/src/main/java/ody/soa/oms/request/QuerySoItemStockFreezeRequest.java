// Stand-in for QuerySoItemStockFreezeRequest, a client class of the order system.
package ody.soa.oms.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.oms.OrderQueryService;
import ody.soa.oms.response.QuerySoItemStockFreezeResponse;

public class QuerySoItemStockFreezeRequest implements SoaSdkRequest<OrderQueryService, QuerySoItemStockFreezeResponse> {

    private List<Long> soItemIdList;

    public List<Long> getSoItemIdList() {
        return soItemIdList;
    }

    public void setSoItemIdList(List<Long> soItemIdList) {
        this.soItemIdList = soItemIdList;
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
        return "querySoItemStockFreeze";
    }
}
