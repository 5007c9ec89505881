/*
 * Catalogue of stock error keys in which each constant stores one Chinese message text, and the
 * interface exposes that text both as the message and as the code. Passing a constant to
 * StockException's constructor gives an error code equal to the constant name, because toString is
 * not overridden here, and a message equal to the text. For example, new
 * StockException(StockI18nCodeKeyEnum.PARAM_IS_NULL) carries code PARAM_IS_NULL and message 参数为空.
 * Callers needing a stable machine code should rely on the thrown exception's getErrorCode rather
 * than on this enum's getCode.
 */
package com.calvatro.product.business.exception.stock;

import com.calvatro.product.business.exception.I18nCodeKeyInterface;

public enum StockI18nCodeKeyEnum implements I18nCodeKeyInterface {
    /**
     * 同步日志为空
     */
    SYNC_LOG_IS_NULL("同步日志为空"),
    /**
     * 同步日志详情为空
     */
    SYNC_DETAIL_IS_NULL("同步日志详情为空"),

    /**
     *  ID不能为空
     */
    ID_IS_NULL("ID为空"),

    /**
     *  实际库存账户不存在
     */
    REAL_STOCK_IS_NULL("实际库存账户不存在"),

    /**
     *  事务类型编码不能为空
     */
    BILL_TYPE_IS_NULL("事务类型编码为空"),

    /**
     *  单号不能为空
     */
    BILL_CODE_IS_NULL("单据单号为空"),

    /**
     * 操作数量不能为空
     */
    STOCK_NUM_IS_NULL("操作数量为空"),

    /**
     *  是否扣减店铺库存不能为空
     */
    IS_DEDUCTION_STORE_STOCK("是否扣减店铺库存为空"),

    /**
     * 单个商品每日可售库存数限制值（10位数）
     */
    SINGLE_STORE_STOCK_NUM_MAX("每日可售库存数为10位正整数"),

    /**
     * 中心型仓库覆盖区域不能超出该仓的覆盖区域
     */
    CENTER_TYPE_COVERAGE_SHOULD_CONTAIN_VIRTUAL("拟合仓库的覆盖区域超出该仓的覆盖区域"),

    /**
     *  店铺商品ID不能为空
     */
    ITEM_ID_IS_NULL("店铺商品ID为空"),

    /**
     * 仓库类型不能为空
     */
    WAREHOUSE_TYPE_IS_NULL("warehouseType为空"),

    /**
     * 仓库编码非法
     */
    WAREHOUSE_CODE_IS_ILLEGAL("编码应为字母和数字组成"),

    /**
     *  商家商品ID不能为空
     */
    MERCHANT_PRODUCT_ID_IS_NULL("商家商品ID为空"),

    /**
     *  虚拟仓库ID 不能为空
     */
    VIRTUAL_WAREHOUSE_ID_IS_NULL("虚拟仓库ID为空"),

    /**
     *  店铺商品ID 和 商家商品ID 不能都为空
     */
    ITEM_ID_AND_MERCHANT_PRODUCT_ID_ALL_IS_NULL("店铺商品ID和商家商品ID不能都为空"),

    /**
     * 是否扣减店铺库存非法
     */
    ILLEGAL_IS_DEDUCTION_STORE_STOCK("是否扣减店铺库存非法"),

    /**
     * 仓库覆盖区域为空
     */
    WAREHOUSE_COVERAGE_IS_NULL("没有设置区域覆盖信息"),

