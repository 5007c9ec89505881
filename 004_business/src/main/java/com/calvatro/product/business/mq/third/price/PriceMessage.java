/*
 * Carries one price-sync message: shop and channel fields inherited from BaseMessage plus a list
 * of per-SKU prices. The validation annotations set what a sendable message must hold.
 * PriceMessageManage fills the list in batches of at most 200 and validates each SkuPrice before
 * adding it.
 */
package com.calvatro.product.business.mq.third.price;

import com.calvatro.product.business.mq.third.base.BaseMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * @Description 价格
 */
public class PriceMessage extends BaseMessage {

    @Valid
    @NotNull(message = "skuList 不能为空")
    @Size(min = 1, max = 200, message = "sku个数支持[1-200]个")
    List<SkuPrice> itemSkuList = new ArrayList<>();

    public PriceMessage() {
    }

    /**
     * Keeps the given list itself, so entries added to it later still appear in this message,
     * which PriceMessageManage relies on.
     */
    public PriceMessage(List<SkuPrice> itemSkuList) {
        this.itemSkuList = itemSkuList;
    }

    public List<SkuPrice> getItemSkuList() {
        return itemSkuList;
    }

    public void setItemSkuList(List<SkuPrice> itemSkuList) {
        this.itemSkuList = itemSkuList;
    }


    /**
     * Price entry for one SKU, with prices held as strings. PriceMessageManage turns a null
     * decimal price into an empty string, which the NotBlank rule on price then rejects.
     */
    public static class SkuPrice implements Serializable {

        @NotBlank(message = "中台店铺商品ID为空")
        private String storeMpId;

        @NotBlank(message = "商家商品skuId为空")
        private String merchantSkuId;

        /*平台 SKU_ID*/
        private String platformSkuId;

        /*平台 GOODS_ID*/
        private String platformGoodsId;

        /*中台价格*/
        @NotBlank(message = "价格不能为空")
        private String price;


        /*中台单次购买价格*/
        private String singlePrice;

        /*是否已经同步商品信息至第三方 1:是*/
        private Integer isSyncProduct;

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

        public Integer getIsSyncProduct() {
            return isSyncProduct;
        }

        public void setIsSyncProduct(Integer isSyncProduct) {
            this.isSyncProduct = isSyncProduct;
        }
    }

}
