/*
 * Pairs the two pricing methods with integer codes: 1 for common and 2 for point.
 */
package com.calvatro.product.model.enums.mp;

public enum ProductPriceEnum {
    COMMON(1),
    POINT(2);

    private Integer pricingMethod;

    public Integer getPricingMethod() {
        return pricingMethod;
    }

    /**
     * Enum constants are singletons, so a value set here is seen by every later caller of
     * getPricingMethod.
     */
    public void setPricingMethod(Integer pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    ProductPriceEnum(Integer pricingMethod) {
        this.pricingMethod = pricingMethod;
    }
}
