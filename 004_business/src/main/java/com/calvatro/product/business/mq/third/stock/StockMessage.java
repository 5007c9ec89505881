/*
 * Bean Validation payload for a stock sync message: a list of per-SKU stock entries that must hold
 * 1 to 200 items, each entry checked in turn through @Valid for a non-blank store product id,
 * merchant SKU id and stock. Stock travels as a String, so a missing amount that arrives as an
 * empty string fails @NotBlank.
 */
package com.calvatro.product.business.mq.third.stock;

import com.calvatro.product.business.mq.third.base.BaseMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class StockMessage extends BaseMessage {

    @Valid
    @NotNull(message = "skuList为空")
    @Size(min = 1, max = 200, message = "sku个数支持[1-200]个")
    List<SkuStock> itemSkuList = new ArrayList<>();

    public StockMessage() {
    }

    /**
     * Keeps the given list by reference, so entries added to that list afterwards become part of
     * the message.
     */
    public StockMessage(List<SkuStock> skuStocks) {
        this.itemSkuList = skuStocks;
    }

    public List<SkuStock> getItemSkuList() {
        return itemSkuList;
    }

    static class SkuStock implements Serializable {

        @NotBlank(message = "中台店铺商品ID为空")
        private String storeMpId;

        @NotBlank(message = "商家商品skuId为空")
        private String merchantSkuId;

        private String platformSkuId;

        private String platformGoodsId;

        @NotBlank(message = "库存不能为空")
        private String stock;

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

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
    }

}
