/*
 * Adds a list of further category records to the inherited category fields; the list reference is
 * stored and returned as given.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.base.CategoryPO;

import java.io.Serializable;
import java.util.List;

public class CategoryDTO extends CategoryPO implements Serializable {

    private List<CategoryPO> categoryPOS;

   public List<CategoryPO> getCategoryPOS() {
      return categoryPOS;
   }

   public void setCategoryPOS(List<CategoryPO> categoryPOS) {
      this.categoryPOS = categoryPOS;
   }
}
