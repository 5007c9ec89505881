/*
 * Message body for an on-sale/off-sale sync. It holds 1 to 200 SKU entries, each checked by
 * bean-validation constraints, and sits on top of the merchant shop, channel and platform shop
 * fields that the message builder sets through BaseMessage.
 */
package com.calvatro.product.business.manage.third.cansale;

import com.calvatro.product.business.manage.third.base.BaseMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * <b>Description:</b><br>
 * 上下架消息mq实体
 *
 */
public class CanSaleMessage extends BaseMessage {

	@Valid
	@NotNull(message = "skuList 不能为空")
	@Size(min = 1, max = 200, message = "sku个数支持[1-200]个")
    List<SkuCanSale> itemSkuList = new ArrayList<>();


	public CanSaleMessage(){
	}

	/**
	 * Keeps the given list by reference, so entries the builder adds after construction end up in
	 * this message.
	 */
	public CanSaleMessage(List<SkuCanSale> skuItemList) {
		this.itemSkuList = skuItemList;
	}

	public List<SkuCanSale> getItemSkuList() {
		return itemSkuList;
	}

	/**
	 * Package-private, so only code in this package can create entries. Prices are strings, and
	 * the builder writes an empty string when a price value is missing.
	 */
	static class SkuCanSale implements Serializable {

		@NotBlank(message = "中台店铺商品ID为空")
		private String storeMpId;
		@NotBlank(message = "商家商品skuId为空")
		private String merchantSkuId;
		/**
		 * The builder in this package always sets this to null.
		 */
		private String platformSkuId;
		private String platformGoodsId;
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
