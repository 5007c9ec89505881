/*
 * Names the relationship types between disease, drug, symptom, operation and commodity models,
 * each with a string key. A static set of all keys is built when the class loads, and checkKey
 * tests membership in that set.
 */
package com.calvatro.product.model.enums.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

@ApiModel("图谱关系相关枚举")
public enum RelationShipEnum implements Serializable {


    @ApiModelProperty("疾病 -》 药品关系")
    DISEASE_MODEL_TO_DRUGS_MODEL("disease_to_drugs"),



    @ApiModelProperty("药品 -》症状关系")
    DRUGS_MODEL_TO_SYMPTOM_MODEL("drugs_to_symptom"),


    @ApiModelProperty("药品 -》商品关系")
    DRUGS_MODEL_TO_COMMODITY_MODEL("drugs_to_commodity"),


    @ApiModelProperty("疾病 -》 手术关系")
    DISEASE_MODEL_TO_OPERATION_MODEL("disease_to_operation"),



    @ApiModelProperty("症状 -》药品关系")
    SYMPTOM_TO_DRUGS("symptom_to_drugs"),

    @ApiModelProperty("药品 -》疾病关系")
    DRUGS_MODEL_TO_DISEASE_MODEL("drugs_to_disease"),


    ;
    /**
     * 关系标识
     */
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public static Set<String> getDatas() {
        return datas;
    }

    /**
     * Replaces the whole set, so checkKey then answers against the new set instead of the keys
     * built from the constants.
     */
    public static void setDatas(Set<String> datas) {
        RelationShipEnum.datas = datas;
    }

    private static Set<String> datas = new HashSet<>();

    static {
        for (RelationShipEnum relationShipEnum : RelationShipEnum.values()) {
            datas.add(relationShipEnum.getKey());
        }
    }

    /**
     * @return true 查询到对应标识 false 未找到对应标识
     */
    public static Boolean checkKey(String key) {

        // A HashSet lookup: "drugs_to_symptom" gives true, and an unknown key or null gives false.
        return datas.contains(key);
    }


    RelationShipEnum(String key) {
        this.key = key;
    }

}
