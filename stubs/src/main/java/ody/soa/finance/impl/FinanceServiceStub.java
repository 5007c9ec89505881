// Stand-in for the finance system's services (currencies, contract prices): answers from stub-data/finance.json.
package ody.soa.finance.impl;

import static ody.soa.merchant.impl.MerchantStubData.read;
import static ody.soa.merchant.impl.MerchantStubData.rows;
import static ody.soa.merchant.impl.MerchantStubData.select;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import java.util.List;
import java.util.Objects;
import ody.soa.finance.ContractService;
import ody.soa.finance.CurrencyTypeService;
import ody.soa.finance.request.ContractQueryContractPriceRequest;
import ody.soa.finance.request.CurrencyTypeQueryBaseCurrencyRequest;
import ody.soa.finance.response.ContractQueryContractPriceResponse;
import ody.soa.finance.response.CurrencyTypeQueryBaseCurrencyResponse;
import org.springframework.stereotype.Service;

@Service
public class FinanceServiceStub implements CurrencyTypeService, ContractService {

    private final JSONObject data = read("stub-data/finance.json");

    /** The base currency of the company, among its currencies of the status asked for. */
    @Override
    public OutputDTO<CurrencyTypeQueryBaseCurrencyResponse> queryBaseCurrency(InputDTO<CurrencyTypeQueryBaseCurrencyRequest> in) {
        CurrencyTypeQueryBaseCurrencyRequest r = in.getData();
        List<CurrencyTypeQueryBaseCurrencyResponse> found = select(rows(data, "currencies"), c -> Objects.equals(c.getInteger("isBase"), 1)
                && (r.getCompanyId() == null || r.getCompanyId().equals(c.getLong("companyId")))
                && (r.getCurrencyStatus() == null || r.getCurrencyStatus().equals(c.getInteger("currencyStatus"))),
                CurrencyTypeQueryBaseCurrencyResponse.class);
        return new OutputDTO<>(found.isEmpty() ? null : found.get(0));
    }

    @Override
    public OutputDTO<List<ContractQueryContractPriceResponse>> queryContractPrice(InputDTO<ContractQueryContractPriceRequest> in) {
        return new OutputDTO<>(select(rows(data, "contractPrices"), c -> true, ContractQueryContractPriceResponse.class));
    }
}
