package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.mp.MerchantProductBarCodeDTO;

/**
 * MP条码 ManageService
 *
 */
public interface MpBarcodeManage {

    /**
     * 条码验重
     *
     * @param barCodeDTO
     * @return
     */
    int existBarCode(MerchantProductBarCodeDTO barCodeDTO);
}
