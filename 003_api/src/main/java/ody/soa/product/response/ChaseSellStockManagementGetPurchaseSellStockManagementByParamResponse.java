/*
 * Holds one purchase setting for an item: a purchase flag, channel code, item, merchant, mpId and
 * store ids, and two order quantities. It can fill itself from any bean through copyFrom, which
 * uses Spring's BeanUtils.copyProperties to match properties by name. Renaming an accessor here
 * therefore stops that value from being copied, with no error.
 */
package ody.soa.product.response;

import java.io.Serializable;
import org.springframework.beans.BeanUtils;

public class ChaseSellStockManagementGetPurchaseSellStockManagementByParamResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A nullable Integer flag, so an unset value is null rather than 0.
     */
    private Integer canPurchase;
    private String channelCode;
    private Long itemId;
    private Long merchantId;
    private Long mpId;
    /**
     * Both order quantities are nullable Integers, and the class applies no rule between them or
     * to the ordered amount.
     */
    private Integer orderMultipleNum;
    private Integer orderStartNum;
    private Long storeId;

    public Integer getCanPurchase() {
        return canPurchase;
    }

    public void setCanPurchase(Integer canPurchase) {
        this.canPurchase = canPurchase;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Integer getOrderMultipleNum() {
        return orderMultipleNum;
    }

    public void setOrderMultipleNum(Integer orderMultipleNum) {
        this.orderMultipleNum = orderMultipleNum;
    }

    public Integer getOrderStartNum() {
        return orderStartNum;
    }

    public void setOrderStartNum(Integer orderStartNum) {
        this.orderStartNum = orderStartNum;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
     * Copies the same-named properties of the source into this object.
     */
    public ChaseSellStockManagementGetPurchaseSellStockManagementByParamResponse copyFrom(Object source) {
        // A null source skips the copy and leaves every field as it was.
        if (source != null) {
            BeanUtils.copyProperties(source, this);
        }
        // Returning this allows chaining, as in new
        // ChaseSellStockManagementGetPurchaseSellStockManagementByParamResponse().copyFrom(dto).getMpId().
        return this;
    }
}
