/*
 * Carries a merchant id and an Integer isVisible value in a serializable request. Neither accessor
 * validates or defaults, so a caller that skips a setter sends null for that field.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class CategoryListGrantCategoryByParamRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;
    private Integer isVisible;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }
}
