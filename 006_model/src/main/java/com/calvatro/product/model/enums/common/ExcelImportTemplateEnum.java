/*
 * Holds Excel import templates that map each column header to a field name, each with a short
 * description.
 */
package com.calvatro.product.model.enums.common;

public enum ExcelImportTemplateEnum {

    /**
     * The template is a single-quoted, JSON-like array of one-entry objects, each going from
     * header text to a property name.
     */
    MP_OUT_MAPPING_TEMPLATE("[{'*店铺编码':'storeCode'},{'*商品编码':'mpCode'},{'*客户编码':'customerCode'},{'*客户外部商品编码':'outMpCode'}]", "客户外部商品映射导入模板"),
    IM_INVENTORY_TEMPLATE("[{'商品名称':'merchantProductName'},{'商品编码*':'merchantProductCode'},{'系统库存':'stockNum'},{'实盘数量*':'inventoryStockNum'}{'单位':'measurementUnit'}]", "盘点导入模板");

    private String template;
    private String desc;

    ExcelImportTemplateEnum(String template, String desc) {
        this.template = template;
        this.desc = desc;
    }

    public String getTemplate() {
        return template;
    }

    public String getDesc() {
        return desc;
    }
}
