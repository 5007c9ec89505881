package com.calvatro.product.model.vo.mp.base;

import java.io.Serializable;

public class ConfigVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String configValue;
    private Integer status;

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
