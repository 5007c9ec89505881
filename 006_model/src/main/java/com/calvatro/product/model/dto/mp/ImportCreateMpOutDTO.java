/*
 * Serializable result of an import: failure and success counts, a status, and the name and path of
 * a failure file, all set and read through plain accessors.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class ImportCreateMpOutDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String failFileName;
    private String failFilePath;
    /**
     * failNum and successNum are set independently and nothing here keeps a total. Adding them
     * throws NullPointerException on unboxing when either is null, while 3 and 7 give 10.
     */
    private Integer failNum;
    private Integer status;
    private Integer successNum;

    public String getFailFileName() {
        return failFileName;
    }

    public void setFailFileName(String failFileName) {
        this.failFileName = failFileName;
    }

    public String getFailFilePath() {
        return failFilePath;
    }

    public void setFailFilePath(String failFilePath) {
        this.failFilePath = failFilePath;
    }

    public Integer getFailNum() {
        return failNum;
    }

    public void setFailNum(Integer failNum) {
        this.failNum = failNum;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(Integer successNum) {
        this.successNum = successNum;
    }
}
