/*
 * Adds a list of Long ids to the category tree node product base type; the list is stored and
 * returned by reference.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeProductPO;
import java.util.List;

public class CategoryTreeNodeProductDTO extends CategoryTreeNodeProductPO {
    private static final long serialVersionUID = 1L;

    private List<Long> ids;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
