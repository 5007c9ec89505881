package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.vo.mp.ProductEsRecommendTempVO;

/**
 * The add and update request of a recommendation row: the fields of the row as the list shows it.
 */
public class ProductEsRecommendTempDTO extends ProductEsRecommendTempVO {
    private static final long serialVersionUID = 1L;
}
