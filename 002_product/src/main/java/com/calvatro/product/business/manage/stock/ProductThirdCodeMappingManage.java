/*
 * Declares freeze, unfreeze and deduction of stock counted per third-party product code, each
 * taking the matching virtual stock VO (freeze also takes a set of store product ids), plus a
 * warehouse check by code, warehouse and item.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;

import java.util.Set;

/**
 * 第三方商品编码维度库存冻结、解冻、扣减
 */
public interface ProductThirdCodeMappingManage {

    void thirdProductCodeStockFreezeWithTx(StockVirtualFreezeVO stockVirtualFreeze, Set<Long> storeMpIds);

    void thirdProductCodeStockUnFreezeWithTx(StockVirtualUnFreezeVO stockVirtualUnFreeze);

    void thirdProductCodeStockDeductionWithTx(StockVirtualDeductionVO stockVirtualDeduction);

    Boolean hasWarehouse(String thirdProductCode, Long warehouseId, Long itemId);
}
