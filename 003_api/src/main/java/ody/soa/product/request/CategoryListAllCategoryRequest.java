/*
 * Pairs one category id with a list of merchant ids in a serializable request. Both start null,
 * and the setters store exactly what they are given, so the merchant list stays shared with the
 * caller.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class CategoryListAllCategoryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long firstCategoryId;
    private List<Long> merchantIds;

    public Long getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(Long firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }
}
