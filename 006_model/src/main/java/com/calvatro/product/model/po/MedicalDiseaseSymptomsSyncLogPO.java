/*
 * Extends BasePO with one sync log entry made of three strings, cdss, code and msg, stored as
 * given. No length limit or trimming is applied here, so any cutting down must happen before the
 * setters.
 */
package com.calvatro.product.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class MedicalDiseaseSymptomsSyncLogPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String cdss;
    private String code;
    private String msg;

    public String getCdss() {
        return cdss;
    }

    public void setCdss(String cdss) {
        this.cdss = cdss;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
