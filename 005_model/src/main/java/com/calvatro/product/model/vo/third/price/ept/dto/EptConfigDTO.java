/*
 * Holds one electronic price tag setting as four plain strings, read and written only through
 * getters and setters.
 */
package com.calvatro.product.model.vo.third.price.ept.dto;

/**
 * 电子标签映射配置
 *
 */
public class EptConfigDTO {

    /**
     * 标签名称
     */
    private String eptName;
    /**
     * 是否启用
     */
    private String eptSwitch;
    /**
     * 电子价签的URL
     */
    private String eptUrl;

    /**
     * 电子标签映射
     */
    private String eptMapping;

    public String getEptName() {
        return eptName;
    }

    public void setEptName(String eptName) {
        this.eptName = eptName;
    }

    /**
     * The switch is kept as text rather than a boolean, and this class never interprets it, so any
     * value set comes back unchanged.
     */
    public String getEptSwitch() {
        return eptSwitch;
    }

    public void setEptSwitch(String eptSwitch) {
        this.eptSwitch = eptSwitch;
    }

    public String getEptUrl() {
        return eptUrl;
    }

    public void setEptUrl(String eptUrl) {
        this.eptUrl = eptUrl;
    }

    public String getEptMapping() {
        return eptMapping;
    }

    public void setEptMapping(String eptMapping) {
        this.eptMapping = eptMapping;
    }
}
