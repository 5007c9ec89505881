/*
 * Fixed catalogue of stock-operation error kinds, where each constant carries a numeric id, a
 * retry flag, a retry status number and a message, all read through getters; a private
 * id-to-constant map is filled once when the class loads.
 */
package com.calvatro.product.model.enums.stock;

import java.util.HashMap;
import java.util.Map;

public enum OmsStockErrorEnum {

    /**
     * Ids run from 1 to 14 with no gaps or repeats, every constant passes true for the retry flag,
     * and retryStatus is either 0 or 4.
     */
    PARAM_EXCEPTION(1, true, 4,"参数异常"),
    PRODUCT_NOT_EXISTS_EXCEPTION(2, true, 4,"商品明细不存在异常"),
    STOCK_NOT_EXISTS_EXCEPTION(3, true, 4,"库存明细不存在异常"),
    BUSINESS_EXCEPTION(4, true, 0,"业务异常"),
    IDEMPOTENT_CHECK_EXCEPTION(5, true, 4,"幂等校验异常"),
    STOCK_BILL_LOG_EXISTS_EXCEPTION(6, true, 4,"库存事务单据已存在"),
    STOCK_BILL_LOG_NOT_EXISTS_EXCEPTION(7, true,0,"库存事务单据不存在"),
    STOCK_FREEZE_NUM_EXCEPTION(8, true, 4,"操作数量超过库存事务单据的数量"),
    TRY_LOCK_STOCK_EXCEPTION(9, true, 0,"库存加锁异常"),
    FREEZE_STOCK_INSUFFICIENT_EXCEPTION(10, true, 0,"冻结库存不足异常"),
    UN_FREEZE_STOCK_INSUFFICIENT_EXCEPTION(11, true, 0,"解冻库存不足异常"),
    DEDUCTION_STOCK_INSUFFICIENT_EXCEPTION(12, true, 0,"扣减库存不足异常"),
    STOCK_PRODUCT_ISDELETED_NOT_EXCEPTION(13, true,0,"库存ID查询关联product表查询不存在，因为软删状态不一致"),
    DOC_VERIFICATION_FAILED(14, true, 4,"单据校验失败");

    private Integer id;

    private Boolean isRetry;

    private Integer retryStatus;

    private String errMsg;

    OmsStockErrorEnum(Integer id,Boolean isRetry,Integer retryStatus,String errMsg){
        this.id=id;
        this.isRetry=isRetry;
        this.retryStatus=retryStatus;
        this.errMsg=errMsg;
    }

    public Integer getId() {
        return id;
    }

    /**
     * The getter has no is prefix, so bean tools see this Boolean as a property named retry.
     */
    public Boolean getRetry() {
        return isRetry;
    }

    public Integer getRetryStatus() {
        return retryStatus;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * The constants exist before this field and the block below run, so values() is complete for
     * the loop, and because the ids are distinct each constant gets its own key.
     */
    private static Map<Integer, OmsStockErrorEnum> map = new HashMap<>();

    static {
        for (OmsStockErrorEnum value : OmsStockErrorEnum.values()) {
            map.put(value.getId(), value);
        }
    }
}
