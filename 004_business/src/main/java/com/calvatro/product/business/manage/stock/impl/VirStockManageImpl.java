/*
 * Handles virtual stock freeze, unfreeze and deduction. Each operation passes its request VO to
 * the matching abstract class's static getContext to get a handler, then calls handle on that
 * handler with the same VO.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.product.business.manage.stock.VirStockManage;
import com.calvatro.product.business.manage.stock.virtual.deduction.AbstractVirtualStockDeduction;
import com.calvatro.product.business.manage.stock.virtual.freeze.AbstractVirtualStockFreeze;
import com.calvatro.product.business.manage.stock.virtual.unfreeze.AbstractVirtualStockUnFreeze;
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;

import org.springframework.stereotype.Service;

/**
 * 虚拟库存
 */
@Service
public class VirStockManageImpl implements VirStockManage {

    @Override
    public void stockFreezeWithTx(StockVirtualFreezeVO stockVirtualFreezeVO) {
        // The VO both chooses the handler and is processed by it; this class adds no checks or
        // logic of its own.
        AbstractVirtualStockFreeze.getContext(stockVirtualFreezeVO).handle(stockVirtualFreezeVO);
    }

    @Override
    public void stockUnFreezeWithTx(StockVirtualUnFreezeVO stockVirtualUnFreezeVO) {
        AbstractVirtualStockUnFreeze.getContext(stockVirtualUnFreezeVO).handle(stockVirtualUnFreezeVO);
    }

    @Override
    public void stockDeductionWithTx(StockVirtualDeductionVO stockVirtualDeductionVO) {
        AbstractVirtualStockDeduction.getContext(stockVirtualDeductionVO).handle(stockVirtualDeductionVO);
    }
}
