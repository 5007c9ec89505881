/*
 * Lists operation types for merchant, store and combination products, each with an Integer code
 * and a Chinese display name, and maps a code back to its name. Codes are not unique: several
 * OPT_FUNCTION_ and warehouse/stock constants reuse a number already taken, so getOptName picks by
 * declaration order.
 */
package com.calvatro.product.model.enums.common;

import java.util.Objects;

/**
 * 商家商品/组合品操作标记 枚举
 */
public enum OptTypeEnum {
    OPT_TYPE_COMBINE_CREATE(10,"创建组合品"),
    OPT_TYPE_COMBINE_UPDATE(20,"修改组合品"),
    OPT_TYPE_COMBINE_UPDATE_SUB_NUM(22,"修改组合品-子品数量"),
    OPT_TYPE_COMBINE_UPDATE_SUB_DEL(23,"修改组合品-删除子品"),
    OPT_TYPE_COMBINE_UPDATE_SUB_ADD(24,"修改组合品-新增子品"),

    OPT_TYPE_STORE_PRICE_CHANGE(100,"修改店铺商品价格"),
    OPT_TYPE_MERCHANT_PRICE_CHANGE(110,"修改商家商品价格"),
    OPT_TYPE_STORE_STOCK_SYNC_STATUS(200,"设置店铺商品库存同步"),
    OPT_TYPE_STORE_PRICE_SYNC_STATUS(210,"设置店铺商品价格同步"),
    OPT_TYPE_STORE_PRODUCT_PLATFORM_PUSH(300,"一键重推"),
    OPT_TYPE_STORE_PRODUCT_IS_SHOW(220,"设置店铺商品是否显示"),
    OPT_TYPE_STORE_PRODUCT_DELETE(240,"删除店铺商品"),
    OPT_TYPE_MERCHANT_PRODUCT_DELETE(230,"删除商家商品"),
    OPT_TYPE_MERCHANT_PRODUCT_CANSALE(250,"修改商家商品上下架"),
    OPT_TYPE_STORE_PRODUCT_CANSALE(260,"修改店铺商品上下架"),
    OPT_TYPE_WAREHOUSERELATION_OPTION(270,"店铺与实体仓对应关系及分配比例变更"),
    DELIVERY_CODE_CHANGE(280,"切换发货码"),
    DELIVERY_CODE_GET(290,"获取发货码"),


    /**
     * These constants reuse codes from the block above (10, 20, 300), so a lookup by code never
     * returns their names; the same holds for 800, 900 and 905 below, each shared by two or three
     * constants.
     */
    OPT_FUNCTION_COMBINE_CREATE(10,"单个创建组合品"),
    OPT_FUNCTION_COMBINE_CREATE_BATCH(11,"批量创建组合品"),
    OPT_FUNCTION_COMBINE_UPDATE(20,"编辑单个组合品"),
    OPT_FUNCTION_STORE_PRODUCT_PLATFORM_PUSH(300,"一键重推"),
    OPT_FUNCTION_REFERENCESETTLEMENTPRICE_UPD(310,"结算价修改"),
    OPT_FUNCTION_DAYSOFMEDICATION_UPD(320,"用药天数修改"),
    PRODUCT_WAREHOUSE_RELATION(800,"店铺商品关联仓库"),
    STORE_WAREHOUSE_RELATION(800,"店铺关联仓库"),
    CHANNEL_STOCK_ASSIGN_TASK(900,"渠道库存分配任务"),
    CHANNEL_STOCK_ASSIGN_TO_STORE(905,"渠道库存分配店铺的比例"),
    STORE_STOCK_ASSIGN_TO_PRODUCT(905,"店铺库存分配商品的比例"),
    MANUAL_ASSIGN_STORE_STOCK(900,"手动分配店铺库存"),
    MANUAL_ASSIGN_STORE_PRODUCT_STOCK(900,"手动分配店铺商品库存"),
    MANUAL_ASSIGN_STORE_STOCK_BLACKLIST(1000,"人工分配库存店铺黑名单"),
    SAFETY_STORE_CONFIG(1100,"安全库存配置")
    ;

    private Integer optType;
    private String optName;

    OptTypeEnum(Integer optType, String optName) {
        this.optType = optType;
        this.optName = optName;
    }

    /**
     * Scans values() in declaration order and returns the first matching name; a null or unmatched
     * code yields null. Example: getOptName(10) returns "创建组合品" from OPT_TYPE_COMBINE_CREATE,
     * never "单个创建组合品".
     */
    public static String getOptName(Integer optType){
        if(optType == null){
            return null;
        }
        for (OptTypeEnum optTypeEnum:OptTypeEnum.values()) {
            // Objects.equals compares the boxed values; == would compare references and could miss
            // codes such as 300 that lie outside the Integer cache.
            if(Objects.equals(optTypeEnum.getOptType(),optType)){
                return optTypeEnum.getOptName();
            }
        }
        return null;
    }

    public Integer getOptType() {
        return optType;
    }

    public String getOptName() {
        return optName;
    }
}
