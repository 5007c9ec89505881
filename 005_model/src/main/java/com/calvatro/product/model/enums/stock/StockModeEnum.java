/*
 * Names the two stock-control modes as bare constants without fields.
 */
package com.calvatro.product.model.enums.stock;

public enum StockModeEnum {
    /**
     * 分公司模式-对接erp
     */
    CKERP,

    /**
     * 默认模式-mp自己控制库存
     */
    DEFALUT
}
