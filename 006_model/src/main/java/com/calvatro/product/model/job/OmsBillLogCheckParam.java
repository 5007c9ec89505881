/*
 * Mutable, Serializable holder of optional values for channel type, merchant, third product code,
 * item and order code, plus a limit and one flag. Every field starts null except checkCreateTime,
 * which starts true. A caller that never calls setCheckCreateTime therefore gets true.
 */
package com.calvatro.product.model.job;

import java.io.Serializable;

public class OmsBillLogCheckParam implements Serializable {

    private String channelType;
    private Integer limit;
    private Long merchantId;
    private String thirdProductCode;
    private Long itemId;
    private String orderCode;
    /**
     * This is a primitive boolean, so it can never be null, unlike the wrapper-typed fields above,
     * whose null means not set.
     */
    private boolean checkCreateTime = true;

    public String getChannelType() {
        return channelType;
    }
    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }
    public Integer getLimit() {
        return limit;
    }
    /**
     * Any Integer is stored as given, including null, zero or a negative number, and no bounds are
     * checked here.
     */
    public void setLimit(Integer limit) {
        this.limit = limit;
    }
    public Long getMerchantId() {
        return merchantId;
    }
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
    public String getThirdProductCode() {
        return thirdProductCode;
    }
    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
    public Long getItemId() {
        return itemId;
    }
    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }
    public String getOrderCode() {
        return orderCode;
    }
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * The is-prefix getter suits a primitive boolean, so bean tools read this as the property
     * checkCreateTime.
     */
    public boolean isCheckCreateTime() {
        return this.checkCreateTime;
    }

    public void setCheckCreateTime(boolean checkCreateTime) {
        this.checkCreateTime = checkCreateTime;
    }
}
