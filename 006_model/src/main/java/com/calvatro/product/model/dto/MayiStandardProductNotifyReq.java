/*
 * Holds a notification request naming a merchant SKU, a standard product code and an update type,
 * as plain String and Integer fields with no validation annotations and no Serializable marker.
 */
package com.calvatro.product.model.dto;

public class MayiStandardProductNotifyReq {

	/**
	 * 商家SKU ID
	 */
	private String merchantSkuId;
	/**
	 * 标准产品编码
	 */
	private String serProdNo;
	private Integer updateType;

	public String getMerchantSkuId() {
		return merchantSkuId;
	}

	public void setMerchantSkuId(String merchantSkuId) {
		this.merchantSkuId = merchantSkuId;
	}

	public String getSerProdNo() {
		return serProdNo;
	}

	public void setSerProdNo(String serProdNo) {
		this.serProdNo = serProdNo;
	}

	public Integer getUpdateType() {
		return updateType;
	}

	public void setUpdateType(Integer updateType) {
		this.updateType = updateType;
	}
	

}
