package com.calvatro.product.business.manage.mp.product;

import com.calvatro.product.model.dto.mp.soa.ProductResultDTO;

import java.util.List;

/**
 * Checks on the attributes of product rows.
 */
public interface ProductAttributeService {

    /**
     * True when one of the products, or one item of a combined product (typeOfProduct 4), is a
     * prescription product.
     */
    Boolean isPrescription(List<ProductResultDTO> productList);
}
