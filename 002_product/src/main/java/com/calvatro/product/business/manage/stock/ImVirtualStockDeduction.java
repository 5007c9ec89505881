/*
 * Declares one deduction of merchant product stock driven by an UpdateMerchantProductStockDTO.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.vo.stock.UpdateMerchantProductStockDTO;

/**
 * 虚拟库存扣减
 */
public interface ImVirtualStockDeduction {

    void merchantProductStockDeductionWithTx(UpdateMerchantProductStockDTO stockDTO);
}
