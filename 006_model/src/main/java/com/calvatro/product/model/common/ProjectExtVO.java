/*
 * Serializable carrier for five generic String slots, extField1 through extField5, each read and
 * written through its own plain accessor. The class gives the slots no fixed meaning and no
 * validation, so any of them may be null or empty. The code that fills them decides what each one
 * holds.
 */
package com.calvatro.product.model.common;

import java.io.Serializable;

public class ProjectExtVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String extField1;

    private String extField2;

    private String extField3;

    private String extField4;

    private String extField5;

    public String getExtField1() {
        return extField1;
    }

    public void setExtField1(String extField1) {
        this.extField1 = extField1;
    }

    public String getExtField2() {
        return extField2;
    }

    public void setExtField2(String extField2) {
        this.extField2 = extField2;
    }

    public String getExtField3() {
        return extField3;
    }

    public void setExtField3(String extField3) {
        this.extField3 = extField3;
    }

    public String getExtField4() {
        return extField4;
    }

    public void setExtField4(String extField4) {
        this.extField4 = extField4;
    }

    public String getExtField5() {
        return extField5;
    }

    public void setExtField5(String extField5) {
        this.extField5 = extField5;
    }
}
