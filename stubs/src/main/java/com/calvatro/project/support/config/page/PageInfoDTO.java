// Stand-in for the maker's page settings: a setting to write (key, value, note, sort) in this program's pool.
package com.calvatro.project.support.config.page;

import java.io.Serializable;

public class PageInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;

    private String value;

    private String note;

    private Integer sort;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
