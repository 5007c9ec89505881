/*
 * Lists the kinds of third-party sync messages, each pairing a numeric type code with a label;
 * only the code can be read, through getType.
 */
package com.calvatro.product.business.mq.third.common;

/**
 * @Description 枚举
 */
public enum ThirdSyncMqTypeEnum {

    THIRD_PRODUCT_INFO_SYNC(0, "商品数据同步"),
    THIRD_PRODUCT_PRICE_SYNC(1, "价格同步"),
    THIRD_PRODUCT_STOCK_SYNC(2, "库存同步"),
    THIRD_PRODUCT_CAN_SALE_SYNC(3, "上下架同步"),
    THIRD_PRODUCT_AUDIT(10,"商品审核");


    private Integer type;
    private String name;

    ThirdSyncMqTypeEnum(Integer type, String name) {
        this.type = type;
        this.name = name;
    }

    public Integer getType() {
        return type;
    }
}
