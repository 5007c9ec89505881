/*
 * Message body for a price sync. It holds 1 to 200 SKU price entries on top of the merchant shop,
 * channel and platform shop fields the builder sets through BaseMessage. Bean-validation
 * constraints check the ids and the price.
 */
package com.calvatro.product.business.manage.third.price;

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
 * 调价消mq实体
 *
 */
public class PriceMessage extends BaseMessage {

	@Valid
	@NotNull(message = "skuList 不能为空")
	@Size(min = 1, max = 200, message = "sku个数支持[1-200]个")
    List<SkuPrice> itemSkuList = new ArrayList<>();

	public PriceMessage() {
	}

	/**
	 * Keeps the given list by reference, so the builder can fill it after construction.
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
	 * <b>Description:</b><br>
	 * 调价
	 *
	 */
	public static class SkuPrice implements Serializable {

		@NotBlank(message = "中台店铺商品ID为空")
		private String storeMpId;
		@NotBlank(message = "商家商品skuId为空")
		private String merchantSkuId;
		private String platformSkuId;
		private String platformGoodsId;
		@NotBlank(message = "价格不能为空")
		private String price;
		private String singlePrice;
		/**
		 * Copied from the query row. No constraint applies to it, so null passes validation.
		 */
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
