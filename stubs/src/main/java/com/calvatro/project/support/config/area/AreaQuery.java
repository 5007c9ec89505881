// Stand-in for the maker's area settings: which areas to look up, by one code or by several.
package com.calvatro.project.support.config.area;

public class AreaQuery {

    private Integer code;

    private Integer[] codes;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer[] getCodes() {
        return codes;
    }

    public void setCodes(Integer[] codes) {
        this.codes = codes;
    }
}
