/*
 * Carries a list of category ids as a serializable request; the setter keeps the caller's list
 * itself, not a copy.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class CategoryByIdListRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> categoryIds;

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }
}
