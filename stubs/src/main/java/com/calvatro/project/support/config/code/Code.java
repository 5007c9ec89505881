// Stand-in for the maker's settings framework: one entry (code and display name) of a configured code list.
package com.calvatro.project.support.config.code;

import java.io.Serializable;

public class Code implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String name;

    public Code() {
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
}
