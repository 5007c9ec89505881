/*
 * Carries one service item attached to a product as plain fields with getters and setters and no
 * logic beyond assignment. Because it extends BasePO, it also carries whatever that base class
 * declares. Each value, including the id, is an independent field that callers can read and write
 * in any order, and nothing ties one field to another.
 */
package com.calvatro.product.model.dto;

import com.calvatro.product.model.common.BasePO;

/**
 * @description: 服务项
 **/
public class SpuServiceItemDTO extends BasePO {
    /**
     * 服务项ID
     */
    private Long spuServiceItemId;



    /**
     *服务项名称
     */
    private String serviceName;

    /**
     * 服务周期
     */
    private String serviceCycle;

    /**
     * 服务周期单位
     */
    private String serviceCycleUnit;

    /**
     * 服务分类
     */
    private String serviceClass;

    /**
     * 服务分类名称
     */
    private String serviceClassName;


    /**
     * 服务类型
     */
    private String serviceType;

    /**
     * 人员类型
     */
    private String serviceEmployeeType;

    /**
     * 机构类型
     */
    private String serviceInstitutionType;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Cycle length and its unit are separate Strings, so interpreting the value takes both
     * getServiceCycle and getServiceCycleUnit; neither is parsed here.
     */
    public String getServiceCycle() {
        return serviceCycle;
    }

    public void setServiceCycle(String serviceCycle) {
        this.serviceCycle = serviceCycle;
    }

    public String getServiceCycleUnit() {
        return serviceCycleUnit;
    }

    public void setServiceCycleUnit(String serviceCycleUnit) {
        this.serviceCycleUnit = serviceCycleUnit;
    }

    /**
     * The class code and serviceClassName are stored apart; setting one never updates the other,
     * so they agree only if the caller sets both.
     */
    public String getServiceClass() {
        return serviceClass;
    }

    public void setServiceClass(String serviceClass) {
        this.serviceClass = serviceClass;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceEmployeeType() {
        return serviceEmployeeType;
    }

    public void setServiceEmployeeType(String serviceEmployeeType) {
        this.serviceEmployeeType = serviceEmployeeType;
    }

    public String getServiceInstitutionType() {
        return serviceInstitutionType;
    }

    public void setServiceInstitutionType(String serviceInstitutionType) {
        this.serviceInstitutionType = serviceInstitutionType;
    }

    /**
     * Returns null until setSpuServiceItemId stores a value, since a Long field starts as null.
     */
    public Long getSpuServiceItemId() {
        return spuServiceItemId;
    }

    public void setSpuServiceItemId(Long spuServiceItemId) {
        this.spuServiceItemId = spuServiceItemId;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }
}
