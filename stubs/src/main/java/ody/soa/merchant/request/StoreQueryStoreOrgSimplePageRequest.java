// Stand-in for StoreQueryStoreOrgSimplePageRequest, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.merchant.StoreService;
import ody.soa.merchant.response.StoreQueryStoreOrgSimplePageResponse;
import ody.soa.util.PageResponse;

public class StoreQueryStoreOrgSimplePageRequest implements SoaSdkRequest<StoreService, PageResponse<StoreQueryStoreOrgSimplePageResponse>> {

    private List<String> channelCodes;
    private Integer pageNum;
    private Integer pageSize;

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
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
    public Class<StoreService> getClientInterface() {
        return StoreService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "queryStoreOrgSimplePage";
    }
}
