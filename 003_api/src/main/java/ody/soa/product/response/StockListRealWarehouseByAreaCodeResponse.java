/*
 * Describes one warehouse as listed for an area: its ids and codes, its type and flags, and three
 * sets of location data. One set is for the warehouse itself, one for delivery and one for
 * returns, each with country, province, city and district codes plus contact, address and remark.
 * It is a plain serializable holder with no methods beyond getters and setters, so nothing here
 * checks that the codes agree or that a field is set. The fields are declared in no grouped order;
 * the deliver- and return- fields mirror the plain location fields by name.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class StockListRealWarehouseByAreaCodeResponse implements Serializable {

    /**
     * Fixed at 1L, so Java serialization accepts a stream written before a field was added or
     * removed, leaving a new field null. A changed value would make reading older streams fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Region codes here and in the other location groups are Long, while warehouseCode and
     * outWarehouseCode are String. A region code with a leading zero, such as 0101, is therefore
     * held as 101, while a string code keeps every character.
     */
    private Long returnCityCode;
    /**
     * Integer with no range check: any value, or null, is stored as given.
     */
    private Integer warehouseType;
    private Long deliverCityCode;
    /**
     * Kept apart from warehouseCode; both are free strings and nothing here relates them.
     */
    private String outWarehouseCode;
    private String warehouseRemark;
    /**
     * The warehouse's own address; deliverAddress and returnAddress are separate fields and are
     * never filled from it, so each must be set on its own.
     */
    private String address;
    /**
     * Contact numbers are Strings, so formatting such as a leading plus or spaces is kept exactly
     * as given.
     */
    private String warehouseContacterMobile;
    private Long returnCountryCode;
    private Long deliverCountryCode;
    private Long provinceCode;
    private String warehouseCode;
    private String warehouseContacter;
    private Long returnDistrictCode;
    private Long deliverDistrictCode;
    private Long districtCode;
    private Long deliverProvinceCode;
    private Long merchantId;
    private Long cityCode;
    private String deliverContacterMobile;
    private String deliverAddress;
    private Long returnProvinceCode;
    private Long countryCode;
    /**
     * Remarks are free text; no length or content is checked here.
     */
    private String returnRemark;
    /**
     * wmsSwitch, isVirtualWarehouse and isAvailable are Integer flags, not Boolean, and a null
     * means unset. Code that tests them must compare values rather than unbox them into a
     * condition, which throws NullPointerException on null.
     */
    private Integer wmsSwitch;
    private Integer isVirtualWarehouse;
    private String deliverRemark;
    private String returnContacter;
    private String warehouseName;
    private Long id;
    private String returnAddress;
    private String deliverContacter;
    private String returnContacterMobile;
    private Integer isAvailable;

    public Long getReturnCityCode() {
        return returnCityCode;
    }

    public void setReturnCityCode(Long returnCityCode) {
        this.returnCityCode = returnCityCode;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public Long getDeliverCityCode() {
        return deliverCityCode;
    }

    public void setDeliverCityCode(Long deliverCityCode) {
        this.deliverCityCode = deliverCityCode;
    }

    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    public void setOutWarehouseCode(String outWarehouseCode) {
        this.outWarehouseCode = outWarehouseCode;
    }

    public String getWarehouseRemark() {
        return warehouseRemark;
    }

    public void setWarehouseRemark(String warehouseRemark) {
        this.warehouseRemark = warehouseRemark;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWarehouseContacterMobile() {
        return warehouseContacterMobile;
    }

    public void setWarehouseContacterMobile(String warehouseContacterMobile) {
        this.warehouseContacterMobile = warehouseContacterMobile;
    }

    public Long getReturnCountryCode() {
        return returnCountryCode;
    }

    public void setReturnCountryCode(Long returnCountryCode) {
        this.returnCountryCode = returnCountryCode;
    }

    public Long getDeliverCountryCode() {
        return deliverCountryCode;
    }

    public void setDeliverCountryCode(Long deliverCountryCode) {
        this.deliverCountryCode = deliverCountryCode;
    }

    public Long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseContacter() {
        return warehouseContacter;
    }

    public void setWarehouseContacter(String warehouseContacter) {
        this.warehouseContacter = warehouseContacter;
    }

    public Long getReturnDistrictCode() {
        return returnDistrictCode;
    }

    public void setReturnDistrictCode(Long returnDistrictCode) {
        this.returnDistrictCode = returnDistrictCode;
    }

    public Long getDeliverDistrictCode() {
        return deliverDistrictCode;
    }

    public void setDeliverDistrictCode(Long deliverDistrictCode) {
        this.deliverDistrictCode = deliverDistrictCode;
    }

    public Long getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(Long districtCode) {
        this.districtCode = districtCode;
    }

    public Long getDeliverProvinceCode() {
        return deliverProvinceCode;
    }

    public void setDeliverProvinceCode(Long deliverProvinceCode) {
        this.deliverProvinceCode = deliverProvinceCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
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

    public Long getReturnProvinceCode() {
        return returnProvinceCode;
    }

    public void setReturnProvinceCode(Long returnProvinceCode) {
        this.returnProvinceCode = returnProvinceCode;
    }

    public Long getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(Long countryCode) {
        this.countryCode = countryCode;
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

    public Integer getIsVirtualWarehouse() {
        return isVirtualWarehouse;
    }

    public void setIsVirtualWarehouse(Integer isVirtualWarehouse) {
        this.isVirtualWarehouse = isVirtualWarehouse;
    }

    public String getDeliverRemark() {
        return deliverRemark;
    }

    public void setDeliverRemark(String deliverRemark) {
        this.deliverRemark = deliverRemark;
    }

    public String getReturnContacter() {
        return returnContacter;
    }

    public void setReturnContacter(String returnContacter) {
        this.returnContacter = returnContacter;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
    }

    public String getDeliverContacter() {
        return deliverContacter;
    }

    public void setDeliverContacter(String deliverContacter) {
        this.deliverContacter = deliverContacter;
    }

    public String getReturnContacterMobile() {
        return returnContacterMobile;
    }

    public void setReturnContacterMobile(String returnContacterMobile) {
        this.returnContacterMobile = returnContacterMobile;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    /**
     * getIsAvailable and setIsAvailable give the bean property the name isAvailable, so tools that
     * match by property name pair it only with another property called isAvailable.
     */
    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }
}
