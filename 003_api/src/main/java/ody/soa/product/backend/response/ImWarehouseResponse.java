/*
 * Serializable bean that describes one warehouse record. It holds an id and three warehouse codes,
 * a type, a merchant id, a name and remark, and a cost price flag. It also holds four region codes
 * with a free-text address, a contact name and mobile, an availability flag, a version number, an
 * assign value and a source string. Every accessor is a plain get or set of the matching field
 * with no conversion or check. Every field is a boxed or reference type, so any of them can be
 * null.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;

public class ImWarehouseResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id is a boxed Long, so it reads as null until it is set.
     */
    private Long id;
    /**
     * warehouseCode, physicalWarehouseCode and outWarehouseCode are three independent strings, and
     * nothing here derives one from another.
     */
    private String warehouseCode;
    private String physicalWarehouseCode;
    private String outWarehouseCode;
    /**
     * warehouseType and costPriceFlag are Integers whose allowed values are not defined in this
     * class.
     */
    private Integer warehouseType;
    private Long merchantId;
    private String warehouseName;
    private String warehouseRemark;
    private Integer costPriceFlag;
    /**
     * The country, province, city and district codes are Longs kept apart from the address string.
     * The class does not check that they form a consistent hierarchy.
     */
    private Long countryCode;
    private Long provinceCode;
    private Long cityCode;
    private Long districtCode;
    private String address;
    private String warehouseContacter;
    /**
     * The contact mobile is a String with no format check.
     */
    private String warehouseContacterMobile;
    /**
     * available is a Boolean, unlike the Integer flags in this file. Its getter is getAvailable
     * rather than isAvailable, so JavaBeans introspection reports it as the property available.
     */
    private Boolean available;
    /**
     * versionNo is only stored here and is never incremented or compared.
     */
    private Integer versionNo;
    /**
     * assignValue and sysSource are stored as given, with no range or format check.
     */
    private Integer assignValue;
    private String sysSource;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getPhysicalWarehouseCode() {
        return physicalWarehouseCode;
    }

    public void setPhysicalWarehouseCode(String physicalWarehouseCode) {
        this.physicalWarehouseCode = physicalWarehouseCode;
    }

    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    public void setOutWarehouseCode(String outWarehouseCode) {
        this.outWarehouseCode = outWarehouseCode;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseRemark() {
        return warehouseRemark;
    }

    public void setWarehouseRemark(String warehouseRemark) {
        this.warehouseRemark = warehouseRemark;
    }

    public Integer getCostPriceFlag() {
        return costPriceFlag;
    }

    public void setCostPriceFlag(Integer costPriceFlag) {
        this.costPriceFlag = costPriceFlag;
    }

    public Long getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(Long countryCode) {
        this.countryCode = countryCode;
    }

    public Long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public Long getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(Long districtCode) {
        this.districtCode = districtCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWarehouseContacter() {
        return warehouseContacter;
    }

    public void setWarehouseContacter(String warehouseContacter) {
        this.warehouseContacter = warehouseContacter;
    }

    public String getWarehouseContacterMobile() {
        return warehouseContacterMobile;
    }

    public void setWarehouseContacterMobile(String warehouseContacterMobile) {
        this.warehouseContacterMobile = warehouseContacterMobile;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public Integer getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(Integer assignValue) {
        this.assignValue = assignValue;
    }

    public String getSysSource() {
        return sysSource;
    }

    public void setSysSource(String sysSource) {
        this.sysSource = sysSource;
    }
}
