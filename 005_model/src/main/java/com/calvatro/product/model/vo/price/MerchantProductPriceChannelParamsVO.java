/*
 * Serializable parameter bean that pairs one channel code with a list of mpIds and a parent id,
 * with no validation.
 */
package com.calvatro.product.model.vo.price;

import java.io.Serializable;
import java.util.List;

public class MerchantProductPriceChannelParamsVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    /**
     * The list passed to the setter is kept as is, not copied, and null and empty remain distinct
     * states.
     */
    private List<Long> mpIds;
    private Long parentId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
