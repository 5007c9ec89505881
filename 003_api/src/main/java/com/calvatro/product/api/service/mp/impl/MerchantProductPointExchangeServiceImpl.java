/*
 * Answers both point-exchange SOA calls with fixed success results and never reads the input:
 * listing always yields an empty list, and accumulating always reports false.
 */
package com.calvatro.product.api.service.mp.impl;

import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.Collections;
import java.util.List;

import ody.soa.product.MerchantProductPointExchangeService;
import ody.soa.product.request.MerchantProductPointExchangeAccumulateExchangedNumRequest;
import ody.soa.product.response.MerchantProductPointExchangeListPointExchangeResponse;

import org.springframework.stereotype.Service;

@SoaServiceRegister(interfaceClass = MerchantProductPointExchangeService.class)
@Service("merchantProductPointExchangeService")
public class MerchantProductPointExchangeServiceImpl implements MerchantProductPointExchangeService {
    @Override
    public OutputDTO<List<MerchantProductPointExchangeListPointExchangeResponse>> listPointExchange(InputDTO<List<Long>> inputDTO) {
        // Any id list, including a null or empty one, gets the same empty success result.
        return OutputUtil.success(Collections.emptyList());
    }

    @Override
    public OutputDTO<Boolean> accumulateExchangedNum(InputDTO<MerchantProductPointExchangeAccumulateExchangedNumRequest> inputDTO) {
        // The result is a success that carries FALSE, so a caller that checks only the success
        // status will not see the false payload.
        return OutputUtil.success(Boolean.FALSE);
    }
}
