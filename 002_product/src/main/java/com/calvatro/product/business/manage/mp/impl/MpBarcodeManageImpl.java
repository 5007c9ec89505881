/*
 * Checks whether a barcode is already in use. The DTO's data type picks either the merchant
 * barcode query or the platform barcode query, and the mapper's integer result is returned
 * unchanged.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.product.business.dao.mp.MerchantProductBarcodeMapper;
import com.calvatro.product.business.manage.mp.MpBarcodeManage;
import com.calvatro.product.model.dto.mp.MerchantProductBarCodeDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * MP条码 ManageService接口实现
 *
 */
@Service
public class MpBarcodeManageImpl implements MpBarcodeManage {

    @Autowired
    private MerchantProductBarcodeMapper merchantProductBarcodeMapper;

    @Override
    public int existBarCode(MerchantProductBarCodeDTO barCodeDTO) {
        MerchantProductBarCodeDTO queryParam = new MerchantProductBarCodeDTO();
        queryParam.setBarCode(barCodeDTO.getBarCode());
        queryParam.setBarCodeList(barCodeDTO.getBarCodeList());
        queryParam.setId(barCodeDTO.getId());
        // Objects.equals sends a null data type to the platform branch; only the exact code of
        // MERCHANT_PRODUCT_DATA_TYPE_2 selects the merchant query.
        if (Objects.equals(barCodeDTO.getDataType(), MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode())) {
            queryParam.setMerchantId(barCodeDTO.getMerchantId());
            queryParam.setMerchantIds(barCodeDTO.getMerchantIds());
            return merchantProductBarcodeMapper.existMerchantBarCodeByParam(barCodeDTO);
        } else {
            return merchantProductBarcodeMapper.existPlatformBarCodeByParam(barCodeDTO);
        }
    }
}
