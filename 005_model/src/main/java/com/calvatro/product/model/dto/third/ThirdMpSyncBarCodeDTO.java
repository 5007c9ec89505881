/*
 * Serializable pair of a merchant product id, kept as a String rather than a number, and the bar
 * code to sync for that product.
 */
package com.calvatro.product.model.dto.third;

import java.io.Serializable;

/**
 * 三方商品 同步条形码数据
 */
public class ThirdMpSyncBarCodeDTO implements Serializable {

    //商品ID
    private String merchantProductId;

    //条形码
    private String barCode;

    /**
     * The id is returned exactly as stored, and nothing converts it to a numeric id.
     */
    public String getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(String merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
}
