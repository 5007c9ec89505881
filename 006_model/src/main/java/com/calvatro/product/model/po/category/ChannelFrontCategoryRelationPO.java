/*
 * Carries one link between a channel code and a category id, on top of what ProjectBasePO
 * supplies; the accessors store and return both values unchecked, so either may be null.
 */
package com.calvatro.product.model.po.category;

import com.calvatro.product.model.common.ProjectBasePO;

public class ChannelFrontCategoryRelationPO extends ProjectBasePO {
    /**
     * 渠道编码
     */
    private String channelCode;

    /**
     * 类目id
     */
    private Long categoryId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }
}
