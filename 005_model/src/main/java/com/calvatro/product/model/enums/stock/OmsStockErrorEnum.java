/*
 * Catalogs stock-operation error kinds, each carrying a numeric id, a retry flag, a retry status
 * and a message. A static map indexed by id is filled once at class load, and the getters return
 * each field unchanged.
 */
package com.calvatro.product.model.enums.stock;

import java.util.HashMap;
import java.util.Map;

public enum OmsStockErrorEnum {

    PARAM_EXCEPTION(1,true,4,"参数异常"),

    PRODUCT_NOT_EXISTS_EXCEPTION(2,true,4,"商品明细不存在异常"),

    STOCK_NOT_EXISTS_EXCEPTION(3,true,4,"库存明细不存在异常"),

    BUSINESS_EXCEPTION(4,true,0,"业务异常"),

    IDEMPOTENT_CHECK_EXCEPTION(5,true,4,"幂等校验异常"),

    STOCK_BILL_LOG_EXISTS_EXCEPTION(6,true,4,"库存事务单据已存在"),

    STOCK_BILL_LOG_NOT_EXISTS_EXCEPTION(7,true,0,"库存事务单据不存在"),

    STOCK_FREEZE_NUM_EXCEPTION(8,true,4,"操作数量超过库存事务单据的数量"),

    TRY_LOCK_STOCK_EXCEPTION(9,true,0,"库存加锁异常"),

    FREEZE_STOCK_INSUFFICIENT_EXCEPTION(10,true,0,"冻结库存不足异常"),

    UN_FREEZE_STOCK_INSUFFICIENT_EXCEPTION(11,true,0,"解冻库存不足异常"),

    DEDUCTION_STOCK_INSUFFICIENT_EXCEPTION(12,true,0,"扣减库存不足异常"),

    STOCK_PRODUCT_ISDELETED_NOT_EXCEPTION(13,true,0,"库存ID查询关联product表查询不存在，因为软删状态不一致"),

    DOC_VERIFICATION_FAILED(14,true,4,"单据校验失败"),

    STOCK_CACHE_NOT_EXIST(15,true,0,"库存缓存不存在"),

    THIRD_PRODUCT_CODE_STOCK_CACHE_NOT_EXISTS(16,true,0,"发货码总库存缓存不存在"),

    STORE_FREEZE_STOCK_CACHE_NOT_EXISTS(18,true,0,"店铺商品冻结库存缓存不存在"),

    STORE_VIRTUAL_STOCK_CACHE_NOT_EXISTS(19,true,0,"店铺商品虚拟库存缓存不存在"),

    CACHE_STOCK_OPERATIONS_EXCEPTION(20,true,0,"缓存库存操作异常"),

    STOCK_RELEASED(21,false,4,"库存均已释放"),
    ;

    private Integer id;
    /**
     * Boxed flag read through getRetry; every constant sets it true except STOCK_RELEASED.
     */
    private Boolean isRetry;
    /**
     * Only 0 and 4 appear here, numbers that coincide with the WAIT_RETRY and NO_RETRY codes of
     * StockOperateRetryStatusEnum.
     */
    private Integer retryStatus;
    private String errMsg;
    private static Map<Integer,OmsStockErrorEnum> map = new HashMap<>();


    static {
        // Runs after all constants are built, because enum constants are initialized before other
        // static members; a repeated id would overwrite the earlier entry, but the ids used here
        // are all distinct.
        for (OmsStockErrorEnum stockErrorEnum : OmsStockErrorEnum.values()) {
            map.put(stockErrorEnum.getId(), stockErrorEnum);
        }
    }

    OmsStockErrorEnum(Integer id, Boolean isRetry, Integer retryStatus, String errMsg) {
        this.id = id;
        this.isRetry = isRetry;
        this.retryStatus = retryStatus;
        this.errMsg = errMsg;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getRetry() {
        return isRetry;
    }

    public Integer getRetryStatus() {
        return retryStatus;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
