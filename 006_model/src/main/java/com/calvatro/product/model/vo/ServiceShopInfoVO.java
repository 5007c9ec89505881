/*
 * Combines paging-style counters (limit, page, total) and an mpId with one shop's code, name,
 * address, contact, coordinates and opening hours in a single serializable bean. Accessors pass
 * values through unchanged. The only behaviour beyond storage is the Jackson time format on the
 * two business-hour fields.
 */
package com.calvatro.product.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serializable;
import java.util.Date;

public class ServiceShopInfoVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * limit, page and total are boxed Integers that start as null, so arithmetic on them unboxes
     * and throws NullPointerException until they are set.
     */
    private Integer limit;
    private Long mpId;
    private Integer page;
    private Integer total;
    private Long id;
    private String shopCode;
    private String shopName;
    /**
     * Province, city and region each have a Long code and a String name set separately; nothing
     * keeps a name in step with its code.
     */
    private Long provinceCode;
    private String provinceName;
    private Long cityCode;
    private String cityName;
    private Long regionCode;
    private String regionName;
    private String detailAddress;
    private String contactMobile;
    private String contactName;
    /**
     * Coordinates are plain text, so no numeric format or range check, such as latitude within -90
     * to 90, is applied. Callers must parse them before any distance or comparison work.
     */
    private String longitude;
    private String latitude;
    /**
     * Jackson writes and reads this Date as "HH:mm" in GMT+8, so the date part is dropped. An
     * instant at 01:30 UTC is written as "09:30", and "09:30" read back becomes 09:30 GMT+8 on the
     * epoch day.
     */
    @JsonFormat(pattern = "HH:mm", timezone = "GMT+8")
    private Date businessStartTime;
    /**
     * Formatted the same way as the start time. Because only the time of day survives, hours past
     * midnight such as 22:00 to 02:00 read back with an end earlier than the start.
     */
    @JsonFormat(pattern = "HH:mm", timezone = "GMT+8")
    private Date businessEndTime;

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Long getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(Long regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public Date getBusinessStartTime() {
        return businessStartTime;
    }

    public void setBusinessStartTime(Date businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public Date getBusinessEndTime() {
        return businessEndTime;
    }

    public void setBusinessEndTime(Date businessEndTime) {
        this.businessEndTime = businessEndTime;
    }
}
