/*
 * Carries one merchant's automatic audit whitelist rule between layers as plain fields with
 * getters and setters and no logic of its own. It extends BasePO, so it also holds whatever fields
 * that base declares. Some values come in both a single and a list form (merchantId and
 * merchantIdList, objRef and objRefs), and nothing in the class ties either pair together.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class MpAuditWhiteVO extends BasePO {

    @ApiModelProperty(value = "商家ID")
    private Long merchantId;

    @ApiModelProperty(value = "规则编码")
    private String ruleCode;

    @ApiModelProperty(value = "规则名称")
    private String ruleName;

    /**
     * Only codes 0 and 1 are described, and the stated default is not applied here, so a new
     * instance leaves this field null until it is set.
     */
    @ApiModelProperty(value = "类型：0-商品审核；1-上下架审核  默认商品审核")
    private Integer type;

    @ApiModelProperty(value = "优先级，数字越大，优先级越高")
    private Integer priorityLevel;

    /**
     * The default of 2 named in the description is not set by this class, so the field starts as
     * null.
     */
    @ApiModelProperty(value = "自动审核状态：0 预审核；1-待审核；2-审核通过；3-审核不通过；4.永久下架；默认2 审核通过")
    private Integer merchantProductStatus;

    /**
     * Says whether the ids in objRef and objRefs point at categories (1) or brands (2).
     */
    @ApiModelProperty(value = "对应类型：1-类目；2-品牌")
    private Integer objType;

    /**
     * The getter and setter hand over this list itself without copying it, so a change made
     * through either side is seen by the other.
     */
    @ApiModelProperty(value = "对象id集合")
    private List<Long> objRefs;

    @ApiModelProperty(value = "对象id")
    private Long objRef;

    /**
     * Decides whether the objects named by objType and objRefs are matched (1) or excluded (0) by
     * the rule.
     */
    @ApiModelProperty(value = "规则类型：1-包含；0-不包含")
    private Integer includeType;

    /**
     * A boxed Boolean, so null (never set) is a third state distinct from false.
     */
    @ApiModelProperty(value = "是否选中")
    private Boolean checked;

    @ApiModelProperty(value = "类目名称")
    private String fullNamePath;

    @ApiModelProperty(value = "商家编码")
    private String merchantCode;

    /**
     * Kept apart from merchantId, so a caller may fill either one or both.
     */
    @ApiModelProperty(value = "商家id集合")
    private List<Long> merchantIdList;

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getFullNamePath() {
        return fullNamePath;
    }

    public void setFullNamePath(String fullNamePath) {
        this.fullNamePath = fullNamePath;
    }

    public Long getObjRef() {
        return objRef;
    }

    public void setObjRef(Long objRef) {
        this.objRef = objRef;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public List<Long> getObjRefs() {
        return objRefs;
    }

    public void setObjRefs(List<Long> objRefs) {
        this.objRefs = objRefs;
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

    public Integer getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(Integer priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public Integer getMerchantProductStatus() {
        return merchantProductStatus;
    }

    public void setMerchantProductStatus(Integer merchantProductStatus) {
        this.merchantProductStatus = merchantProductStatus;
    }

    public Integer getObjType() {
        return objType;
    }

    public void setObjType(Integer objType) {
        this.objType = objType;
    }

    public Integer getIncludeType() {
        return includeType;
    }

    public void setIncludeType(Integer includeType) {
        this.includeType = includeType;
    }

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }
}
