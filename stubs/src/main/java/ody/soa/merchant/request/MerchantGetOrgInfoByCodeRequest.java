// Stand-in for MerchantGetOrgInfoByCodeRequest, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.merchant.MerchantService;
import ody.soa.merchant.response.MerchantGetOrgInfoByCodeResponse;

public class MerchantGetOrgInfoByCodeRequest implements SoaSdkRequest<MerchantService, List<MerchantGetOrgInfoByCodeResponse>> {

    private List<String> orgCodes;
    private Integer itemsPerPage;

    public List<String> getOrgCodes() {
        return orgCodes;
    }

    public void setOrgCodes(List<String> orgCodes) {
        this.orgCodes = orgCodes;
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
    public Class<MerchantService> getClientInterface() {
        return MerchantService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "getOrgInfoByCode";
    }
}
