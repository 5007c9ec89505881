/*
 * Holds one configuration row that pairs a channel code with a third-party product code to be
 * blocked on that channel, plus a soft-delete flag. It is Serializable and has only plain
 * accessors.
 */
package com.calvatro.product.model.po;

import com.calvatro.product.model.common.ProjectBasePO;

import java.io.Serializable;

/**
 * 第三方渠道商品代码屏蔽配置
 */
public class ThirdProductCodeBannedConfigPO extends ProjectBasePO implements Serializable {

    /**
     * This is fixed at 1L. Keep it unchanged while the class stays compatible, since Java
     * serialization rejects data written with a different value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 渠道编码
     */
    private String channelCode;
    /**
     * 被屏蔽的第三方商品编码
     */
    private String bannedThirdProductCode;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getBannedThirdProductCode() {
        return bannedThirdProductCode;
    }

    public void setBannedThirdProductCode(String bannedThirdProductCode) {
        this.bannedThirdProductCode = bannedThirdProductCode;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
