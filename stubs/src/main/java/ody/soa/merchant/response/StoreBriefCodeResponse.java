// Stand-in for StoreBriefCodeResponse, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.response;

import java.util.List;

public class StoreBriefCodeResponse {

    private Long storeId;
    private boolean flag;
    private List<String> briefCodeList;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public List<String> getBriefCodeList() {
        return briefCodeList;
    }

    public void setBriefCodeList(List<String> briefCodeList) {
        this.briefCodeList = briefCodeList;
    }
}
