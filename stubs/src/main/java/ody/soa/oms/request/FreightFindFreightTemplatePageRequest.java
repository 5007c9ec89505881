// Stand-in for FreightFindFreightTemplatePageRequest, a client class of the order system.
package ody.soa.oms.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import ody.soa.SoaSdkRequest;
import ody.soa.oms.FreightService;
import ody.soa.oms.response.FreightFindFreightTemplatePageResponse;
import ody.soa.util.PageResponse;

public class FreightFindFreightTemplatePageRequest implements SoaSdkRequest<FreightService, PageResponse<FreightFindFreightTemplatePageResponse>> {

    private Long merchantId;
    private Integer currentPage;
    private Integer itemsPerPage;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<FreightService> getClientInterface() {
        return FreightService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "findFreightTemplatePage";
    }
}
