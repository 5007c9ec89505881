// Stand-in for the maker's area settings: one area (country, province, city, district) with its code and its parent's code.
package com.calvatro.project.support.config.area;

import java.io.Serializable;

public class Area implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer code;

    private String name;

    private Integer parentCode;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getParentCode() {
        return parentCode;
    }

    public void setParentCode(Integer parentCode) {
        this.parentCode = parentCode;
    }
}
