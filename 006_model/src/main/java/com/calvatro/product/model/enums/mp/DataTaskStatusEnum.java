/*
 * Task states as Integer codes: ONGOING 0, SUCCESS 1, TERMINATED 2, read through getCode.
 */
package com.calvatro.product.model.enums.mp;

public enum DataTaskStatusEnum {
    ONGOING(0),
    SUCCESS(1),
    TERMINATED(2);

    private final Integer code;

    DataTaskStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
