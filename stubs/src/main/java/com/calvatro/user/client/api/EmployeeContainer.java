// Stand-in for the user system's client: the signed-in employee and what is granted to them, from the settings.
package com.calvatro.user.client.api;

import com.calvatro.project.support.session.SessionSettings;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.client.model.dto.AuthWarehouseDTO;
import com.calvatro.user.client.model.dto.ChannelInfo;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;
import com.calvatro.user.client.model.dto.MerchantInfo;
import com.calvatro.user.client.model.dto.StoreInfo;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.client.model.dto.WarehouseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The signed-in back-office employee (see {@link SessionSettings}): the user, and the merchants,
 * stores, warehouses and channel granted to them.
 */
public final class EmployeeContainer {

    private EmployeeContainer() {
    }

    /**
     * True when the settings name a signed-in user.
     */
    public static boolean isLogin() {
        return SessionSettings.current().getUserId() != null;
    }

    public static Long getUserId() {
        return SessionSettings.current().getUserId();
    }

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public static UserInfo getUserInfo() {
        SessionSettings s = SessionSettings.current();
        if (s.getUserId() == null) {
            return null;
        }
        UserInfo user = new UserInfo();
        user.setId(s.getUserId());
        user.setUserId(s.getUserId());
        user.setUsername(s.getUserName());
        user.setNickname(s.getUserName());
        user.setMobile(s.getMobile());
        user.setCompanyId(s.getCompanyId());
        return user;
    }

    public static MerchantInfo getMerchantInfo() {
        List<AuthMerchantDTO> list = new ArrayList<>();
        for (Long merchantId : SessionSettings.current().getMerchantIds()) {
            AuthMerchantDTO merchant = new AuthMerchantDTO();
            merchant.setMerchantId(merchantId);
            merchant.setMerchantCode(String.valueOf(merchantId));
            list.add(merchant);
        }
        MerchantInfo info = new MerchantInfo();
        info.setAuthMerchantList(list);
        return info;
    }

    public static StoreInfo getStoreInfo() {
        SessionSettings s = SessionSettings.current();
        List<AuthStoreDTO> list = new ArrayList<>();
        for (Long storeId : s.getStoreIds()) {
            AuthStoreDTO store = new AuthStoreDTO();
            store.setStoreId(storeId);
            store.setStoreCode(String.valueOf(storeId));
            Long merchantId = s.merchantOfStore(storeId);
            store.setMerchantId(merchantId);
            store.setMerchantCode(merchantId == null ? null : String.valueOf(merchantId));
            List<String> channelCodes = s.getChannelCode() == null
                    ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(s.getChannelCode()));
            store.setChannelCodes(channelCodes);
            store.setChannelInfoList(getChannelInfo().getAuthChannelList());
            list.add(store);
        }
        StoreInfo info = new StoreInfo();
        info.setAuthStoreList(list);
        return info;
    }

    public static WarehouseInfo getWarehouseInfo() {
        List<AuthWarehouseDTO> list = new ArrayList<>();
        for (Long warehouseId : SessionSettings.current().getWarehouseIds()) {
            AuthWarehouseDTO warehouse = new AuthWarehouseDTO();
            warehouse.setWarehouseId(warehouseId);
            warehouse.setWarehouseCode(String.valueOf(warehouseId));
            list.add(warehouse);
        }
        WarehouseInfo info = new WarehouseInfo();
        info.setAuthWarehouseList(list);
        return info;
    }

    public static ChannelInfo getChannelInfo() {
        List<ChannelInfoOutDTO> list = new ArrayList<>();
        String channelCode = SessionSettings.current().getChannelCode();
        if (channelCode != null) {
            ChannelInfoOutDTO channel = new ChannelInfoOutDTO();
            channel.setChannelCode(channelCode);
            list.add(channel);
        }
        ChannelInfo info = new ChannelInfo();
        info.setAuthChannelList(list);
        return info;
    }
}
