/*
 * Defines a superscript entry by code and name, with a display type, a priority, two icon URLs, a
 * validity window, a description and a deletion flag. The class applies no rules to these values
 * and only stores what it is given.
 */
package com.calvatro.product.model.po.mp.base;

import java.util.Date;

import com.calvatro.project.support.base.model.BasePO;

public class SuperscriptPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    private Integer displayType;
    /**
     * A nullable Integer with no default supplied here, so any ordering by priority must decide
     * where null values fall.
     */
    private Integer priority;
    private String iconUrl;
    private String iconUrlLan2;
    /**
     * Date is mutable and is returned by reference, so changing the object obtained from
     * getValidFrom or getValidTo also changes this record. The setters do not check that validFrom
     * comes before validTo, and either one may be null.
     */
    private Date validFrom;
    private Date validTo;
    private String description;
    /**
     * Integer here, but Long in ProductReminderConfigPO.
     */
    private Integer isDeleted;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getDisplayType() {
        return displayType;
    }

    public void setDisplayType(Integer displayType) {
        this.displayType = displayType;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrlLan2() {
        return iconUrlLan2;
    }

    public void setIconUrlLan2(String iconUrlLan2) {
        this.iconUrlLan2 = iconUrlLan2;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public Date getValidTo() {
        return validTo;
    }

    public void setValidTo(Date validTo) {
        this.validTo = validTo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
