/*
 * Maps audit status numbers 0 to 3 to display names. The static getName(Integer) scans the
 * constants and is separate from the instance getName().
 */
package com.calvatro.product.model.enums.operation;

import java.util.Objects;

public enum AuditStatusEnum {

    TO_AUDIT(0,"待审核"),
    AUDITING(1,"审核中"),
    AUDIT_PASSED(2,"审核通过"),
    AUDIT_REJECT(3,"审核驳回"),
    ;

    private Integer status;
    private String name;

    public static String getName(Integer status) {
        if (status == null) {
            return null;
        }
        for(AuditStatusEnum statusEnum:AuditStatusEnum.values()){
             // Objects.equals compares the boxed Integers without unboxing, and a status outside 0
             // to 3 falls through to null.
             if (Objects.equals(statusEnum.getStatus(),status)) {
                 return statusEnum.getName();
             }
        }
        return null;
    }

    AuditStatusEnum(Integer status, String name) {
        this.status = status;
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }
}
