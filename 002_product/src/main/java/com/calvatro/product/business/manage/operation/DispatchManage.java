/*
 * Declares operations to dispatch products by an integer type and to batch-set product ratios
 * across several owners from a DispatchDTO.
 */
package com.calvatro.product.business.manage.operation;

import com.calvatro.product.model.dto.operation.DispatchDTO;

public interface DispatchManage {

    /**
     * 分发商品
     */
    void dispatchProduct(int type);

    /**
     * 批量设置商品对多货主比例
     */
    void backDispatch(DispatchDTO dispatchDTO );

}
