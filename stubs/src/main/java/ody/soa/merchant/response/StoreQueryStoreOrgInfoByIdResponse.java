// Stand-in for StoreQueryStoreOrgInfoByIdResponse, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.response;

import java.math.BigDecimal;

public class StoreQueryStoreOrgInfoByIdResponse {

    private Long storeId;
    private String storeCode;
    private String storeName;
    private Long merchantId;
    private String channelCode;
    private String thirdStoreCode;
    private BigDecimal priceCoefficient;
    private Integer warehouseType;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getThirdStoreCode() {
        return thirdStoreCode;
    }

    public void setThirdStoreCode(String thirdStoreCode) {
        this.thirdStoreCode = thirdStoreCode;
    }

    public BigDecimal getPriceCoefficient() {
        return priceCoefficient;
    }

    public void setPriceCoefficient(BigDecimal priceCoefficient) {
        this.priceCoefficient = priceCoefficient;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }
}
