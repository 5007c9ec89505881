/*
 * Carries three Integer range limits, for store, merchant and channel, each preset to 99999, plus
 * a check flag that defaults to false.
 */
package com.calvatro.product.model.dto;

public class RangeConfig {
    /**
     * The presets keep unset limits non-null, but a setter can still replace one with null;
     * nothing here checks the values.
     */
    private Integer storeRange = 99999;
    private Integer merchantRange = 99999;
    private Integer channelRange = 99999;
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public Integer getStoreRange() {
        return storeRange;
    }

    public void setStoreRange(Integer storeRange) {
        this.storeRange = storeRange;
    }

    public Integer getMerchantRange() {
        return merchantRange;
    }

    public void setMerchantRange(Integer merchantRange) {
        this.merchantRange = merchantRange;
    }

    public Integer getChannelRange() {
        return channelRange;
    }

    public void setChannelRange(Integer channelRange) {
        this.channelRange = channelRange;
    }
}
