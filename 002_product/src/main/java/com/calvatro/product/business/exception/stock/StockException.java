/*
 * Stock-domain exception that carries an error code and message taken from an I18nCodeKeyInterface
 * key. Three constructors let the message come from the key, from an explicit string, or from a
 * string plus extra arguments passed to setMessage. The static factories each return a fresh
 * instance for one failure case, drawing every key from ProductI18nCodeKeyEnum; keys from
 * StockI18nCodeKeyEnum go through the constructors instead. A factory only builds the exception,
 * so the caller must throw it.
 */
package com.calvatro.product.business.exception.stock;

import com.calvatro.product.business.exception.AbstractException;
import com.calvatro.product.business.exception.I18nCodeKeyInterface;
import com.calvatro.product.business.exception.mp.product.ProductI18nCodeKeyEnum;

public class StockException extends AbstractException {

	/**
	 * Fixed serial version, so the serialized form stays readable while the class is changed in
	 * compatible ways.
	 */
	private static final long serialVersionUID = 1871724687456405064L;

	public StockException(I18nCodeKeyInterface errorCode) {
		super();
		// The code is taken from toString(), not getCode(); for the enum keys in this document
		// that is the constant name, while getCode would return the message text.
		this.setErrorCode(errorCode.toString());
		this.setMessage(errorCode.getMsg());
	}

	/**
	 * Keeps the key's code but uses errorMsg as the message instead of the key's own text.
	 */
	public StockException(I18nCodeKeyInterface errorCode,String errorMsg) {
		super();
		this.setErrorCode(errorCode.toString());
		this.setMessage(errorMsg);
	}

	/**
	 * The strings are forwarded to the two-argument setMessage together with errorMsg.
	 */
	public StockException(I18nCodeKeyInterface errorCode, String errorMsg, String... strings) {
		super();
		this.setErrorCode(errorCode.toString());
		this.setMessage(errorMsg, strings);
	}

	/**
	 * Factories for missing stock quantities, warehouses and parameters.
	 */
	public static StockException stockNumIsNull(){
		return new StockException(ProductI18nCodeKeyEnum.STOCK_NUM_IS_NULL);
	}

	public static StockException warehouseIdIsNull(){
		return new StockException(ProductI18nCodeKeyEnum.WAREHOUSE_ID_IS_NULL);
	}

	public static StockException paramIsNull(){
		return new StockException(ProductI18nCodeKeyEnum.PARAM_IS_NULL);
	}

	public static StockException productNotExist(){
		return new StockException(ProductI18nCodeKeyEnum.PRODUCT_NOT_EXIST);
	}

	public static StockException purchaseSellStockManagementIsNull(){
		return new StockException(ProductI18nCodeKeyEnum.PURCHASE_SELL_STOCK_MANAGEMENT_IS_NULL);
	}

	/**
	 * Factories for batch and serial-number checks.
	 */
	public static StockException stockBatchIsNullOrEmpty(){
		return new StockException(ProductI18nCodeKeyEnum.STOCK_BATCH_IS_NULL_OR_EMPTY);
	}

	public static StockException targetStockNumIsNull(){
		return new StockException(ProductI18nCodeKeyEnum.TARGET_STOCK_NUM_IS_NULL);
	}

	public static StockException batchStockNumWrong(){
		return new StockException(ProductI18nCodeKeyEnum.BATCH_STOCK_NUM_WRONG);
	}

	public static StockException storeBatchIsNull(){
		return new StockException(ProductI18nCodeKeyEnum.STORE_BATCH_IS_NULL);
	}

	public static StockException sequenceSourceIsNull(){
		return new StockException(ProductI18nCodeKeyEnum.SEQUENCE_SOURCE_IS_NULL);
	}

	public static StockException serialNumsIsNullOrEmpty(){
		return new StockException(ProductI18nCodeKeyEnum.SERIAL_NUMS_IS_NULL_OR_EMPTY);
	}

	public static StockException serialSizeWrong(){
		return new StockException(ProductI18nCodeKeyEnum.SERIAL_SIZE_WRONG);
	}

	public static StockException batchRealStockIsNull(){
		return new StockException(ProductI18nCodeKeyEnum.BATCH_REAL_STOCK_IS_NULL);
	}

	public static StockException warehouseRealStockIsNull(){
		return new StockException(ProductI18nCodeKeyEnum.WAREHOUSE_REAL_STOCK_IS_NULL);
	}

	/**
	 * Factories for freeze quantities and freeze journal records.
	 */
	public static StockException freezeNumNotEnough(){
		return new StockException(ProductI18nCodeKeyEnum.FREEZE_NUM_NOT_ENOUGH);
	}

	public static StockException freezeJournalRecordNotExist(){
		return new StockException(ProductI18nCodeKeyEnum.FREEZE_JOURNAL_RECORD_NOT_EXIST);
	}

	public static StockException freezeBalanceNumNotEnough(){
		return new StockException(ProductI18nCodeKeyEnum.FREEZE_BALANCE_NUM_NOT_ENOUGH);
	}

	public static StockException merchantProductNotExist(){
		return new StockException(ProductI18nCodeKeyEnum.MERCHANT_PRODUCT_NOT_EXIST);
	}

	public static StockException productSerialStatusWrong(){
		return new StockException(ProductI18nCodeKeyEnum.PRODUCT_SERIAL_STATUS_WRONG);
	}

	/**
	 * Factories for message ids and bill fields (code, line number, time, type).
	 */
	public static StockException messageIdIsNull(){
		return new StockException(ProductI18nCodeKeyEnum.MESSAGE_ID_IS_NULL);
	}

	public static StockException billCodeIsNull(){
		return new StockException(ProductI18nCodeKeyEnum.BILL_CODE_IS_NULL);
	}

	public static StockException billLineNumIsNull(){
		return new StockException(ProductI18nCodeKeyEnum.BILL_LINE_NUM_IS_NULL);
	}

	public static StockException billTimeIsNull(){
		return new StockException(ProductI18nCodeKeyEnum.BILL_TIME_IS_NULL);
	}

	public static StockException billTypeUnable(){
		return new StockException(ProductI18nCodeKeyEnum.BILL_TYPE_UNABLE);
	}

}
