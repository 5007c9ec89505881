/*
 * Serializable bean that carries three values for one store product: a tax-inclusive sale price, a
 * name and the store product id. It is the element type of the lists held by
 * StoreProductAttrRequest and StoreProductRequest.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.math.BigDecimal;

public class StoreProductAttrDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * BigDecimal keeps the price as an exact decimal. No scale, sign or range is enforced here,
     * and an unset price reads as null.
     */
    private BigDecimal salePriceWithTax;
    private String chineseName;
    private Long storeProductId;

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

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }
}
