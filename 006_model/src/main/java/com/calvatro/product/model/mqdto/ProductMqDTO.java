/*
 * Groups one product's spu, product data, description and media list into a single Serializable
 * message. Each part is set and read on its own, and any part may be null.
 */
package com.calvatro.product.model.mqdto;

import java.io.Serializable;
import java.util.List;

public class ProductMqDTO implements Serializable {

	/**
	 * spu
	 */
	private SpuMqDTO spu;
	/**
	 * 商品
	 */
	private PlatformProductInfo product;
	/**
	 * 详情
	 */
	private PlatformProductDescribe prodDescribe;

	/**
	 * 一个产品多个资源文件
	 */
	private List<PlatformProductMedia> mediaList;

	public SpuMqDTO getSpu() {
		return spu;
	}

	public void setSpu(SpuMqDTO spu) {
		this.spu = spu;
	}

	public PlatformProductInfo getProduct() {
		return product;
	}

	public void setProduct(PlatformProductInfo product) {
		this.product = product;
	}

	public PlatformProductDescribe getProdDescribe() {
		return prodDescribe;
	}

	public void setProdDescribe(PlatformProductDescribe prodDescribe) {
		this.prodDescribe = prodDescribe;
	}

	/**
	 * Returns the stored list itself, so any change a caller makes to it alters this message.
	 */
	public List<PlatformProductMedia> getMediaList() {
		return mediaList;
	}

	public void setMediaList(List<PlatformProductMedia> mediaList) {
		this.mediaList = mediaList;
	}

}
