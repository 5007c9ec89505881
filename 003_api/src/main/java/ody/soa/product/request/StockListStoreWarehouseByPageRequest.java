/*
 * Serializable filter for a paged warehouse listing: paging (currentPage, itemsPerPage), region
 * codes from country down to district, warehouse code, name, type and availability, plus merchant
 * and id filters. No field is validated or defaulted, so an unset filter simply stays null; this
 * class does not interpret any of them.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class StockListStoreWarehouseByPageRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Region codes are Long, not String, so leading zeros are lost: a code such as "0101" parsed
     * into this field reads back as 101.
     */
    private Long provinceCode;
    /**
     * Both paging fields are Integer and unchecked; zero, negative or null values are stored
     * exactly as given.
     */
    private Integer itemsPerPage;
    private String warehouseCode;
    private String warehouseName;
    private Integer isAvailable;
    private Integer warehouseType;
    private List<Long> merchantIds;
    private Long districtCode;
    /**
     * The single warehouseCode and this list sit side by side and are independent; setting one
     * does not touch the other.
     */
    private List<String> warehouseCodes;
    private Long countryCode;
    /**
     * Likewise independent of the merchantIds list; both can be set, or neither.
     */
    private Long merchantId;
    private Long cityCode;
    private Integer currentPage;
    /**
     * Held by reference like the other lists here; duplicates and empty lists are kept as given.
     */
    private List<Long> ids;

    public Long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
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

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public Long getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(Long districtCode) {
        this.districtCode = districtCode;
    }

    public List<String> getWarehouseCodes() {
        return warehouseCodes;
    }

    public void setWarehouseCodes(List<String> warehouseCodes) {
        this.warehouseCodes = warehouseCodes;
    }

    public Long getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(Long countryCode) {
        this.countryCode = countryCode;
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

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
