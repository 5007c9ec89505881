// Stand-in for the platform's sign-in: the signed-in employee, read from the settings under "session".
package com.calvatro.project.support.session;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * The signed-in employee of the sign-in stand-in, from the settings under {@code session}:
 * user, company, merchants, stores, warehouses and channel. The store at index i belongs to the
 * merchant at index i, or to the first merchant when there are fewer merchants than stores.
 */
@Component
@ConfigurationProperties(prefix = "session")
public class SessionSettings {

    private static volatile SessionSettings current = new SessionSettings();

    private Long userId;

    private String userName;

    private String mobile;

    private Long companyId;

    private Integer platformId;

    private List<Long> merchantIds = new ArrayList<>();

    private List<Long> storeIds = new ArrayList<>();

    private List<Long> warehouseIds = new ArrayList<>();

    private String channelCode;

    /**
     * The settings in force: those of the program once it has started.
     */
    public static SessionSettings current() {
        return current;
    }

    @PostConstruct
    public void register() {
        current = this;
    }

    /**
     * The merchant a store of the settings belongs to.
     */
    public Long merchantOfStore(Long storeId) {
        int index = storeIds.indexOf(storeId);
        if (merchantIds.isEmpty()) {
            return null;
        }
        return index >= 0 && index < merchantIds.size() ? merchantIds.get(index) : merchantIds.get(0);
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds == null ? new ArrayList<>() : merchantIds;
    }

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds == null ? new ArrayList<>() : storeIds;
    }

    public List<Long> getWarehouseIds() {
        return warehouseIds;
    }

    public void setWarehouseIds(List<Long> warehouseIds) {
        this.warehouseIds = warehouseIds == null ? new ArrayList<>() : warehouseIds;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
