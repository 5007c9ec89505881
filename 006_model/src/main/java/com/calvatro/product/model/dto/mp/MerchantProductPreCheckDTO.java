/*
 * Holds one pre-check row: an id, an mpId, a count in num, and the orgCode, orgName, orgType and
 * thirdOrgCode of an organization. Each getter returns its field and each setter stores its
 * argument with no checks. Every field therefore starts null and may stay null, so callers must
 * test num and orgType before unboxing them.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class MerchantProductPreCheckDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long mpId;
    /**
     * This is a boxed Integer, so reading it into an int while it is unset throws
     * NullPointerException.
     */
    private Integer num;
    private String orgCode;
    private String orgName;
    private Integer orgType;
    private String thirdOrgCode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public String getThirdOrgCode() {
        return thirdOrgCode;
    }

    public void setThirdOrgCode(String thirdOrgCode) {
        this.thirdOrgCode = thirdOrgCode;
    }
}
