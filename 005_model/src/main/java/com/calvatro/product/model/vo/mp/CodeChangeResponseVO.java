/*
 * Serializable view of one code change, pairing new and old values for the code, the merchant
 * product id and the store product id, along with the goods, channel and third product codes and
 * the product name. The accessors are plain, so nothing here checks that old and new values differ
 * or that the ids match the codes.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class CodeChangeResponseVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Channel code of the change, set independently of thirdProductCode below.
     */
    private String channelCode;
    /**
     * New code; oldCode below holds the previous one, and a null in either is kept as is.
     */
    private String code;
    private String goodsCode;
    /**
     * New merchant product id, paired with oldMerchantProductId; the two are set independently.
     */
    private Long merchantProductId;
    private String oldCode;
    private Long oldMerchantProductId;
    private Long oldStoreProductId;
    private String productName;
    /**
     * New store product id, paired with oldStoreProductId, with no check that either id is
     * present.
     */
    private Long storeProductId;
    private String thirdProductCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getOldCode() {
        return oldCode;
    }

    public void setOldCode(String oldCode) {
        this.oldCode = oldCode;
    }

    public Long getOldMerchantProductId() {
        return oldMerchantProductId;
    }

    public void setOldMerchantProductId(Long oldMerchantProductId) {
        this.oldMerchantProductId = oldMerchantProductId;
    }

    public Long getOldStoreProductId() {
        return oldStoreProductId;
    }

    public void setOldStoreProductId(Long oldStoreProductId) {
        this.oldStoreProductId = oldStoreProductId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
}
