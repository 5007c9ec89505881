/*
 * Classifies endpoint access by a type string, with NULL as the catch-all result.
 */
package com.calvatro.product.model.enums.common;

import java.util.Objects;

/**
 * 接口访问类型
 */
public enum RequestTypeEnum {
    /**OPEN_API*/
    OPEN_API("openApi", "openAPI"),
    /**INSIDE*/
    INSIDE("inside", "内网滴啊用"),
    /**EXTRA*/
    EXTRA("extra", "前台无需登录"),
    /**EXTRA_LOGIN*/
    EXTRA_LOGIN("extraLogin", "前台需要登录"),
    /**BACK*/
    BACK("back", "后台需要登录"),
    /**NULL*/
    NULL("null", "未匹配到");

    RequestTypeEnum(String type, String comment){
        this.type = type;
        this.comment = comment;
    }

    private String type;
    private String comment;

    /**
     * Matches type exactly and case-sensitively. Null or an unmatched string returns NULL, so the
     * result is never Java null, and the string "null" also maps to NULL.
     */
    public static RequestTypeEnum valueOfType(String type) {
        if (type == null) {
            return NULL;
        }
        for (RequestTypeEnum requestTypeEnum : RequestTypeEnum.values()) {
            if (Objects.equals(requestTypeEnum.type, type)) {
                return requestTypeEnum;
            }
        }
        return NULL;
    }
}
