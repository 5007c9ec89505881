/*
 * Extends the merchant brand record with display and query fields: brand name, logo url, owner,
 * merchant name and code, a creation time range, a list of ids, a status name and three audit
 * counts. Most members are plain accessors. The status name getter is the one derived value, and
 * it looks the name up through DictUtils from the inherited status whenever that status is set.
 * Unknown JSON properties are ignored when the class is deserialized.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.db.annotation.Transient;
import com.calvatro.product.model.po.mp.MerchantBrandPO;
import com.calvatro.project.support.cache.DictUtils;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantBrandVO extends MerchantBrandPO {

    private static final long serialVersionUID = 8971696171140141623L;

    @ApiModelProperty(value = "品牌名称")
    private String brandName;

    private String nameLan2;

    @ApiModelProperty(value = "品牌log")
    private String logUrl;

    @ApiModelProperty(value = "品牌拥有人")
    private String owner;

    @ApiModelProperty(value = "商家名称")
    private String merchantName;

    @ApiModelProperty(value = "商家编码")
    private String merchantCode;

    /**
     * The time range bounds are kept as Strings, so their format is whatever the caller sends;
     * nothing here parses them.
     */
    @ApiModelProperty(value = "申请时间开始")
    private String createTimeStart;

    @ApiModelProperty(value = "申请时间开始")
    private String createTimeEnd;

    /**
     * A list of brand qualification application ids, for acting on several applications at once;
     * null and empty lists are passed through unchanged.
     */
    @ApiModelProperty(value = "品牌资质申请ids")
    private List<Long> ids;

    private String statusName;

    /**
     * The three counts carry the project's Transient annotation, which the other added fields do
     * not.
     */
    @ApiModelProperty(value = "所有待审核的数量")
    @Transient
    private Integer countWaitAudit;
    @ApiModelProperty(value = "所有审核通过的数量")
    @Transient
    private Integer countApplyAudit;
    @ApiModelProperty(value = "所有拒绝的数量")
    @Transient
    private Integer countRefuseAudit;
    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getCreateTimeStart() {
        return createTimeStart;
    }

    public void setCreateTimeStart(String createTimeStart) {
        this.createTimeStart = createTimeStart;
    }

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getNameLan2() {
        return nameLan2;
    }

    public void setNameLan2(String nameLan2) {
        this.nameLan2 = nameLan2;
    }

    /**
     * When the inherited status is non-null, the result comes from DictUtils.getName with the
     * AUDIT_STATUS dictionary and that status, and any value given to setStatusName is ignored.
     * Only when status is null does the stored statusName come back. For example, with status set,
     * calling setStatusName("x") still leaves this getter returning the dictionary name.
     */
    public String getStatusName() {
        if(this.getStatus()!=null){
            return DictUtils.getName("AUDIT_STATUS", this.getStatus());
        }
        return statusName;
    }

    /**
     * The stored value takes effect only while the inherited status is null; see getStatusName.
     */
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public Integer getCountWaitAudit() {
        return countWaitAudit;
    }

    public void setCountWaitAudit(Integer countWaitAudit) {
        this.countWaitAudit = countWaitAudit;
    }

    public Integer getCountApplyAudit() {
        return countApplyAudit;
    }

    public void setCountApplyAudit(Integer countApplyAudit) {
        this.countApplyAudit = countApplyAudit;
    }

    public Integer getCountRefuseAudit() {
        return countRefuseAudit;
    }

    public void setCountRefuseAudit(Integer countRefuseAudit) {
        this.countRefuseAudit = countRefuseAudit;
    }
}
