/*
 * Serializable parameter bag for looking up warehouses by area code, optionally narrowed by
 * channel, merchant, store, scene type and a virtual warehouse id. It has no logic: each field
 * starts null and is read and written only through its plain getter and setter.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class StockListRealWarehouseByAreaCodeRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String channelCode;
    /**
     * Integer rather than boolean, so null (unset) stays distinct from any numeric value; the
     * accepted values are not fixed in this class.
     */
    private Integer isAvailable;
    private Long merchantId;
    private String areaCode;
    private Long storeId;
    private String sceneType;
    /**
     * A single id, unlike the list-based warehouse filters of other requests in this package.
     */
    private Long virtualWarehouseId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public Long getVirtualWarehouseId() {
        return virtualWarehouseId;
    }

    public void setVirtualWarehouseId(Long virtualWarehouseId) {
        this.virtualWarehouseId = virtualWarehouseId;
    }
}
