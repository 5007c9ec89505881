package com.calvatro.product.model.vo.stock;

/**
 * Adds no fields to StockVirtualBaseVO; it only declares its own serialVersionUID.
 */
public class StockVirtualFreezeVO extends StockVirtualBaseVO {
    private static final long serialVersionUID = 1L;
}
