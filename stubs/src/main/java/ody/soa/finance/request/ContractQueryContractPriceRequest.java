// Stand-in for ContractQueryContractPriceRequest, a client class of the finance system.
package ody.soa.finance.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.List;
import ody.soa.SoaSdkRequest;
import ody.soa.finance.ContractService;
import ody.soa.finance.response.ContractQueryContractPriceResponse;

public class ContractQueryContractPriceRequest implements SoaSdkRequest<ContractService, List<ContractQueryContractPriceResponse>> {

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<ContractService> getClientInterface() {
        return ContractService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "queryContractPrice";
    }
}
