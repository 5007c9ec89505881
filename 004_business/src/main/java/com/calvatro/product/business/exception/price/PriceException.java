/*
 * Pricing exception with one key constructor plus static factories, each wrapping a fixed
 * ProductI18nCodeKeyEnum constant. The code comes from the key's toString() and the message from
 * its getMsg().
 */
package com.calvatro.product.business.exception.price;

import com.calvatro.product.business.exception.AbstractException;
import com.calvatro.product.business.exception.I18nCodeKeyInterface;
import com.calvatro.product.business.exception.mp.product.ProductI18nCodeKeyEnum;

/**
 * 定价异常
 */
public class PriceException extends AbstractException {
    public PriceException(I18nCodeKeyInterface errorCode) {
        setErrorCode(errorCode.toString());
        setMessage(errorCode.getMsg());
    }

    /**
     * Each factory returns a new instance without throwing it, so callers must write throw
     * PriceException.merchantProductIdIsNull() themselves.
     */
    public static PriceException merchantProductIdIsNull() {
        return new PriceException(ProductI18nCodeKeyEnum.MERCHANT_PRODUCT_ID_IS_NULL);
    }

    public static PriceException merchantIdIsNull() {
        return new PriceException(ProductI18nCodeKeyEnum.MERCHANT_ID_IS_NULL);
    }
    public static PriceException wrongType() {
        return new PriceException(ProductI18nCodeKeyEnum.WRONG_TYPE);
    }
    public static PriceException countIsNull() {
        return new PriceException(ProductI18nCodeKeyEnum.COUNT_IS_NULL);
    }
    public static PriceException priceSheetStrateygIdIsNull() {
        return new PriceException(ProductI18nCodeKeyEnum.PRICE_SHEET_STRATEGY_ID_IS_NULL);
    }
}
