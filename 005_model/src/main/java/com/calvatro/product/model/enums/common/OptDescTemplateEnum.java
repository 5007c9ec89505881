/*
 * Holds String.format templates for operation-log descriptions, keyed by a numeric optType that
 * matches OptTypeEnum codes except 21, which appears only here. Callers fill the %s slots in
 * order, and the number of slots differs per template.
 */
package com.calvatro.product.model.enums.common;

public enum OptDescTemplateEnum {
    /**
     * 基础功能
     */
    STORE_COMBINE_OPERATE_TEMPLATE(10, "创建组合品（组合品id：%s，店铺商品id：%s ）"),
    STORE_COMBINE_MODIFY_TEMPLATE(20, "针对组合品（组合品id：%s，店铺商品id：%s ）"),
    STORE_SUB_COMBINE_MODIFY_TEMPLATE(21, "店铺商品id：%s，标品id：%s"),
    /**
     * Takes three values in order: the sub-item, its old quantity and its new quantity.
     */
    STORE_SUB_COMBINE_MODIFY_NUM_TEMPLATE(22, "修改子品（%s）数量从 %s 修改为 %s ；"),
    STORE_SUB_COMBINE_MODIFY_DEL_TEMPLATE(23, "删除子品（ %s ） 数量为 %s ；"),
    STORE_SUB_COMBINE_MODIFY_ADD_TEMPLATE(24, "增加子品（ %s ） 数量为 %s ；"),

    /**
     * Braces are literal text, so each value comes out wrapped: formatting with 1, 2 and the
     * strings 9.90 and 8.80 yields 店铺商品id：{1}，标品id：{2}）价格由{9.90}改为{8.80}元.
     */
    STORE_PRICE_CHANGE_TEMPLATE(100, "修改店铺商品（店铺商品id：{%s}，标品id：{%s}）价格由{%s}改为{%s}元"),
    MERCHANT_PRICE_CHANGE_TEMPLATE(110, "商家名称：{%s}，（标品id：{%s}，价格由{%s}改为{%s}元"),
    STORE_STOCK_SYNC_STATUS_TEMPLATE(200, "设置店铺商品（店铺商品id：{%s}，标品id：{%s}）的是否同步库存为“{%s}”"),
    STORE_PRICE_SYNC_STATUS_TEMPLATE(210, "设置店铺商品（店铺商品id：{%s}，标品id：{%s}）的是否同步价格为“{%s}”"),
    STORE_PRODUCT_IS_SHOW_TEMPLATE(220, "设置店铺商品（店铺商品id：{%s}，标品id：{%s}）的是否同步显示为“{%s}”"),
    MERCHANT_PRODUCT_DELETE_TEMPLATE(230, "删除商家商品（商家id：{%s}，标品id：{%s}）"),
    STORE_PRODUCT_DELETE_TEMPLATE(240, "删除店铺商品（店铺商品id：{%s}，标品id：{%s}）"),
    MERCHANT_PRODUCT_CANSALE_TEMPLATE(250, "设置商家商品（商家id：{%s}，标品id：{%s}）的可售/禁售状态为“{%s}”"),
    STORE_PRODUCT_CANSALE_TEMPLATE(260, "设置店铺商品（店铺商品id：{%s}，标品id：{%s}）的上下架状态为“{%s}”"),
    ;

    private Integer optType;
    private String template;

    OptDescTemplateEnum(Integer optType, String template) {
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
