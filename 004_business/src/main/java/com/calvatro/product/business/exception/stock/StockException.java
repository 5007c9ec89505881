/*
 * Stock exception with two constructors, which take an error key with or without a replacement
 * message, plus static factories returning ready-made instances. Every factory draws its key from
 * ProductI18nCodeKeyEnum, not from StockI18nCodeKeyEnum in this package. Keys from that enum
 * therefore reach this class only through the constructors.
 */
package com.calvatro.product.business.exception.stock;

import com.calvatro.product.business.exception.AbstractException;
import com.calvatro.product.business.exception.I18nCodeKeyInterface;
import com.calvatro.product.business.exception.mp.product.ProductI18nCodeKeyEnum;

public class StockException extends AbstractException {
    private static final long serialVersionUID = 1871724687456405064L;

    /**
     * The code is errorCode.toString() rather than getCode(). For an enum key without an
     * overridden toString, that is the constant name, for example PARAM_IS_NULL.
     */
    public StockException(I18nCodeKeyInterface errorCode) {
        setErrorCode(errorCode.toString());
        setMessage(errorCode.getMsg());
    }

    /**
     * Keeps the key's code but replaces the message with errorMsg, so the key's getMsg text is not
     * used at all.
     */
    public StockException(I18nCodeKeyInterface errorCode, String errorMsg) {
        setErrorCode(errorCode.toString());
        setMessage(errorMsg);
    }

    /**
     * Each factory builds a fresh instance and does not throw it; the caller writes throw
     * StockException.stockNumIsNull().
     */
    public static StockException stockNumIsNull() {
        return new StockException(ProductI18nCodeKeyEnum.STOCK_NUM_IS_NULL);
    }

    public static StockException warehouseIdIsNull() {
        return new StockException(ProductI18nCodeKeyEnum.WAREHOUSE_ID_IS_NULL);
    }

    public static StockException paramIsNull() {
        return new StockException(ProductI18nCodeKeyEnum.PARAM_IS_NULL);
    }

    public static StockException productNotExist() {
        return new StockException(ProductI18nCodeKeyEnum.PRODUCT_NOT_EXIST);
    }

    public static StockException purchaseSellStockManagementIsNull() {
        return new StockException(ProductI18nCodeKeyEnum.PURCHASE_SELL_STOCK_MANAGEMENT_IS_NULL);
    }

    /**
     * One key covers both the null case and the empty case, so neither the code nor the message
     * tells the caller which of the two occurred.
     */
    public static StockException stockBatchIsNullOrEmpty() {
        return new StockException(ProductI18nCodeKeyEnum.STOCK_BATCH_IS_NULL_OR_EMPTY);
    }

    public static StockException targetStockNumIsNull() {
        return new StockException(ProductI18nCodeKeyEnum.TARGET_STOCK_NUM_IS_NULL);
    }

    public static StockException batchStockNumWrong() {
        return new StockException(ProductI18nCodeKeyEnum.BATCH_STOCK_NUM_WRONG);
    }

    public static StockException storeBatchIsNull() {
        return new StockException(ProductI18nCodeKeyEnum.STORE_BATCH_IS_NULL);
    }

    public static StockException sequenceSourceIsNull() {
        return new StockException(ProductI18nCodeKeyEnum.SEQUENCE_SOURCE_IS_NULL);
    }

    public static StockException serialNumsIsNullOrEmpty() {
        return new StockException(ProductI18nCodeKeyEnum.SERIAL_NUMS_IS_NULL_OR_EMPTY);
    }

    public static StockException serialSizeWrong() {
        return new StockException(ProductI18nCodeKeyEnum.SERIAL_SIZE_WRONG);
    }

    public static StockException batchRealStockIsNull() {
        return new StockException(ProductI18nCodeKeyEnum.BATCH_REAL_STOCK_IS_NULL);
    }

    public static StockException warehouseRealStockIsNull() {
        return new StockException(ProductI18nCodeKeyEnum.WAREHOUSE_REAL_STOCK_IS_NULL);
    }

    /**
     * This factory and freezeBalanceNumNotEnough map to distinct keys, so handlers can tell the
     * two shortfalls apart by error code.
     */
    public static StockException freezeNumNotEnough() {
        return new StockException(ProductI18nCodeKeyEnum.FREEZE_NUM_NOT_ENOUGH);
    }

    public static StockException freezeJournalRecordNotExist() {
        return new StockException(ProductI18nCodeKeyEnum.FREEZE_JOURNAL_RECORD_NOT_EXIST);
    }

    public static StockException freezeBalanceNumNotEnough() {
        return new StockException(ProductI18nCodeKeyEnum.FREEZE_BALANCE_NUM_NOT_ENOUGH);
    }

    public static StockException merchantProductNotExist() {
        return new StockException(ProductI18nCodeKeyEnum.MERCHANT_PRODUCT_NOT_EXIST);
    }

    public static StockException productSerialStatusWrong() {
        return new StockException(ProductI18nCodeKeyEnum.PRODUCT_SERIAL_STATUS_WRONG);
    }

    /**
     * Uses ProductI18nCodeKeyEnum.MESSAGE_ID_IS_NULL, which is a different constant from
     * StockI18nCodeKeyEnum.MESSAGE_IS_NULL.
     */
    public static StockException messageIdIsNull() {
        return new StockException(ProductI18nCodeKeyEnum.MESSAGE_ID_IS_NULL);
    }

    /**
     * ProductI18nCodeKeyEnum.BILL_CODE_IS_NULL and StockI18nCodeKeyEnum.BILL_CODE_IS_NULL are
     * separate constants, so the one a caller passes decides the message text.
     */
    public static StockException billCodeIsNull() {
        return new StockException(ProductI18nCodeKeyEnum.BILL_CODE_IS_NULL);
    }

    public static StockException billLineNumIsNull() {
        return new StockException(ProductI18nCodeKeyEnum.BILL_LINE_NUM_IS_NULL);
    }

    public static StockException billTimeIsNull() {
        return new StockException(ProductI18nCodeKeyEnum.BILL_TIME_IS_NULL);
    }
    public static StockException billTypeUnable() {
        return new StockException(ProductI18nCodeKeyEnum.BILL_TYPE_UNABLE);
    }

}
