/*
 * Links each medical-product dictionary key, written in snake_case, to the camelCase product field
 * it fills and to a Chinese label, so dictionary values can be placed onto product data by key.
 * Every constant exposes setters. Because each constant is one shared instance, a setter call
 * changes that value for every user in the process.
 */
package com.calvatro.product.model.enums.mp;

public enum  ProductDictRelationEnum {

    MEDICAL_PRODUCT_TYPE("medical_product_type", "commodityType","商品类型"),
    MEDICAL_TYPE("medical_type", "drugType","药品类型"),
    MEDICAL_OTC_TYPE("medical_otc_type","prescriptionattribute","处方药属性"),
    MEDICAL_POTION_TYPE("medical_potion_type","dosageForm","剂型"),
    CONSUMPTION_UNIT("consumption_unit","drugTakeUnit","药品单次用量单位"),
    PACKING_UNIT("packing_unit","packingUnit","包装单位"),
    SMALL_DOSE_UNIT("small_dose_unit","mindosageUnit","最小剂量单位"),
    SMALL_DOSAGE_FORM_UNIT("small_dosage_form_unit","mindosagePackingUnit","最小剂量包装剂型数量单位"),
    SMALL_PACKAGES_UNIT("small_packages_unit","mindosagePackingNum","最小剂量包装数量单位"),
    TOTAL_DOSE_UNIT("total_dose_unit","totaldosageUnit","包装总剂型量单位"),
    TOTAL_PACKAGING_DOSE_UNIT("total_packaging_dose_unit","totalPackagingDoseUnit","包装总剂量单位"),
    ADMINISTRATION("administration","drugTakeType","药品服用方法"),
    FREQUENCY("frequency","drugTakeTimes","药品服用频次"),
    /**
     * FREQUENCY, INTERVAL_TIME and DAY_FREQUENCY all map to drugTakeTimes, so a lookup by field
     * name finds three candidates.
     */
    INTERVAL_TIME("interval_time","drugTakeTimes","药品用药间隔"),
    DAY_FREQUENCY("day_frequency","drugTakeTimes","药品服用频次"),
    ;
    /**
     * Arguments run dictionary key, then product field name, then label.
     */
    ProductDictRelationEnum(String field, String name,  String desc){
        this.field = field;
        this.name = name;
        this.desc = desc;
    }

    private String field;

    private String name;

    private String desc;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
