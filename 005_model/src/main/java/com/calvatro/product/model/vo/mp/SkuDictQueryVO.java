/*
 * Carries two strings, dictName and dictValue, as a serializable bean. Setters store them
 * unchanged, so null and empty strings stay distinct and no trimming happens.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class SkuDictQueryVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String dictName;
    private String dictValue;

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }
}
