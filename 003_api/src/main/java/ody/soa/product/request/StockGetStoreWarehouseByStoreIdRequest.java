/*
 * Serializable bean holding store and warehouse values: single and listed store IDs, store name
 * and code, channel, merchant and company IDs, real and virtual warehouse IDs, names and codes,
 * and an id. copyTo moves these values into another object through Spring BeanUtils.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;
import org.springframework.beans.BeanUtils;

public class StockGetStoreWarehouseByStoreIdRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long storeId;
    /**
     * Held alongside the single storeId; nothing here makes the two exclusive or keeps them in
     * step.
     */
    private List<Long> storeIdList;
    private String storeName;
    private String storeCode;
    private String channelCode;
    private Long merchantId;
    private Long warehouseId;
    private String warehouseName;
    private String warehouseCode;
    /**
     * A String, unlike the Long warehouseId, so copyTo into a target whose virtualWarehouseId is a
     * Long skips this property.
     */
    private String virtualWarehouseId;
    private String virtualWarehouseName;
    private String virtualWarehouseCode;
    private Long companyId;
    /**
     * No accessor here relates this id to storeId or warehouseId.
     */
    private Long id;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getVirtualWarehouseId() {
        return virtualWarehouseId;
    }

    public void setVirtualWarehouseId(String virtualWarehouseId) {
        this.virtualWarehouseId = virtualWarehouseId;
    }

    public String getVirtualWarehouseName() {
        return virtualWarehouseName;
    }

    public void setVirtualWarehouseName(String virtualWarehouseName) {
        this.virtualWarehouseName = virtualWarehouseName;
    }

    public String getVirtualWarehouseCode() {
        return virtualWarehouseCode;
    }

    public void setVirtualWarehouseCode(String virtualWarehouseCode) {
        this.virtualWarehouseCode = virtualWarehouseCode;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Copies the same-named properties of this object into the target and returns the target.
     */
    public <T> T copyTo(T target) {
        // A null target copies nothing, and null is returned.
        if (target != null) {
            // Properties are matched by name and assignable type, and the target's setter receives
            // the same storeIdList reference, not a new list.
            BeanUtils.copyProperties(this, target);
        }
        return target;
    }
}
