/*
 * Queue payload for shelf-status sync: the shared shop and channel fields plus SKU entries. Each
 * entry carries the store product id, merchant SKU id, platform ids and prices as strings. Through
 * @Valid, validation cascades into every SKU; it requires 1 to 200 SKUs and a non-blank store
 * product id, merchant SKU id and price on each.
 */
package com.calvatro.product.business.mq.third.cansale;

import com.calvatro.product.business.mq.third.base.BaseMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class CanSaleMessage extends BaseMessage {

    /**
     * The upper bound of 200 matches the partition size CanSaleMessageManage uses when it fills
     * these messages.
     */
    @Valid
    @NotNull(message = "skuList 不能为空")
    @Size(min = 1, max = 200, message = "sku个数支持[1-200]个")
    List<SkuCanSale> itemSkuList = new ArrayList<>();

    public CanSaleMessage() {
    }

    /**
     * Keeps the caller's list itself, so SKUs the caller adds after construction end up in the
     * message.
     */
    public CanSaleMessage(List<SkuCanSale> skuItemList) {

        this.itemSkuList = skuItemList;
    }

    public List<SkuCanSale> getItemSkuList() {
        return itemSkuList;
    }


    /**
     * Package-private nested type, so only code in this package, such as the can-sale manager, can
     * create entries.
     */
    static class SkuCanSale implements Serializable {
        @NotBlank(message = "中台店铺商品ID为空")
        private String storeMpId;

        @NotBlank(message = "商家商品skuId为空")
        private String merchantSkuId;
        //      平台id信息
        private String platformSkuId;
        private String platformGoodsId;

        /**
         * The manager turns a null price into an empty string, which this check rejects.
         */
        @NotBlank(message = "价格为空")
        private String price;

        private String singlePrice;

        public String getStoreMpId() {
            return storeMpId;
        }

        public void setStoreMpId(String storeMpId) {
            this.storeMpId = storeMpId;
        }

        public String getMerchantSkuId() {
            return merchantSkuId;
        }

        public void setMerchantSkuId(String merchantSkuId) {
            this.merchantSkuId = merchantSkuId;
        }

        public String getPlatformSkuId() {
            return platformSkuId;
        }

        public void setPlatformSkuId(String platformSkuId) {
            this.platformSkuId = platformSkuId;
        }

        public String getPlatformGoodsId() {
            return platformGoodsId;
        }

        public void setPlatformGoodsId(String platformGoodsId) {
            this.platformGoodsId = platformGoodsId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSinglePrice() {
            return singlePrice;
        }

        public void setSinglePrice(String singlePrice) {
            this.singlePrice = singlePrice;
        }
    }

}
