package com.calvatro.product.business.utils;

import java.io.Serializable;

/**
 * One accepted language: its locale value (such as zh_CN), its display name, and whether it is
 * the current one (1) or not (0).
 */
public class LangVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String value;

    private String name;

    private Integer checked;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getChecked() {
        return checked;
    }

    public void setChecked(Integer checked) {
        this.checked = checked;
    }
}
