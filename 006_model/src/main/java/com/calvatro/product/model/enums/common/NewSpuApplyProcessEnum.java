/*
 * Holds four Integer codes that aren't unique: NEW_SPU_APPLY_TYPE_UPDATE and
 * NEW_SPU_APPLY_RESULT_UNAPPROVE both carry 2, so a code alone can't pick out one constant.
 */
package com.calvatro.product.model.enums.common;

public enum NewSpuApplyProcessEnum {
    NEW_SPU_APPLY_TYPE_APPLY(1),
    NEW_SPU_APPLY_TYPE_UPDATE(2),
    NEW_SPU_APPLY_RESULT_WAIT_DEAL(0),
    NEW_SPU_APPLY_RESULT_UNAPPROVE(2);

    private final Integer code;

    NewSpuApplyProcessEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
