/*
 * Carries one stock-sync message: the inherited shop and channel fields plus a list of per-SKU
 * stock rows. Bean Validation rules limit the list to 1–200 entries and require the store product
 * id, merchant SKU id and stock on each row. The managers in this package fill one instance per
 * shop-and-channel batch and validate each SkuStock before adding it.
 */
package com.calvatro.product.business.manage.third.stock;

import com.calvatro.product.business.manage.third.base.BaseMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 库存同步-业务类
 */
public class StockMessage extends BaseMessage {
    @Valid
    @NotNull(message = "skuList为空")
    @Size(min = 1, max = 200, message = "sku个数支持[1-200]个")
    List<SkuStock> itemSkuList = new ArrayList<>();

    public StockMessage() {
    }

    /**
     * Keeps the given list itself rather than a copy, so rows the caller adds to it afterwards
     * still end up in the message.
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
