/*
 * Holds the same fields as ConfigPO (key, value, edit flag, note and status) plus a Long configId.
 * Nothing copies values over from a ConfigPO automatically; each field is set one at a time.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

public class ConfigRecordPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * configId may be null, and nothing here checks it against configKey.
     */
    private Long configId;
    private String configKey;
    private String configValue;
    private Integer isEdit;
    private String note;
    private Integer status;

    public Long getConfigId() {
        return configId;
    }

    public void setConfigId(Long configId) {
        this.configId = configId;
    }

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

    public Integer getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(Integer isEdit) {
        this.isEdit = isEdit;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
