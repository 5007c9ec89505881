/*
 * Serves merchant product barcode lookups over SOA. The request is validated, copied into a
 * MerchantProductBarCodeDTO and queried through MpBarCodeManage, and the resulting list is
 * deep-copied into response objects wrapped in a success output. Validation has to run first,
 * because the copy and the query assume non-null data whose type-specific fields are present. Each
 * failed check throws a business exception with its own code.
 */
package com.calvatro.product.api.service.mp.barcode.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.product.business.manage.mp.MpBarCodeManage;
import com.calvatro.product.model.dto.mp.MerchantProductBarCodeDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.List;
import java.util.Objects;

import ody.soa.product.MpBarCodeReadService;
import ody.soa.product.request.MpBarCodeGetMerchantProductBarCodeRequest;
import ody.soa.product.response.MpBarCodeGetMerchantProductBarCodeResponse;
import ody.soa.util.DeepCopier;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@SoaServiceRegister(interfaceClass = MpBarCodeReadService.class)
@Service("mpBarCodeReadService")
public class MpBarCodeReadServiceImpl implements MpBarCodeReadService {

    /**
     * Runs the actual barcode query; this class only validates and converts around it.
     */
    @Autowired
    private MpBarCodeManage mpBarCodeManage;

    @Override
    public OutputDTO<List<MpBarCodeGetMerchantProductBarCodeResponse>> getMerchantProductBarCode(InputDTO<MpBarCodeGetMerchantProductBarCodeRequest> inputDTO) {
        validateParam(inputDTO);

        MpBarCodeGetMerchantProductBarCodeRequest merchantProductBarCodeInVO = inputDTO.getData();

        MerchantProductBarCodeDTO merchantProductBarcodeDTO = new MerchantProductBarCodeDTO();
        // Copies the properties whose names and types match from the request into the DTO; DTO
        // fields with no counterpart keep their defaults.
        BeanUtils.copyProperties(merchantProductBarCodeInVO, merchantProductBarcodeDTO);
        List<MerchantProductBarCodeDTO> merchantProductBarcodeList = mpBarCodeManage.getMerchantProductBarCode(merchantProductBarcodeDTO);

        // Turns each DTO in the list into an MpBarCodeGetMerchantProductBarCodeResponse before
        // wrapping the list in a success result.
        return OutputUtil.success(DeepCopier.copy(merchantProductBarcodeList, MpBarCodeGetMerchantProductBarCodeResponse.class));
    }

    private void validateParam(InputDTO<MpBarCodeGetMerchantProductBarCodeRequest> inputDTO) {
        if (null == inputDTO || null == inputDTO.getData()) {
            throw OdyExceptionFactory.businessException("105005");
        }

        MpBarCodeGetMerchantProductBarCodeRequest merchantProductBarCodeInVO = inputDTO.getData();

        // Only types 1 and 2 pass, and a null type fails too, since Objects.equals(null, 1) is
        // false, so the == comparisons below only ever see 1 or 2.
        if (!Objects.equals(merchantProductBarCodeInVO.getType(), 1) &&
                !Objects.equals(merchantProductBarCodeInVO.getType(), 2)) {
            throw OdyExceptionFactory.businessException("105080");
        }

        // Type 1 needs the barcode, merchant id and store id, checked in that order, so the first
        // one missing decides which error code is thrown.
        if (merchantProductBarCodeInVO.getType() == 1) {
            if (null == merchantProductBarCodeInVO.getBarCode()) {
                throw OdyExceptionFactory.businessException("105081");
            }

            if (null == merchantProductBarCodeInVO.getMerchantId()) {
                throw OdyExceptionFactory.businessException("105082");
            }

            if (null == merchantProductBarCodeInVO.getStoreId()) {
                throw OdyExceptionFactory.businessException("105083");
            }
        }

        // Type 2 needs the data type to equal the STORE_MP code and also an mp id; a request with
        // any other data type is rejected even when mpId is set.
        if (merchantProductBarCodeInVO.getType() == 2) {
            if (!Objects.equals(merchantProductBarCodeInVO.getDataType(), MpTypeEnum.STORE_MP.getCode())) {
                throw OdyExceptionFactory.businessException("105084");
            }

            if (null == merchantProductBarCodeInVO.getMpId()) {
                throw OdyExceptionFactory.businessException("105085");
            }
        }
    }
}
