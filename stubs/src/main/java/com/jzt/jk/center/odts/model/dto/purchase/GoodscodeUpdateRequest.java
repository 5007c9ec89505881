// Stand-in for GoodscodeUpdateRequest, a client class of the odts third-party sync client.
package com.jzt.jk.center.odts.model.dto.purchase;

public class GoodscodeUpdateRequest {

    private String skuId;
    private String goodsCode;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }
}
