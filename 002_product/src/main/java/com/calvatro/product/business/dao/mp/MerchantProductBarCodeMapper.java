package com.calvatro.product.business.dao.mp;

/**
 * The barcode mapper under the spelling some callers use; its statements are those of MerchantProductBarcodeMapper.
 */
public interface MerchantProductBarCodeMapper extends MerchantProductBarcodeMapper {
}
