/*
 * Links a master-data SKU id and barcode to the platformSkuId from the product table, and holds
 * all three as Strings.
 */
package com.calvatro.product.model.dto.product;

import java.io.Serializable;

public class ThirdSkuBarcodeDTO implements Serializable {

    /**
     * 主数据skuid
     */
    private String skuId;
    /**
     * 主数据商品条码
     */
    private String platformBarcode;

    /**
     * 商品表id platformSkuId
     */
    private String platformSkuId;

    /**
     * None of the three ids has a format check, so an empty or null value is stored and returned
     * as given.
     */
    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getPlatformBarcode() {
        return platformBarcode;
    }

    public void setPlatformBarcode(String platformBarcode) {
        this.platformBarcode = platformBarcode;
    }

    public String getPlatformSkuId() {
        return platformSkuId;
    }

    public void setPlatformSkuId(String platformSkuId) {
        this.platformSkuId = platformSkuId;
    }
}
