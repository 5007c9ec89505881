// Stand-in for CurrencyTypeQueryBaseCurrencyRequest, a client class of the finance system.
package ody.soa.finance.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import ody.soa.SoaSdkRequest;
import ody.soa.finance.CurrencyTypeService;
import ody.soa.finance.response.CurrencyTypeQueryBaseCurrencyResponse;

public class CurrencyTypeQueryBaseCurrencyRequest implements SoaSdkRequest<CurrencyTypeService, CurrencyTypeQueryBaseCurrencyResponse> {

    private Long companyId;
    private Integer currencyStatus;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getCurrencyStatus() {
        return currencyStatus;
    }

    public void setCurrencyStatus(Integer currencyStatus) {
        this.currencyStatus = currencyStatus;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<CurrencyTypeService> getClientInterface() {
        return CurrencyTypeService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "queryBaseCurrency";
    }
}
