/*
 * Validates arguments and forwards reads and quantity updates for third-code virtual stock records
 * to ImVirtualThirdCodeStockMapper, and every mapper call is scoped to the company id read from
 * SystemContext at call time. Each public method checks its required arguments first and throws a
 * business exception with a fixed code before any mapper call, so the mapper never receives a null
 * quantity or record id. The class holds no state beyond the injected mapper, and each update
 * method returns the mapper's int result unchanged.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImVirtualThirdCodeStockMapper;
import com.calvatro.product.business.manage.stock.ImVirtualThirdCodeStockManage;
import com.calvatro.product.model.po.stock.ImVirtualThirdCodeStockPO;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("imVirtualThirdCodeStockManage")
public class ImVirtualThirdCodeStockManageImpl implements ImVirtualThirdCodeStockManage {

    @Autowired
    private ImVirtualThirdCodeStockMapper imVirtualThirdCodeStockMapper;

    /**
     * Warehouse and merchant product ids are required, but thirdProductCode is not checked and
     * reaches the mapper as given, null included. The mapper takes warehouse, product, code and
     * then company, which is not the parameter order.
     */
    @Override
    public ImVirtualThirdCodeStockPO getVirtualWarehouseStockByParam(String thirdProductCode, Long targetWarehouseId, Long targetMerchantProductId) {
        if(targetWarehouseId==null){
            throw OdyExceptionFactory.businessException("105064");
        }
        if(targetMerchantProductId==null){
            throw OdyExceptionFactory.businessException("105017");
        }
        return imVirtualThirdCodeStockMapper.getByParam(targetWarehouseId,targetMerchantProductId, thirdProductCode, SystemContext.getCompanyId());
    }

    @Override
    public ImVirtualThirdCodeStockPO getVirtualWarehouseStockById(Long vwsId) {
        if(vwsId==null){
            throw OdyExceptionFactory.businessException("105138");
        }
        return imVirtualThirdCodeStockMapper.get(vwsId,SystemContext.getCompanyId());
    }

    /**
     * Shares its null checks and error codes with updateNegativeFreezeStockNumWithTx, and the two
     * differ only in the mapper statement they call, so any bound on the resulting freeze quantity
     * is set there, not here.
     */
    @Override
    public int updateVirtualStockFreezeNotLessThenZeroWithTx(BigDecimal freezeStockNum, Long imVirtualStockId) {
        if (freezeStockNum == null) {
            throw OdyExceptionFactory.businessException("105157");
        }
        if(imVirtualStockId==null){
            throw OdyExceptionFactory.businessException("105138");
        }
        // The freeze calls pass the company id before the record id, while the unfreeze and
        // deduction calls below pass the record id first, each matching its mapper signature.
        return imVirtualThirdCodeStockMapper.updateFreezeStockNum(freezeStockNum, SystemContext.getCompanyId(),imVirtualStockId);
    }

    @Override
    public int updateNegativeFreezeStockNumWithTx(BigDecimal freezeStockNum, Long imVirtualStockId) {
        if (freezeStockNum == null) {
            throw OdyExceptionFactory.businessException("105157");
        }
        if(imVirtualStockId==null){
            throw OdyExceptionFactory.businessException("105138");
        }
        return imVirtualThirdCodeStockMapper.updateNegativeFreezeStockNum(freezeStockNum, SystemContext.getCompanyId(),imVirtualStockId);
    }

    /**
     * The unfreeze and deduction pairs follow the freeze pair: identical validation, one error
     * code per pair for the quantity, 105138 for the id, and a distinct mapper statement per
     * method.
     */
    @Override
    public int updateVirtualWarehouseStockUnFreezeWithTx(BigDecimal targetStockNum, Long imVirtualStockId) {
        if (targetStockNum == null) {
            throw OdyExceptionFactory.businessException("105159");
        }
        if(imVirtualStockId==null){
            throw OdyExceptionFactory.businessException("105138");
        }
        return imVirtualThirdCodeStockMapper.updateUnFreezeNum(targetStockNum, imVirtualStockId,SystemContext.getCompanyId());
    }

    @Override
    public int updateNegativeUnFreezeNumWithTx(BigDecimal stockNum, Long imVirtualStockId) {
        if (stockNum == null) {
            throw OdyExceptionFactory.businessException("105159");
        }
        if(imVirtualStockId==null){
            throw OdyExceptionFactory.businessException("105138");
        }
        return imVirtualThirdCodeStockMapper.updateNegativeUnFreezeNum(stockNum, imVirtualStockId,SystemContext.getCompanyId());
    }

    @Override
    public int updateVirtualWarehouseStockDeductionWithTx(BigDecimal targetStockNum, Long imVirtualStockId) {
        if (targetStockNum == null) {
            throw OdyExceptionFactory.businessException("105160");
        }
        if(imVirtualStockId==null){
            throw OdyExceptionFactory.businessException("105138");
        }
        return imVirtualThirdCodeStockMapper.updateDeductionNum(targetStockNum, imVirtualStockId,SystemContext.getCompanyId());
    }

    @Override
    public int updateNegativeDeductionNumWithTx(BigDecimal stockNum, Long imVirtualStockId) {
        if (stockNum == null) {
            throw OdyExceptionFactory.businessException("105160");
        }
        if(imVirtualStockId==null){
            throw OdyExceptionFactory.businessException("105138");
        }
        return imVirtualThirdCodeStockMapper.updateNegativeDeductionNum(stockNum, imVirtualStockId,SystemContext.getCompanyId());
    }
}
