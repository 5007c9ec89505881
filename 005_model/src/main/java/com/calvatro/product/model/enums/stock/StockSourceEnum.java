package com.calvatro.product.model.enums.stock;

/**
 * 库存来源枚举值
 **/

public enum StockSourceEnum {
    /**
     * 仓库ERP
     */
    CKERP,
    /**
     * 中台
     */
    MIDDLE,
    /**
     * 重试
     */
    RETRY
}
