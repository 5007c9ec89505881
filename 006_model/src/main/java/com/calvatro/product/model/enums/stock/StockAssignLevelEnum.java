/*
 * Three ordered assignment levels, each pairing Integer values 1 to 3 with a description; both
 * fields are final, so each constant's pair is fixed once it is constructed.
 */
package com.calvatro.product.model.enums.stock;

public enum StockAssignLevelEnum {

    /**发货码-渠道或店铺*/
    THIRD_CODE_TO_CHANNEL(1,"发货码-渠道或店铺"),

    /**渠道-店铺*/
    CHANNEL_TO_STORE(2,"渠道-店铺"),

    /**店铺-店铺商品*/
    STORE_TO_PRODUCT(3,"店铺-店铺商品");

    private final  Integer value;
    private final  String desc;

    StockAssignLevelEnum(Integer value, String desc){
        this.value = value;
        this.desc = desc;
    }

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
