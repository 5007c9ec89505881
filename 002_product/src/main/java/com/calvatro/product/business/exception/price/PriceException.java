/*
 * Price-domain exception built from an I18nCodeKeyInterface key, with static factories for common
 * null or invalid inputs. The factories only create the exception, so callers still have to throw
 * it.
 */
package com.calvatro.product.business.exception.price;

import com.calvatro.product.business.exception.AbstractException;
import com.calvatro.product.business.exception.I18nCodeKeyInterface;
import com.calvatro.product.business.exception.mp.product.ProductI18nCodeKeyEnum;

public class PriceException extends AbstractException {

	public PriceException(I18nCodeKeyInterface errorCode) {
		super();
		// Stores errorCode.toString() rather than getCode(), so the code is whatever toString
		// gives; for an enum that doesn't override toString, that is the constant name.
		this.setErrorCode(errorCode.toString());
		this.setMessage(errorCode.getMsg());
	}

	/**
	 * Keeps the key's code but replaces its message with errorMsg.
	 */
	public PriceException(I18nCodeKeyInterface errorCode,String errorMsg) {
		super();
		this.setErrorCode(errorCode.toString());
		this.setMessage(errorMsg);
	}

	public PriceException(I18nCodeKeyInterface errorCode, String errorMsg, String... strings) {
		super();
		this.setErrorCode(errorCode.toString());
		this.setMessage(errorMsg, strings);
	}

	/**
	 * Every factory here takes its key from ProductI18nCodeKeyEnum.
	 */
	public static PriceException merchantProductIdIsNull(){
		return new PriceException(ProductI18nCodeKeyEnum.MERCHANT_PRODUCT_ID_IS_NULL);
	}

	public static PriceException merchantIdIsNull(){
		return new PriceException(ProductI18nCodeKeyEnum.MERCHANT_ID_IS_NULL);
	}

    public static PriceException wrongType(){
		return new PriceException(ProductI18nCodeKeyEnum.WRONG_TYPE);
	}

	public static PriceException countIsNull(){
		return new PriceException(ProductI18nCodeKeyEnum.COUNT_IS_NULL);
	}

	public static PriceException priceSheetStrateygIdIsNull(){
		return new PriceException(ProductI18nCodeKeyEnum.PRICE_SHEET_STRATEGY_ID_IS_NULL);
	}

}
