/*
 * Serializable input that holds an mpId and a location given as latitude and longitude strings;
 * values pass through the accessors unchanged.
 */
package com.calvatro.product.model.product;

import java.io.Serializable;

public class InputProductServiceShopVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The coordinates stay as text with no parsing or range check, so an empty or malformed value
     * is accepted here.
     */
    private String latitude;
    private String longitude;
    private Long mpId;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }
}
