/*
 * Declares a listing call and an accumulating call, each taking an InputDTO and answering an
 * OutputDTO.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import ody.soa.product.request.MerchantProductPointExchangeAccumulateExchangedNumRequest;
import ody.soa.product.response.MerchantProductPointExchangeListPointExchangeResponse;

public interface MerchantProductPointExchangeService {

    /**
     * Takes a bare List of Long values in the InputDTO rather than a request type.
     */
    OutputDTO<List<MerchantProductPointExchangeListPointExchangeResponse>> listPointExchange(InputDTO<List<Long>> inputDTO);

    /**
     * Answers only a Boolean inside the OutputDTO.
     */
    OutputDTO<Boolean> accumulateExchangedNum(InputDTO<MerchantProductPointExchangeAccumulateExchangedNumRequest> inputDTO);
}
