/*
 * Data holder for one service item: its own item key plus seven text fields for name, cycle, cycle
 * unit, class, type, employee type and institution type, reached through getters and setters with
 * no checks between them. Every value except the key is a String, so nothing here parses, converts
 * or compares them.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.ProjectBasePO;

public class SpuServiceItemPO extends ProjectBasePO {

    /**
     * This key is a field of its own, declared here and apart from any inherited field, and
     * setting it changes nothing else.
     */
    private Long spuServiceItemId;

    private String serviceName;

    /**
     * The cycle is text, not a number. A value of "3" stays the string "3", so any arithmetic on
     * it must parse it first, and that fails with NumberFormatException on non-numeric text. The
     * unit is kept in its own field and is never combined with the cycle here.
     */
    private String serviceCycle;

    private String serviceCycleUnit;

    private String serviceClass;

    private String serviceType;

    private String serviceEmployeeType;

    private String serviceInstitutionType;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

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

    public Long getSpuServiceItemId() {
        return spuServiceItemId;
    }

    public void setSpuServiceItemId(Long spuServiceItemId) {
        this.spuServiceItemId = spuServiceItemId;
    }
}
