/*
 * Mutable description of a physical warehouse: code, name, street address, region codes at
 * country, province, city and district level, and a version number. Each accessor reads or writes
 * one field directly, so nothing ties the region codes to one another or to the address.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;

public class ImPhysicalWarehousePO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String address;
    /**
     * Region codes are held as Long, so leading zeros are lost: a code such as "0101" parsed into
     * this field reads back as 101.
     */
    private Long cityCode;
    private Long countryCode;
    private Long districtCode;
    private Long provinceCode;
    /**
     * Boxed Integer that stays null until set, so callers doing arithmetic on it must handle null
     * first.
     */
    private Integer versionNo;
    private String warehouseCode;
    private String warehouseName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public Long getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(Long countryCode) {
        this.countryCode = countryCode;
    }

    public Long getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(Long districtCode) {
        this.districtCode = districtCode;
    }

    public Long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
