/*
 * Contract for copying a queried product onto a new merchant product id.
 */
package com.calvatro.product.business.manage.mp.common;

import com.calvatro.product.model.dto.mp.ProductDTO;

public interface IProductClone {

    void clone(ProductDTO query, Long newMerchantProductId);
}
