/*
 * Checks a store product out-mapping lookup and answers it with a newly built response object
 * converted to output form.
 */
package com.calvatro.product.api.service.mp.store.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import ody.soa.product.StoreMpOutMappingReadService;
import ody.soa.product.request.StoreMpOutMappingGetStoreMpByParamRequest;
import ody.soa.product.response.StoreMpOutMappingGetStoreMpByParamResponse;

import org.springframework.stereotype.Service;

@SoaServiceRegister(interfaceClass = StoreMpOutMappingReadService.class)
@Service("storeMpOutMappingReadService")
public class StoreMpOutMappingReadServiceImpl implements StoreMpOutMappingReadService{

    @Override
    public OutputDTO<StoreMpOutMappingGetStoreMpByParamResponse> getStoreMpByParam(InputDTO<StoreMpOutMappingGetStoreMpByParamRequest> inputDTO) {
        // A null wrapper or null data fails first, with a code separate from the missing-field
        // code below.
        if (null == inputDTO || null == inputDTO.getData()) {
            throw OdyExceptionFactory.businessException("105005");
        }

        // All four keys are required: merchant id, store id, customer code and out product code.
        // Any single null gives the same business code, so the error does not say which key was
        // absent.
        if (null == inputDTO.getData().getMerchantId()
                || null == inputDTO.getData().getStoreId()
                || null == inputDTO.getData().getCustomerCode()
                || null == inputDTO.getData().getOutMpCode()) {
            throw OdyExceptionFactory.businessException("105107");
        }

        // No response field is set before conversion, so every valid request gets the same default
        // content.
        return new StoreMpOutMappingGetStoreMpByParamResponse().toOutputDTO();
    }
}
