package com.calvatro.product.model.constant.stock;

/**
 * 出库策略常量
 */
public class OutboundStrategyConstant {


    /**堆叠*/
    public static final Integer OUTBOUND_STRATEGY_STACK= 1;
    /**到期时间优先*/
    public static final Integer OUTBOUND_STRATEGY_DUE_TIME= 2;
}
