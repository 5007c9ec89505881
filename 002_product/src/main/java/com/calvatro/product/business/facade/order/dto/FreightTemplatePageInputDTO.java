/*
 * Query input for freight templates, made up of optional filters on top of what Pagination
 * supplies. Each filter is a wrapper type, so it stays null when the caller does not set it. Both
 * a single merchantId and a merchantIdList are kept, and nothing here decides which one wins when
 * both are set. toString writes out only the scalar filters.
 */
package com.calvatro.product.business.facade.order.dto;

import com.calvatro.soa.Pagination;

import java.io.Serializable;
import java.util.List;

public class FreightTemplatePageInputDTO extends Pagination implements Serializable {

    /**
     * Fixed so that the serialized form stays readable after the class is recompiled.
     */
    private static final long serialVersionUID = 7998140451698092185L;
    //模板名称
    private String name;
    //是否默认(1:是;0:否;)
    private Integer isDft;
    //模板类型(1:基本模板;2:统一模板；)
    private Integer type;
    //计费方式(1:按件计费;2:按重量计费;3:按体积计费;)
    private Integer chargeWay;
    //所属企业编号
    private Long companyId;
    //所属商家编号
    private Long merchantId;

    /**
     * Held apart from the single merchantId and handed back as the same list instance that was
     * set.
     */
    private List<Long> merchantIdList;
    /**
     * 适用类型（1商家 ，2 全局）
     */
    private Integer templateType;
    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIsDft() {
        return isDft;
    }

    public void setIsDft(Integer isDft) {
        this.isDft = isDft;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getChargeWay() {
        return chargeWay;
    }

    public void setChargeWay(Integer chargeWay) {
        this.chargeWay = chargeWay;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getTemplateType() {
        return templateType;
    }

    public void setTemplateType(Integer templateType) {
        this.templateType = templateType;
    }

    /**
     * Leaves out merchantIdList and anything inherited from Pagination, so a log line built from
     * it does not show a merchant list filter.
     */
    @Override
    public String toString() {
        return "FreightTemplatePageInputDTO{" +
                "name='" + name + '\'' +
                ", isDft=" + isDft +
                ", type=" + type +
                ", chargeWay=" + chargeWay +
                ", companyId=" + companyId +
                ", merchantId=" + merchantId +
                ", templateType=" + templateType +
                '}';
    }
}
