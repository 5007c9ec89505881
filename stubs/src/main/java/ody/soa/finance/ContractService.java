// Stand-in for ContractService, a client interface of the finance system.
package ody.soa.finance;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.finance.request.ContractQueryContractPriceRequest;
import ody.soa.finance.response.ContractQueryContractPriceResponse;

public interface ContractService {

    OutputDTO<List<ContractQueryContractPriceResponse>> queryContractPrice(InputDTO<ContractQueryContractPriceRequest> in);
}
