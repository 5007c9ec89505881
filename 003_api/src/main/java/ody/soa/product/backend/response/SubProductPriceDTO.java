/*
 * Serializable bean with no logic of its own holding one sub-product's price data: a combine
 * product id, a product id, a count, an add-on price, a share rate and a tax-inclusive sale price,
 * each with a plain getter and setter.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;
import java.math.BigDecimal;

public class SubProductPriceDTO implements Serializable {

    /**
     * A fixed serial version keeps serialized forms readable across builds as long as the field
     * set stays unchanged.
     */
    private static final long serialVersionUID = 1L;

    private Long combineProductId;
    private Long productId;
    /**
     * Every field is a wrapper type, so each starts as null and null means the value was never
     * set; nothing here checks ranges or signs.
     */
    private Integer subNum;
    private BigDecimal subAddPrice;
    private Integer shareRate;
    private BigDecimal salePriceWithTax;

    public Long getCombineProductId() {
        return combineProductId;
    }

    public void setCombineProductId(Long combineProductId) {
        this.combineProductId = combineProductId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Integer getSubNum() {
        return subNum;
    }

    public void setSubNum(Integer subNum) {
        this.subNum = subNum;
    }

    public BigDecimal getSubAddPrice() {
        return subAddPrice;
    }

    public void setSubAddPrice(BigDecimal subAddPrice) {
        this.subAddPrice = subAddPrice;
    }

    public Integer getShareRate() {
        return shareRate;
    }

    public void setShareRate(Integer shareRate) {
        this.shareRate = shareRate;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }
}
