/*
 * Holds two independent BigDecimal prices, salePriceWithTax and purchasePriceWithTax, in a
 * serializable object; each is null until set.
 */
package ody.soa.product.backend.request;

import java.io.Serializable;
import java.math.BigDecimal;

public class MerchantProductPricesDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No relation between the two prices is enforced, and neither sign nor scale is checked.
     */
    private BigDecimal salePriceWithTax;
    private BigDecimal purchasePriceWithTax;

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }
}
