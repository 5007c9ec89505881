/*
 * Three task states mapped to Integer codes 0, 1 and 2 in declaration order. getStatus returns the
 * code, and nothing here maps a code back to its constant.
 */
package com.calvatro.product.model.enums.stock;

public enum ChannelStockAssignTaskStatusEnum {
    WAIT_START(0),
    IN_PROGRESS(1),
    COMPLETE(2);

    private final Integer status;

    ChannelStockAssignTaskStatusEnum(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }
}
