/*
 * Two assignment types with values 1 and 2. These start at 1, while
 * ChannelStockAssignTaskStatusEnum codes start at 0.
 */
package com.calvatro.product.model.enums.stock;

public enum StockAssignTypeEnum {
    PERCENTAGE(1),
    FIXED(2);

    private final Integer value;

    StockAssignTypeEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
