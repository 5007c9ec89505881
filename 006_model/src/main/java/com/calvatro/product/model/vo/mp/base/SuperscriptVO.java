/*
 * Combines code, name, description, displayType, priority and two icon urls with a validity
 * window, an interval setting, a companyId and paging values. All fifteen fields start null, and
 * the setters take values without checks.
 */
package com.calvatro.product.model.vo.mp.base;

import java.io.Serializable;
import java.util.Date;

public class SuperscriptVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long companyId;
    private Integer currentPage;
    private Long id;
    /**
     * java.util.Date is mutable, and the setters and getters pass the same object along. Changing
     * a Date after setting it, or changing one returned by a getter, therefore changes this bean's
     * value too.
     */
    private Date intervalTime;
    /**
     * intervalType and intervalTime are set independently; nothing here checks that one is present
     * when the other is.
     */
    private Integer intervalType;
    private Integer itemsPerPage;
    /**
     * validFrom and validTo are not checked against each other, so a window whose end comes before
     * its start is accepted; either may also be null.
     */
    private Date validFrom;
    private Date validTo;
    private String code;
    private String name;
    private Integer displayType;
    /**
     * Boxed Integer that is null when unset; this class does not sort or compare by it.
     */
    private Integer priority;
    private String iconUrl;
    /**
     * A second icon url beside iconUrl; neither falls back to the other here.
     */
    private String iconUrlLan2;
    private String description;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(Date intervalTime) {
        this.intervalTime = intervalTime;
    }

    public Integer getIntervalType() {
        return intervalType;
    }

    public void setIntervalType(Integer intervalType) {
        this.intervalType = intervalType;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
