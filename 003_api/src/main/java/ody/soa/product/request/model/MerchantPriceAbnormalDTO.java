/*
 * Records a product's price before and after a change, together with an abnormal flag. The build
 * factory fills in the id and both prices but never the flag, so abnormal stays null until
 * setAbnormal is called.
 */
package ody.soa.product.request.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class MerchantPriceAbnormalDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A Boolean object: null when unset, which callers must tell apart from FALSE.
     */
    private Boolean abnormal;
    private BigDecimal beforePrice;
    private Long productId;
    private BigDecimal afterPrice;

    public Boolean getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(Boolean abnormal) {
        this.abnormal = abnormal;
    }

    public BigDecimal getBeforePrice() {
        return beforePrice;
    }

    public void setBeforePrice(BigDecimal beforePrice) {
        this.beforePrice = beforePrice;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public BigDecimal getAfterPrice() {
        return afterPrice;
    }

    public void setAfterPrice(BigDecimal afterPrice) {
        this.afterPrice = afterPrice;
    }

    /**
     * The price change of one product: the new price and the price before.
     */
    public static MerchantPriceAbnormalDTO build(Long productId, BigDecimal afterPrice, BigDecimal beforePrice) {
        // Note the argument order: afterPrice comes before beforePrice. Swapping them records the
        // change backwards, and the compiler will not catch it because both are BigDecimal.
        MerchantPriceAbnormalDTO dto = new MerchantPriceAbnormalDTO();
        dto.setProductId(productId);
        dto.setAfterPrice(afterPrice);
        dto.setBeforePrice(beforePrice);
        return dto;
    }
}
