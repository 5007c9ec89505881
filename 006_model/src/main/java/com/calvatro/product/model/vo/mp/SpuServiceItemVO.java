/*
 * Describes one service-type product at spu level: its id, name, cycle with unit, category, type,
 * provider occupation and institution categories, and a deleted flag. Swagger annotations document
 * each field for the API. The class only stores values, and no accessor validates or converts
 * anything.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes it, and instances serialized before the change then fail to
 * read.
 */
@ApiModel("服务商品spu信息")
public class SpuServiceItemVO implements Serializable {

    @ApiModelProperty("主数据spuId#pk")
    private Long spuServiceItemId;
    /**
     * 服务名称
     */
    @ApiModelProperty("服务名称")
    private String serviceName;
    /**
     * 服务周期
     */
    @ApiModelProperty("服务周期")
    private String serviceCycle;
    /**
     * 服务周期单位
     */
    @ApiModelProperty("服务周期单位")
    private String serviceCycleUnit;
    /**
     * 服务类目
     */
    @ApiModelProperty("服务类目")
    private String serviceClass;
    /**
     * 服务类型
     */
    @ApiModelProperty("服务类型")
    private String serviceType;
    /**
     * 服务提供职业类别
     */
    @ApiModelProperty("服务提供职业类别")
    private String serviceEmployeeType;
    /**
     * 服务提供机构类别
     */
    @ApiModelProperty("服务提供机构类别")
    private String serviceInstitutionType;

    /**
     * 是否删除 0-否 1-是
     */
    @ApiModelProperty("是否删除 0-否 1-是")
    private Integer isDeleted;


    public Long getSpuServiceItemId() {
        return spuServiceItemId;
    }

    public void setSpuServiceItemId(Long spuServiceItemId) {
        this.spuServiceItemId = spuServiceItemId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Cycle and its unit live in separate string fields. A serviceCycle value has no meaning
     * without serviceCycleUnit, and nothing here parses either one.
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
     * The field comment gives 0 for not deleted and 1 for deleted, but the type is a boxed
     * Integer, so null is possible. Compare in a null-safe way, such as
     * Integer.valueOf(1).equals(getIsDeleted()), rather than unboxing.
     */
    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
