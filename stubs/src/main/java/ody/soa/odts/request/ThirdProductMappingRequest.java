// Stand-in for ThirdProductMappingRequest, a client class of the third-party data transfer system.
package ody.soa.odts.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.odts.ThirdProductMappingService;
import ody.soa.odts.request.model.ThirdProductMappingQueryDTO;
import ody.soa.odts.response.ThirdProductMappingResponse;

public class ThirdProductMappingRequest implements SoaSdkRequest<ThirdProductMappingService, List<ThirdProductMappingResponse>> {

    private List<ThirdProductMappingQueryDTO> mappingQuery;

    public List<ThirdProductMappingQueryDTO> getMappingQuery() {
        return mappingQuery;
    }

    public void setMappingQuery(List<ThirdProductMappingQueryDTO> mappingQuery) {
        this.mappingQuery = mappingQuery;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<ThirdProductMappingService> getClientInterface() {
        return ThirdProductMappingService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "queryThirdProductMapping";
    }
}
