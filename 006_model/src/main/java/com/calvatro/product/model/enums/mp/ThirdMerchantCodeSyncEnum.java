/*
 * Plain constants rather than an enum, giving operation type numbers 1 to 4 for merchant product
 * codes and a key prefix.
 */
package com.calvatro.product.model.enums.mp;

/**
     商家商品编码以及对应操作
     创建商品code，类型为1
     删除的code，类型为2
     更新库存，类型为3
     更新价格，类型为4
 */
public class ThirdMerchantCodeSyncEnum {

    public static final Integer CREATE_OPT = 1;
    public static final Integer DELETED_OPT = 2;
    public static final Integer UPDATE_STOCK_OPT = 3;
    public static final Integer UPDATE_PRICE_OPT = 4;

    public static final String REDIS_INCR_KEY = "product:incr:";
}
