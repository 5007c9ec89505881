/*
 * Declares bar code lookups, either by an example DTO or by a batch of product ids, and both
 * return bar code DTOs.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.mp.MerchantProductBarCodeDTO;

import java.util.List;

public interface MpBarCodeManage {
    List<MerchantProductBarCodeDTO> getMerchantProductBarCode(MerchantProductBarCodeDTO merchantProductBarCodeDTO);

    List<MerchantProductBarCodeDTO> getMpBarCodeByProductId(List<Long> productIds);
}
