/*
 * Describes an audit rule entry for a merchant: its id, merchantId, the merchantProductStatus it
 * refers to, a priorityLevel, a ruleCode and ruleName, and a type. The class holds no logic. Each
 * accessor passes its field through unchanged, so no range is enforced here and any boxed field
 * can be null.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class MpAuditManageDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long merchantId;
    private Integer merchantProductStatus;
    /**
     * The value is stored as given. This class neither sorts entries by it nor checks its range,
     * and it does not reject two entries that share the same level.
     */
    private Integer priorityLevel;
    private String ruleCode;
    private String ruleName;
    private Integer type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getMerchantProductStatus() {
        return merchantProductStatus;
    }

    public void setMerchantProductStatus(Integer merchantProductStatus) {
        this.merchantProductStatus = merchantProductStatus;
    }

    public Integer getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(Integer priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public String getRuleCode() {
        return ruleCode;
    }

    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
