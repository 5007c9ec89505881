/*
 * Serializable holder for a configuration entry: a key and value with id, edit flag, note and
 * status. It also holds page and limit values, so the same object can describe a paged lookup.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class ConfigDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String configKey;
    private String configValue;
    private Long id;
    private Integer isEdit;
    /**
     * page and limit are independent boxed Integers. Nothing here checks that they are positive or
     * fills a default, so an unset value reads back as null and unboxing it throws
     * NullPointerException.
     */
    private Integer limit;
    private String note;
    private Integer page;
    private Integer status;

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(Integer isEdit) {
        this.isEdit = isEdit;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
