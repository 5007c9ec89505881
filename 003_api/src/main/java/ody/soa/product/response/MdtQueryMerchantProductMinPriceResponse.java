/*
 * Serializable pair of a code string and a BigDecimal minPrice. minPrice keeps the scale it was
 * given, so compare it with compareTo, where 10 and 10.00 are equal.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class MdtQueryMerchantProductMinPriceResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private BigDecimal minPrice;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }
}
