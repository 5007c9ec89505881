// Stand-in for QueryCombineOrderRequest, a client class of the order system.
package ody.soa.oms.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import ody.soa.SoaSdkRequest;
import ody.soa.oms.OrderQueryService;
import ody.soa.oms.response.QueryCombineOrderResponse;

public class QueryCombineOrderRequest implements SoaSdkRequest<OrderQueryService, QueryCombineOrderResponse> {

    private String createTimeStart;
    private String createTimeEnd;
    private Long storeId;
    private Integer limit;
    private Integer page;

    public String getCreateTimeStart() {
        return createTimeStart;
    }

    public void setCreateTimeStart(String createTimeStart) {
        this.createTimeStart = createTimeStart;
    }

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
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
        return "queryCombineOrder";
    }
}
