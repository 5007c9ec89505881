/*
 * Holds an int status code for finished inventory-count bills.
 */
package com.calvatro.product.model.constant.stock;

public class StockStatusConstant {

    /**
     * 盘点单状态 已完成(已调整库存)
     */
    public static final int IM_INVENTORY_ADJUSTMENT_BILL_BILL_STATUS_2 = 2;


}
