// Stand-in for StoreQueryStoreOrgPageByParamsResponse, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.response;

import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import org.springframework.beans.BeanUtils;

public class StoreQueryStoreOrgPageByParamsResponse {

    private Long storeId;
    private String storeName;
    private String merchantCode2;
    private Long storeStatus;
    private String storeType;
    private Integer businessState;
    private String channelCodesStr;
    private String logoUrl;
    private String contactInformation;
    private String businessStartTime;
    private String businessEndTime;
    private String nowTimeStr;
    private Date deliveryTime;
    private List<String> businessItemsList;
    private String storeCode;
    private Long merchantId;
    private String channelCode;
    private String channelName;
    private BigDecimal priceCoefficient;
    private Integer pricingMode;
    private Integer warehouseType;
    private List<ChannelInfoOutDTO> channelInfoList;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getMerchantCode2() {
        return merchantCode2;
    }

    public void setMerchantCode2(String merchantCode2) {
        this.merchantCode2 = merchantCode2;
    }

    public Long getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(Long storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public Integer getBusinessState() {
        return businessState;
    }

    public void setBusinessState(Integer businessState) {
        this.businessState = businessState;
    }

    public String getChannelCodesStr() {
        return channelCodesStr;
    }

    public void setChannelCodesStr(String channelCodesStr) {
        this.channelCodesStr = channelCodesStr;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public void setBusinessStartTime(String businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public void setBusinessEndTime(String businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public String getNowTimeStr() {
        return nowTimeStr;
    }

    public void setNowTimeStr(String nowTimeStr) {
        this.nowTimeStr = nowTimeStr;
    }

    public Date getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public List<String> getBusinessItemsList() {
        return businessItemsList;
    }

    public void setBusinessItemsList(List<String> businessItemsList) {
        this.businessItemsList = businessItemsList;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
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

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public BigDecimal getPriceCoefficient() {
        return priceCoefficient;
    }

    public void setPriceCoefficient(BigDecimal priceCoefficient) {
        this.priceCoefficient = priceCoefficient;
    }

    public Integer getPricingMode() {
        return pricingMode;
    }

    public void setPricingMode(Integer pricingMode) {
        this.pricingMode = pricingMode;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public List<ChannelInfoOutDTO> getChannelInfoList() {
        return channelInfoList;
    }

    public void setChannelInfoList(List<ChannelInfoOutDTO> channelInfoList) {
        this.channelInfoList = channelInfoList;
    }

    /** Copies the same-named properties of this object into the target and returns the target. */
    public <T> T copyTo(T target) {
        if (target != null) {
            BeanUtils.copyProperties(this, target);
        }
        return target;
    }
}
