/*
 * Declares freeze, unfreeze and deduction of virtual stock, each taking its own VO;
 * ProductThirdCodeMappingManage declares the same three steps per third-party product code.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;

/**
 * 虚拟库存冻结、解冻、扣减
 */
public interface VirStockManage {

    void stockFreezeWithTx(StockVirtualFreezeVO stockVirtualFreezeVO);

    void stockUnFreezeWithTx(StockVirtualUnFreezeVO stockVirtualUnFreezeVO);

    void stockDeductionWithTx(StockVirtualDeductionVO stockVirtualDeductionVO);
}
