/*
 * Describes one warehouse row for a paged listing: its id, owning merchant and store, codes,
 * names, type, department, external codes, sync settings and flags. It also holds the warehouse's
 * own location and separate delivery and return locations, each with country, province, city and
 * district codes and contact details. It is a plain serializable holder: values come only through
 * the setters, and no member reads or checks another, so related fields can disagree without
 * error. Every field of StockListRealWarehouseByAreaCodeResponse appears here with the same name
 * and type.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class StockListStoreWarehouseByPageResponse implements Serializable {

    /**
     * Kept at 1L across field changes, so an added field deserializes as null from a stream
     * written before it existed.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Ids are Long wrappers, as are storeId and virtualWarehouseId below, so they read as null
     * when unset.
     */
    private Long id;
    private Long merchantId;
    private String merchantCode;
    /**
     * merchantCode and merchantName sit beside merchantId with no lookup between them; all three
     * hold whatever the filler sets.
     */
    private String merchantName;
    private Long storeId;
    private String warehouseCode;
    private String warehouseName;
    private Integer warehouseType;
    /**
     * Set separately from warehouseType; nothing here derives this string from the Integer, so a
     * caller that changes one must set the other itself.
     */
    private String showWarehouseType;
    private String warehouseRemark;
    private String warehouseContacter;
    private String warehouseContacterMobile;
    /**
     * warehouseAddress and address are two separate String fields; setting one leaves the other
     * unchanged.
     */
    private String warehouseAddress;
    private String outWarehouseCode;
    /**
     * Held beside outWarehouseCode as its own String; neither is checked against the other.
     */
    private String outWarehouseAreaCode;
    /**
     * A free string: no format is parsed or enforced here.
     */
    private String syncRule;
    /**
     * Boolean wrapper, so it may be null. A condition such as if (r.getShowStockSyncBtn()) throws
     * NullPointerException when it was never set, while Boolean.TRUE.equals(...) treats null as
     * false.
     */
    private Boolean showStockSyncBtn;
    /**
     * Integer flag rather than Boolean; like wmsSwitch and isAvailable it takes any Integer or
     * null, and no range is checked.
     */
    private Integer isVirtualWarehouse;
    /**
     * Long here but String in StockGetStoreWarehouseByStoreIdResponse, so a Spring
     * BeanUtils.copyProperties between the two classes skips this field because the types are not
     * assignable.
     */
    private Long virtualWarehouseId;
    /**
     * departmentId and departmentName are stored independently; nothing resolves the name from the
     * id.
     */
    private Long departmentId;
    private String departmentName;
    /**
     * Location codes are Long, so a code with a leading zero, such as 0101, is stored as 101.
     */
    private Long countryCode;
    private Long provinceCode;
    private Long cityCode;
    private Long districtCode;
    private String address;
    /**
     * The deliver- group repeats the location shape, with four region codes, contact, mobile,
     * address and remark, and is filled independently of the warehouse's own location.
     */
    private Long deliverCountryCode;
    private Long deliverProvinceCode;
    private Long deliverCityCode;
    private Long deliverDistrictCode;
    private String deliverContacter;
    /**
     * Mobile numbers stay Strings, so any formatting is kept exactly as set.
     */
    private String deliverContacterMobile;
    private String deliverAddress;
    private String deliverRemark;
    /**
     * The return- group has the same shape as the deliver- group and is likewise set only through
     * its own setters.
     */
    private Long returnCountryCode;
    private Long returnProvinceCode;
    private Long returnCityCode;
    private Long returnDistrictCode;
    private String returnContacter;
    private String returnContacterMobile;
    private String returnAddress;
    private String returnRemark;
    /**
     * Integer switch kept beside wmsSysSourceCode; nothing here requires the code to be set when
     * the switch is, or the reverse.
     */
    private Integer wmsSwitch;
    private String wmsSysSourceCode;
    /**
     * getIsAvailable and setIsAvailable name the bean property isAvailable, so name-based tools
     * pair it only with another isAvailable property, such as the one in
     * StockListRealWarehouseByAreaCodeResponse.
     */
    private Integer isAvailable;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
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

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getShowWarehouseType() {
        return showWarehouseType;
    }

    public void setShowWarehouseType(String showWarehouseType) {
        this.showWarehouseType = showWarehouseType;
    }

    public String getWarehouseRemark() {
        return warehouseRemark;
    }

    public void setWarehouseRemark(String warehouseRemark) {
        this.warehouseRemark = warehouseRemark;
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

    public String getWarehouseAddress() {
        return warehouseAddress;
    }

    public void setWarehouseAddress(String warehouseAddress) {
        this.warehouseAddress = warehouseAddress;
    }

    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    public void setOutWarehouseCode(String outWarehouseCode) {
        this.outWarehouseCode = outWarehouseCode;
    }

    public String getOutWarehouseAreaCode() {
        return outWarehouseAreaCode;
    }

    public void setOutWarehouseAreaCode(String outWarehouseAreaCode) {
        this.outWarehouseAreaCode = outWarehouseAreaCode;
    }

    public String getSyncRule() {
        return syncRule;
    }

    public void setSyncRule(String syncRule) {
        this.syncRule = syncRule;
    }

    public Boolean getShowStockSyncBtn() {
        return showStockSyncBtn;
    }

    public void setShowStockSyncBtn(Boolean showStockSyncBtn) {
        this.showStockSyncBtn = showStockSyncBtn;
    }

    public Integer getIsVirtualWarehouse() {
        return isVirtualWarehouse;
    }

    public void setIsVirtualWarehouse(Integer isVirtualWarehouse) {
        this.isVirtualWarehouse = isVirtualWarehouse;
    }

    public Long getVirtualWarehouseId() {
        return virtualWarehouseId;
    }

    public void setVirtualWarehouseId(Long virtualWarehouseId) {
        this.virtualWarehouseId = virtualWarehouseId;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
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

    public Long getDeliverCountryCode() {
        return deliverCountryCode;
    }

    public void setDeliverCountryCode(Long deliverCountryCode) {
        this.deliverCountryCode = deliverCountryCode;
    }

    public Long getDeliverProvinceCode() {
        return deliverProvinceCode;
    }

    public void setDeliverProvinceCode(Long deliverProvinceCode) {
        this.deliverProvinceCode = deliverProvinceCode;
    }

    public Long getDeliverCityCode() {
        return deliverCityCode;
    }

    public void setDeliverCityCode(Long deliverCityCode) {
        this.deliverCityCode = deliverCityCode;
    }

    public Long getDeliverDistrictCode() {
        return deliverDistrictCode;
    }

    public void setDeliverDistrictCode(Long deliverDistrictCode) {
        this.deliverDistrictCode = deliverDistrictCode;
    }

    public String getDeliverContacter() {
        return deliverContacter;
    }

    public void setDeliverContacter(String deliverContacter) {
        this.deliverContacter = deliverContacter;
    }

    public String getDeliverContacterMobile() {
        return deliverContacterMobile;
    }

    public void setDeliverContacterMobile(String deliverContacterMobile) {
        this.deliverContacterMobile = deliverContacterMobile;
    }

    public String getDeliverAddress() {
        return deliverAddress;
    }

    public void setDeliverAddress(String deliverAddress) {
        this.deliverAddress = deliverAddress;
    }

    public String getDeliverRemark() {
        return deliverRemark;
    }

    public void setDeliverRemark(String deliverRemark) {
        this.deliverRemark = deliverRemark;
    }

    public Long getReturnCountryCode() {
        return returnCountryCode;
    }

    public void setReturnCountryCode(Long returnCountryCode) {
        this.returnCountryCode = returnCountryCode;
    }

    public Long getReturnProvinceCode() {
        return returnProvinceCode;
    }

    public void setReturnProvinceCode(Long returnProvinceCode) {
        this.returnProvinceCode = returnProvinceCode;
    }

    public Long getReturnCityCode() {
        return returnCityCode;
    }

    public void setReturnCityCode(Long returnCityCode) {
        this.returnCityCode = returnCityCode;
    }

    public Long getReturnDistrictCode() {
        return returnDistrictCode;
    }

    public void setReturnDistrictCode(Long returnDistrictCode) {
        this.returnDistrictCode = returnDistrictCode;
    }

    public String getReturnContacter() {
        return returnContacter;
    }

    public void setReturnContacter(String returnContacter) {
        this.returnContacter = returnContacter;
    }

    public String getReturnContacterMobile() {
        return returnContacterMobile;
    }

    public void setReturnContacterMobile(String returnContacterMobile) {
        this.returnContacterMobile = returnContacterMobile;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
    }

    public String getReturnRemark() {
        return returnRemark;
    }

    public void setReturnRemark(String returnRemark) {
        this.returnRemark = returnRemark;
    }

    public Integer getWmsSwitch() {
        return wmsSwitch;
    }

    public void setWmsSwitch(Integer wmsSwitch) {
        this.wmsSwitch = wmsSwitch;
    }

    public String getWmsSysSourceCode() {
        return wmsSysSourceCode;
    }

    public void setWmsSysSourceCode(String wmsSysSourceCode) {
        this.wmsSysSourceCode = wmsSysSourceCode;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }
}
