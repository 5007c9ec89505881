/*
 * Relates master-data file column names to database field names and header text. fieldOfName and
 * descOfName each scan the constants in declaration order and return the value from the first
 * constant whose name matches exactly. Both return null for a null or unknown name. The enum is
 * used only to translate names, so any change to a constant's name or order changes what these
 * lookups return.
 */
package com.calvatro.product.model.enums.mp;

import java.util.Objects;

public enum ProductAttrsDictRelationEnum {
    /**
     * field为数据库字段名, name为中台主数据文件字段名, desc为表头备注
     */
    MEDICAL_PRODUCT_TYPE("medicalProductType", "commodityType", "商品类型"),
    MEDICAL_TYPE("medicalType", "drugType", "药品处方类型"),
    MEDICAL_OTC_TYPE("medicalOtcType", "prescriptionattribute", "处方药属性"),
    MEDICAL_POTION_TYPE("medicalPotionType", "dosageForm", "剂型"),
    CONSUMPTION_UNIT("consumptionUnit","drugTakeUnit","药品单次用量单位"),
    PACKING_UNIT("packingUnit","packingUnit","包装单位"),
    SMALL_DOSE_UNIT("smallDoseUnit","mindosageUnit","最小剂量单位"),
    SMALL_DOSAGE_FORM_UNIT("smallDosageFormUnit","mindosagePackingUnit","最小剂量包装剂型数量单位"),
    SMALL_PACKAGES_UNIT("smallPackagesUnit","mindosagePackingNum","最小剂量包装数量单位"),
    TOTAL_DOSE_UNIT("totalDoseUnit","totaldosageUnit","包装总剂型量单位"),
    TOTAL_PACKAGING_DOSE_UNIT("totalPackagingDoseUnit","totalPackagingDoseUnit","包装总剂量单位"),
    /**
     * The name "drugTakeTimes" is shared by FREQUENCY, INTERVAL_TIME and DAY_FREQUENCY. Because
     * the first match wins, looking up that name always gives "frequency" and FREQUENCY's desc,
     * and the other two constants cannot be reached by name.
     */
    ADMINISTRATION("administration","drugTakeType","药品服用方法"),
    FREQUENCY("frequency","drugTakeTimes","药品服用频次"),
    INTERVAL_TIME("intervalTime","drugTakeTimes","药品用药间隔"),
    DAY_FREQUENCY("dayFrequency","drugTakeTimes","药品服用频次")

    ;
    private String field;

    private String name;

    private String desc;

    ProductAttrsDictRelationEnum(String field, String name, String desc) {
        this.field = field;
        this.name = name;
        this.desc = desc;
    }


    /**
     * 通过info的names的value （中台主数据file字段名）找到对应数据库的field字段名
     * @param name
     * @return
     */
    public static String fieldOfName(String name) {
        if (name == null) {
            return null;
        }
        // Returns as soon as a name matches. Reordering the constants changes the result for any
        // name used by more than one constant.
        for (ProductAttrsDictRelationEnum modelEnum : ProductAttrsDictRelationEnum.values()) {
            if (Objects.equals(modelEnum.name, name)) {
                return modelEnum.field;
            }
        }
        return null;
    }

    /**
     * 通过info的names的value （中台主数据file字段名）找到对应的表头备注
     * @param name
     * @return
     */
    public static String descOfName(String name) {
        if (name == null) {
            return null;
        }
        // Uses the same first-match scan as fieldOfName, so the two methods return the field and
        // the desc of the same constant for a given name.
        for (ProductAttrsDictRelationEnum modelEnum : ProductAttrsDictRelationEnum.values()) {
            if (Objects.equals(modelEnum.name, name)) {
                return modelEnum.desc;
            }
        }
        return null;
    }

    public String getField() {
        return field;
    }

    /**
     * Setters mutate the shared constant. For example, calling setName changes the results of
     * fieldOfName and descOfName for all callers.
     */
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
