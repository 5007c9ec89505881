/*
 * Dictionary of allowed values for product attribute fields. Each constant ties a camelCase field
 * name to one value string and its display text. fieldOfList gathers all options of one field; for
 * example, "canSale" yields can_sale_0 ("0") and can_sale_1 ("1").
 */
package com.calvatro.product.model.enums.mp;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Objects;

/**
 * 商品属性字典：字段名、取值及描述
 */
public enum ProductAttrsDictEnum {


    /**
     * Values are Strings such as "0" and "1", so numeric column values must be converted to
     * strings before they are compared.
     */
    medical_ephedrine_0("medicalEphedrine", "0", "否"),
    medical_ephedrine_1("medicalEphedrine", "1", "是"),
    medical_antibiotics_0("medicalAntibiotics", "0", "否"),
    medical_antibiotics_1("medicalAntibiotics", "1", "是"),
    medical_abortion_0("medicalAbortion", "0", "否"),
    medical_abortion_1("medicalAbortion", "1", "是"),
    medical_medicare_0("medicalMedicare", "0", "否"),
    medical_medicare_1("medicalMedicare", "1", "是"),


    healthcare_flag_0("healthcareFlag", "0", "否"),
    healthcare_flag_1("healthcareFlag", "1", "是"),
    can_sale_0("canSale", "0", "下架"),
    can_sale_1("canSale", "1", "上架"),
    type_of_product_0("typeOfProduct", "0", "普通商品"),
    type_of_product_4("typeOfProduct", "4", "组合商品"),



    custom_media_flag_0("customMediaFlag", "0", "否"),
    custom_media_flag_1("customMediaFlag", "1", "是"),


    type_1("type", "1", "常规商品"),
    type_31("type", "31", "称重商品"),
    type_32("type", "32", "餐饮商品"),
    type_33("type", "33", "电子礼品卡"),
    type_34("type", "34", "实体礼品卡"),
    type_35("type", "35", "电子提货卡"),
    type_36("type", "36", "实体提货卡"),
    type_37("type", "37", "服务"),
    type_38("type", "38", "医药");
    /**
     * The fields are not final and have setters. A setter changes the single shared constant, so
     * every caller sees the change for the rest of the process.
     */
    private String field;

    private String type;

    private String desc;


    ProductAttrsDictEnum(String field, String type, String desc) {
        this.field = field;
        this.type = type;
        this.desc = desc;
    }

    /**
     * A null field returns null, while an unknown field returns an empty list. Matches come back
     * in declaration order.
     */
    public static List<ProductAttrsDictEnum> fieldOfList(String field) {
        List<ProductAttrsDictEnum> attrs = Lists.newArrayList();
        if (field == null) {
            return null;
        }
        for (ProductAttrsDictEnum modelEnum : ProductAttrsDictEnum.values()) {
            // Exact, case-sensitive comparison. For example, "typeOfProduct" returns only
            // type_of_product_0 and type_of_product_4, and "type" returns the nine entries from
            // type_1 to type_38.
            if (Objects.equals(modelEnum.field, field)) {
                attrs.add(modelEnum);
            }
        }
        return attrs;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
