/*
 * Serializable address lookup holding province, city and region, each as an Integer code paired
 * with a String name.
 */
package com.calvatro.product.model.product;

import java.io.Serializable;

public class ShopAddressCode implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Each code and its name are set by separate setters, so nothing ensures that a cityCode and a
     * cityName match; any leading zeros in a code are lost because it is stored as an Integer.
     */
    private Integer cityCode;
    private String cityName;
    private Integer provinceCode;
    private String provinceName;
    /**
     * All six fields default to null, so a partially filled address is allowed.
     */
    private Integer regionCode;
    private String regionName;

    public Integer getCityCode() {
        return cityCode;
    }

    public void setCityCode(Integer cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Integer provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Integer getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(Integer regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
