/*
 * Clones a product from the given ProductDTO and returns nothing.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.mp.ProductDTO;

public interface MpCloneManage {

    void clone(ProductDTO product);
}
