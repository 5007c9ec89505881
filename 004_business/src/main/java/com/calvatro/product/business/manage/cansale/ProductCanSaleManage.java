package com.calvatro.product.business.manage.cansale;

import java.util.Set;

/**
 * Applies a can-sale status (0 off shelf, 1 on shelf) to a set of products, routed by data type.
 */
public interface ProductCanSaleManage {

    /**
     * @param dataType 类型，具体查看 ProductCanSaleDataTypeConstant
     * @param productIds
     * @param canSale 控销 0|1，0为下架，不可售,1为上架，可售
     */
    void updateProductControlStatus(Integer dataType, Set<Long> productIds, Integer canSale);

}
