/*
 * Spring service making finance calls through SoaSdk. One builds a base-currency query for the
 * company in SystemContext; the other passes a contract price request straight through.
 */
package com.calvatro.product.business.facade.finance.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.facade.finance.FinanceRpcService;

import java.util.List;

import ody.soa.SoaSdk;
import ody.soa.finance.request.ContractQueryContractPriceRequest;
import ody.soa.finance.request.CurrencyTypeQueryBaseCurrencyRequest;
import ody.soa.finance.response.ContractQueryContractPriceResponse;
import ody.soa.finance.response.CurrencyTypeQueryBaseCurrencyResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class FinanceRpcServiceImpl implements FinanceRpcService {

    private static final Logger logger = LoggerFactory.getLogger(FinanceRpcServiceImpl.class);

    @Override
    public CurrencyTypeQueryBaseCurrencyResponse queryBaseCurrency() {
        try {
            CurrencyTypeQueryBaseCurrencyRequest currencyTypeDTO = new CurrencyTypeQueryBaseCurrencyRequest();
            // Scopes the lookup to the company held in SystemContext.
            currencyTypeDTO.setCompanyId(SystemContext.getCompanyId());
            currencyTypeDTO.setCurrencyStatus(1);
            return SoaSdk.invoke(currencyTypeDTO);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("CurrencyTypeDTO queryBaseCurrency() error", e);
            throw OdyExceptionFactory.businessException(e, "105130");
        }
    }

    @Override
    public List<ContractQueryContractPriceResponse> queryContractPriceByParam(ContractQueryContractPriceRequest contractDTO) {
        // No catch here, so SoaSdk exceptions reach the caller as thrown and a null request is
        // passed on unchecked.
        return SoaSdk.invoke(contractDTO);
    }
}
