// Stand-in for CurrencyTypeService, a client interface of the finance system.
package ody.soa.finance;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.finance.request.CurrencyTypeQueryBaseCurrencyRequest;
import ody.soa.finance.response.CurrencyTypeQueryBaseCurrencyResponse;

public interface CurrencyTypeService {

    OutputDTO<CurrencyTypeQueryBaseCurrencyResponse> queryBaseCurrency(InputDTO<CurrencyTypeQueryBaseCurrencyRequest> in);
}
