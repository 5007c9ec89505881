/*
 * Serializable query request made of a ResultSwitch, six id or code lists and two name strings.
 * The lists cover codes, store product ids, store ids, channel codes, merchant ids and third sku
 * codes. Each value is a plain field with a getter and setter. This class does not require,
 * combine or validate any filter, so how null or empty values are read is left to the code that
 * consumes the request.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.util.List;

public class StoreProductQueryCodeRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private ResultSwitch resultSwitch;
    /**
     * Each list setter stores the caller's list itself, not a copy.
     */
    private List<String> codeList;
    private List<Long> storeProductIdList;
    private List<Long> storeIdList;
    private List<String> channelCodeList;
    private List<Long> merchantIds;
    /**
     * skuThirdCodeList holds strings, while storeProductIdList, storeIdList and merchantIds hold
     * Longs.
     */
    private List<String> skuThirdCodeList;
    /**
     * chineseName and chineseNameDim are two separate strings, and this class never sets one from
     * the other.
     */
    private String chineseName;
    private String chineseNameDim;

    public ResultSwitch getResultSwitch() {
        return resultSwitch;
    }

    public void setResultSwitch(ResultSwitch resultSwitch) {
        this.resultSwitch = resultSwitch;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public List<Long> getStoreProductIdList() {
        return storeProductIdList;
    }

    public void setStoreProductIdList(List<Long> storeProductIdList) {
        this.storeProductIdList = storeProductIdList;
    }

    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
    }

    public List<String> getChannelCodeList() {
        return channelCodeList;
    }

    public void setChannelCodeList(List<String> channelCodeList) {
        this.channelCodeList = channelCodeList;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public List<String> getSkuThirdCodeList() {
        return skuThirdCodeList;
    }

    public void setSkuThirdCodeList(List<String> skuThirdCodeList) {
        this.skuThirdCodeList = skuThirdCodeList;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getChineseNameDim() {
        return chineseNameDim;
    }

    public void setChineseNameDim(String chineseNameDim) {
        this.chineseNameDim = chineseNameDim;
    }
}
