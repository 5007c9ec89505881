/*
 * Gives each new-product category a code from 0 to 8 and its display text. There is no lookup by
 * code, so callers read getType() and getMessage() from a chosen constant.
 */
package com.calvatro.product.model.enums.mp;

/**
 * 新品分类枚举
 */
public enum  NewProductTypeEnum {

    CHINESE_WESTERN_MEDICINES(0,"中西成药"),
    TRADITIONAL_CHINESE_MEDICINE(1,"中药"),
    APPARATUS(2,"器械"),
    HEALTH_FOOD(3,"保健食品"),
    FOOD_DEPARTMENT_STORE(4,"食品百货"),
    COSMETICS(5,"化妆品"),
    DISINFECTION_PRODUCTS(6,"消毒用品"),
    OTHER_SUPPLIES(7,"进口其他"),
    ACTIVE_PHARMACEUTICAL_INGREDIENTS(8,"原料药");

    private Integer type;
    private String message;

    NewProductTypeEnum(Integer idx,String message){
        this.type=idx;
        this.message=message;
    }

    public Integer getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
