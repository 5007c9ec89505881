// Stand-in for DomainGetDomainInfoListRequest, a client class of the user system.
package ody.soa.ouser.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.ouser.DomainService;
import ody.soa.ouser.response.DomainGetDomainInfoListResponse;

public class DomainGetDomainInfoListRequest implements SoaSdkRequest<DomainService, List<DomainGetDomainInfoListResponse>> {

    private Long value;

    public Long getValue() {
        return value;
    }

    public void setValue(Long value) {
        this.value = value;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<DomainService> getClientInterface() {
        return DomainService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "getDomainInfoList";
    }
}
