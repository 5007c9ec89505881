package com.calvatro.product.business.facade.finance;

import java.util.List;

import ody.soa.finance.request.ContractQueryContractPriceRequest;
import ody.soa.finance.response.ContractQueryContractPriceResponse;
import ody.soa.finance.response.CurrencyTypeQueryBaseCurrencyResponse;

/**
 * 财务中心
 */
public interface FinanceRpcService {

    /**
     * 查询公司基准货币code
     * @return
     */
    CurrencyTypeQueryBaseCurrencyResponse queryBaseCurrency();

    /**
     * 契约商品搜索
     * @param contractDTO
     * @return
     */
    List<ContractQueryContractPriceResponse> queryContractPriceByParam(ContractQueryContractPriceRequest contractDTO);
}