    /**
     * messageId 为空
     */
    MESSAGE_IS_NULL("message_id 为空"),
    /**
     * 分配方式错误
     */
    ASSIGN_TYPE_IS_ERROR("分配方式错误"),
    /**
     * 参数为空
     */
    PARAM_IS_NULL("参数为空"),
    /**
     * 参数错误
     */
    STOCK_ID_IS_NULL("实际库存账户ID为空"),
    /**
     * 参数错误
     */
    INITIAL_STOCK_IS_NULL("原始库存数为空"),
    /**
     * 参数错误
     */
    ASSIGN_TYPE_IS_NULL("分配方式为空"),
    /**
     * 参数错误
     */
    ASSIGN_VALUE_IS_NULL("分配值为空"),
    /**
     * 参数错误
     */
    VIRTUAL_STOCK_ID_IS_NULL("拟合库存账户ID为空"),
    /**
     * 参数错误
     */
    SYNC_TOTAL_STOCK_NUM_IS_NULL("待同步库存数为空"),
    /**
     * 参数错误
     */
    VERSION_NO_IS_NULL("版本号为空"),
    /**
     * 参数错误
     */
    VIR_STOCK_IS_NULL("拟合库存为空"),
    /**
     * 冻结 扣减 实时加减库存错误
     */
    REALITY_STOCK_FREEZE_ERROR("实际库存冻结异常"),
    /**
     * Operation-failure keys for real stock, one per action: freeze, unfreeze, deduction,
     * stock-in, stock-out, and bill-level deduction and unfreeze. Their texts name the failing
     * action, not its cause.
     */
    REALITY_STOCK_UN_FREEZE_ERROR("实际库存解冻异常"),
    REALITY_STOCK_DEDUCTION_ERROR("实际库存扣减异常"),
    REALITY_STOCK_IN_ERROR("实际库存加库异常"),
    REALITY_STOCK_OUT_ERROR("实际库存减库异常"),
    REALITY_STOCK_DEDUCTION_BILL_ERROR("实际库存单据扣减异常"),
    REALITY_STOCK_UN_FREEZE_BILL_ERROR("实际库存单据解冻异常"),
    /**
     * 参数错误
     */
    PARAM_IS_NEGATE("参数不支持负数"),

    /**
     * 参数错误
     */
    VERSION_IS_PAST("版本号已经过期"),

    /**
     * 参数错误
     */
    VIRTUAL_STOCK_NUM_IS_NULL("总库存为空"),
    /**
     * 参数错误
     */
    VALIDITY_TIME_START_IS_NULL("有效期-开始为空"),
    /**
     * 参数为空
     */
    VALIDITY_TIME_END_IS_NULL("有效期-截止为空"),

    /**
     * 参数不能小于冻结数量
     */
    STOCK_NUM_LESS_THEN_FREEZE_IS_NULL("可售库存数量小于已冻结的数量"),

    /**
     * 子单据编码为空
     */
    SUB_BILL_CODE_IS_NULL("子单据编码为空"),

    /**
     * 操作店铺库存接口异常
     */
    STORE_STOCK_OUT_ERROR("店铺库存减库异常"),
    /**
     * 批次库存不存在
     */
    BATCH_STOCK_IS_NULL("批次库存不存在"),

    /**
     * 批次库存操作数量为空
     */
    BATCH_STOCK_NUM_IS_NULL("批次操作数量为空"),

    /**
     * 批次库存数量不等于商品库存数量
     */
    BATCH_STOCK_NUM_NOT_EQ("批次操作总数量不等于商品操作数量"),

    /**
     * 批次号和批次属性不能同时为空
     */
    BATCH_NO_ATTRS_PARAM_ERROR("批次号/批次属性不能同时为空"),

    /**
     * 批次属性格式错误
     */
    BATCH_ATTRS_PARAM_ERROR("批次属性格式错误"),

    /**
     * 批次属性解析效期失败
     */
    BATCH_ATTRS_PARAM_DATE_ERROR("批次属性解析效期失败"),

    /**
     * 批次属性默认时间不能为空
     */
    BATCH_ATTRS_DATE_PARAM_NULL("批次属性默认时间不能为空"),

    /**
     * 批次库存加库异常
     */
    BATCH_STOCK_IN_ERROR("批次库存加库异常"),

    /**
     * 批次库存减库异常
     */
    BATCH_STOCK_OUT_ERROR("批次库存减库异常"),
    /**
     * This semicolon closes the constant list and is required because fields and methods follow.
     * New constants go before it and must pass exactly one String to match the single constructor.
     */
    ;

    /**
     * 错误码
     */
    private String errorCode;

    /**
     * Both getters return the same text stored in errorCode. As a result, getCode never yields the
     * constant name; only toString or name() does.
     */
    @Override
    public  String getMsg() {
        return this.errorCode;
    }
    @Override
    public String getCode() {
        return errorCode;
    }
    /**
     * Enum constructors are implicitly private. Each constant passes its text once, and nothing in
     * this class assigns the field afterwards.
     */
    StockI18nCodeKeyEnum(String errorCode) {
        this.errorCode = errorCode;
    }
}
