/*
 * Holds the description templates for product-center operation log entries, each keyed by a
 * numeric operation type. The templates contain %s placeholders meant to be filled positionally,
 * for example with String.format. The caller must supply as many arguments as the template has
 * placeholders.
 */
package com.calvatro.product.model.enums.common;

/**
 * @Description: 商品中心操作记录日志描述模板
 */
public enum OptDescTemplateEnum {

    //-----------------------------------------组合品相关 10 -29
    // 创建组合品 、 修改组合品基础信息 、修改组合品的明细
    STORE_COMBINE_OPERATE_TEMPLATE(10,"创建组合品（组合品id：%s，店铺商品id：%s ）"),
    STORE_COMBINE_MODIFY_TEMPLATE(20,"针对组合品（组合品id：%s，店铺商品id：%s ）"),
    STORE_SUB_COMBINE_MODIFY_TEMPLATE(21,"店铺商品id：%s，标品id：%s"),
    STORE_SUB_COMBINE_MODIFY_NUM_TEMPLATE(22,"修改子品（%s）数量从 %s 修改为 %s ；"),
    STORE_SUB_COMBINE_MODIFY_DEL_TEMPLATE(23,"删除子品（ %s ） 数量为 %s ；"),
    STORE_SUB_COMBINE_MODIFY_ADD_TEMPLATE(24,"增加子品（ %s ） 数量为 %s ；"),

    //------------------------------------------关键信息变动 100 -199
    // 变更店铺商品价格 、商家商品价格变更
    STORE_PRICE_CHANGE_TEMPLATE(100,"修改店铺商品（店铺商品id：{%s}，标品id：{%s}）价格由{%s}改为{%s}元"),
    MERCHANT_PRICE_CHANGE_TEMPLATE(110,"商家名称：{%s}，（标品id：{%s}，价格由{%s}改为{%s}元"),

    // 是否同步库存 、是否同步价格 、（店铺商品）是否显示
    STORE_STOCK_SYNC_STATUS_TEMPLATE(200,"设置店铺商品（店铺商品id：{%s}，标品id：{%s}）的是否同步库存为“{%s}”"),
    STORE_PRICE_SYNC_STATUS_TEMPLATE(210,"设置店铺商品（店铺商品id：{%s}，标品id：{%s}）的是否同步价格为“{%s}”"),
    /**
     * The codes are not listed in numeric order: 300 sits between 210 and 220. Every optType in
     * the enum is still distinct.
     */
    STORE_PRODUCT_REPEAT_PUSH_THIRD(300,"店铺商品一键重推入参(%s),重推数量:%s"),
    STORE_PRODUCT_IS_SHOW_TEMPLATE(220,"设置店铺商品（店铺商品id：{%s}，标品id：{%s}）的是否同步显示为“{%s}”"),

    //--------------------------------------以下 针对不同实体的所有操作
    // 删除商家商品 、删除店铺商品、商家商品 禁售/可售、 店铺商品 上/下架 、发货码绑定 、发货码变换、
    MERCHANT_PRODUCT_DELETE_TEMPLATE(230,"删除商家商品（商家id：{%s}，标品id：{%s}）"),
    STORE_PRODUCT_DELETE_TEMPLATE(240,"删除店铺商品（店铺商品id：{%s}，标品id：{%s}）"),
    MERCHANT_PRODUCT_CANSALE_TEMPLATE(250,"设置商家商品（商家id：{%s}，标品id：{%s}）的可售/禁售状态为“{%s}”"),
    STORE_PRODUCT_CANSALE_TEMPLATE(260,"设置店铺商品（店铺商品id：{%s}，标品id：{%s}）的上下架状态为“{%s}”"),
    /**
     * Takes five arguments. The last %s has no braces and is joined directly to the following
     * text.
     */
    DELIVERY_CODE_CHANGE_TEMPLATE(280,"将店铺商品（店铺商品id：{%s}，标品id：{%s}）的发货码{%s}切换为发货码{%s}并且%s锁定"),
    DELIVERY_CODE_GET_TEMPLATE(290,"获取店铺商品（店铺商品id：{%s}，标品id：{%s}）的发货码为{%s}并且%s锁定"),
    // 店铺 与实体仓 对应关系 变更

    WAREHOUSERELATION_MODIFY(270, "店铺与实体仓对应关系及分配比例变更为（原始数据：{%s}，目标数据：{%s}）"),

    /**
     * Codes 801 and 802 fall outside the ranges named in the group comments above.
     */
    PRODUCT_WAREHOUSE_RELATION(801,"批次号：{%s} {%s}关联商品，发货码{%s} 所属店铺：{%s} 是否专供：{%s} 共享比例：{%s} 启用状态：{%s} "),

    STORE_WAREHOUSE_RELATION(802,"批次号：{%s} 实体仓：{%s}，关联店铺：{%s}，店铺编码：{%s} 共享比例：{%s} "),


    ;
    private Integer optType;
    private String template;

    /**
     * Stores the operation type and template unchanged. Nothing here checks the placeholder count.
     */
    OptDescTemplateEnum(Integer optType, String template){
        this.template = template;
        this.optType = optType;
    }

    public Integer getOptType() {
        return optType;
    }

    public String getTemplate() {
        return template;
    }

}
