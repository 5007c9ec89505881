/*
 * Carries a list of SPU ids with a channel code and a sale flag, as request data with plain
 * accessors and no checks.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;
import java.util.List;

public class SpuStoreCountDTO implements Serializable {

    private List<Long> spuList;

    private String channelCode;

    /**
     * Boxed Integer, so leaving it unset gives null rather than 0.
     */
    private Integer canSale;

    public List<Long> getSpuList() {
        return spuList;
    }

    public void setSpuList(List<Long> spuList) {
        this.spuList = spuList;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }
}
