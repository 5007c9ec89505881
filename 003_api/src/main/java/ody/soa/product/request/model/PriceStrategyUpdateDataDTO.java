/*
 * Pairs a SKU id with an Integer price strategy code; the code has no range check and may be null.
 */
package ody.soa.product.request.model;

import java.io.Serializable;

public class PriceStrategyUpdateDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer priceStrategy;
    private String skuId;

    public Integer getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(Integer priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
