/*
 * Serializable holder of store, merchant and product ids, a skuId, a chineseName and a
 * salePriceWithTax. It only stores and returns values; no field is validated or derived from
 * another.
 */
package ody.soa.product.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductData implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long storeId;
    /**
     * salePriceWithTax is a BigDecimal kept exactly as passed, with no rounding or scale applied
     * here.
     */
    private BigDecimal salePriceWithTax;
    private String chineseName;
    private Long productId;
    private Long merchantId;
    /**
     * skuId is a String, unlike the Long ids beside it, so callers compare it with equals and must
     * not treat it as numeric.
     */
    private String skuId;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
