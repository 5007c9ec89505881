/*
 * Carries one product-code lookup result, linking a store and channel to the third-party product
 * code, standard SKU id, store product id and third-party store code. It implements Serializable,
 * and its accessors only read and write fields.
 */
package com.calvatro.product.model.po.product;

import java.io.Serializable;

/**
 * 获取商品(商家)商品编码信息Po
 *
 */
public class ThirdSkuProductPo implements Serializable {

    /**
     * storeId and storeMpId are internal Long ids, while thirdProductCode and thirdStoreCode hold
     * the third party's own codes as Strings.
     */
    private Long storeId;//门店id
    private String channelCode; //平台渠道编码
    private String thirdProductCode; //对接码(mip_sku_code*)
    /**
     * The SKU id is text, matching the String skuId in ThirdSkuPO and the task record, so it can
     * be compared with them directly.
     */
    private String skuId; //标品id(varchar)
    private Long storeMpId; //门店商品id
    private String thirdStoreCode; //三方门店id

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getThirdStoreCode() {
        return thirdStoreCode;
    }

    public void setThirdStoreCode(String thirdStoreCode) {
        this.thirdStoreCode = thirdStoreCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

	public Long getStoreMpId() {
		return storeMpId;
	}

	public void setStoreMpId(Long storeMpId) {
		this.storeMpId = storeMpId;
	}
}
