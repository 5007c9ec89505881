/*
 * Pairs string codes for data kinds, listing actions and processing outcomes with descriptions.
 * The static getDescription(String) looks up a description by code, while the instance
 * getDescription() returns the constant's own description.
 */
package com.calvatro.product.model.enums.mp;

import java.util.Objects;

/**
 *
 * 蚂蚁家op传入的数据类型
 */
public enum PopMayiDataEnum {

    MAJOR("MAJOR", "主要信息"),
    EXT("EXT", "扩展信息"),
    UP("UP", "上架"),
    DOWN("DOWN", "下架"),
    PROCESSING("PROCESSING", "执行中"),
    SUCCESS("SUCCESS", "成功"),
    FAIL("FAIL", "失败");

    private String type;

    private String description;


    PopMayiDataEnum(String type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * An exact, case-sensitive match on the code. Both null and unknown codes return null.
     */
    public static String getDescription(String type){
        for(PopMayiDataEnum popMayiDataEnum : PopMayiDataEnum.values()){
            if(Objects.equals(popMayiDataEnum.getType(),type)){
                return popMayiDataEnum.getDescription();
            }
        }
        return null;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
