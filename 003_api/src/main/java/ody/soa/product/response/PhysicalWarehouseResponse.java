/*
 * Flat serializable description of one warehouse: region codes with their display names, three
 * kinds of warehouse code, type and merchant, contact and address text, and status fields. It does
 * no lookups or validation. Each setter stores its argument as given, and every field is an object
 * type that stays null until set.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class PhysicalWarehouseResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The four region codes are Long values, and their names are separate strings further down.
     * Nothing ties a code to its name, so a producer that updates one must update the other
     * itself.
     */
    private Long provinceCode;
    private Long districtCode;
    private Long countryCode;
    private Long cityCode;
    private String cityCodeName;
    private String countryCodeName;
    private String districtCodeName;
    private String provinceCodeName;
    /**
     * warehouseCode, outWarehouseCode and physicalWarehouseCode are three independent strings;
     * none is derived from another here.
     */
    private String warehouseCode;
    private String outWarehouseCode;
    private String physicalWarehouseCode;
    /**
     * Integer code whose allowed values are not constrained here; any Integer, including null, is
     * accepted.
     */
    private Integer warehouseType;
    private Long merchantId;
    private String warehouseName;
    private String warehouseRemark;
    /**
     * An Integer flag rather than a Boolean, so any integer value can be stored, and null is
     * distinct from 0.
     */
    private Integer costPriceFlag;
    private String address;
    /**
     * Contact name and mobile are plain strings, with no format check on the number.
     */
    private String warehouseContacter;
    private String warehouseContacterMobile;
    /**
     * Boolean availability, while isDeleted below is an Integer; the two status fields use
     * different types and must be read accordingly.
     */
    private Boolean isAvailable;
    /**
     * Stored and returned unchanged; no code here increments or compares it.
     */
    private Integer versionNo;
    private String sysSource;
    /**
     * Integer, not Boolean, so it can hold any integer code, and null when unset.
     */
    private Integer isDeleted;

    public Long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public Long getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(Long districtCode) {
        this.districtCode = districtCode;
    }

    public Long getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(Long countryCode) {
        this.countryCode = countryCode;
    }

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCodeName() {
        return cityCodeName;
    }

    public void setCityCodeName(String cityCodeName) {
        this.cityCodeName = cityCodeName;
    }

    public String getCountryCodeName() {
        return countryCodeName;
    }

    public void setCountryCodeName(String countryCodeName) {
        this.countryCodeName = countryCodeName;
    }

    public String getDistrictCodeName() {
        return districtCodeName;
    }

    public void setDistrictCodeName(String districtCodeName) {
        this.districtCodeName = districtCodeName;
    }

    public String getProvinceCodeName() {
        return provinceCodeName;
    }

    public void setProvinceCodeName(String provinceCodeName) {
        this.provinceCodeName = provinceCodeName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    public void setOutWarehouseCode(String outWarehouseCode) {
        this.outWarehouseCode = outWarehouseCode;
    }

    public String getPhysicalWarehouseCode() {
        return physicalWarehouseCode;
    }

    public void setPhysicalWarehouseCode(String physicalWarehouseCode) {
        this.physicalWarehouseCode = physicalWarehouseCode;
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

    /**
     * Because the getter is getIsAvailable, JavaBeans introspection such as Spring BeanUtils sees
     * a property named isAvailable. Renaming this pair changes the property name that name-based
     * copying and mapping match on.
     */
    public Boolean getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public String getSysSource() {
        return sysSource;
    }

    public void setSysSource(String sysSource) {
        this.sysSource = sysSource;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
