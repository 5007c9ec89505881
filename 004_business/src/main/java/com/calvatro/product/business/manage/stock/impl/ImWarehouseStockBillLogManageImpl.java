/*
 * Persists and updates stock bill log rows through ImWarehouseStockBillLogMapper. The save method
 * passes the PO straight to the mapper and then reads the id back from the same object. The
 * deduction, unfreeze and lookup methods each take a stock id, bill code, bill type and quantity.
 * They forward these to the mapper with the current company id from SystemContext placed first, so
 * callers never pass a company id themselves.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.dao.stock.ImWarehouseStockBillLogMapper;
import com.calvatro.product.business.manage.stock.ImWarehouseStockBillLogManage;
import com.calvatro.product.model.po.stock.ImWarehouseStockBillLogPO;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImWarehouseStockBillLogManageImpl implements ImWarehouseStockBillLogManage {

    @Autowired
    private ImWarehouseStockBillLogMapper imWarehouseStockBillLogMapper;

    /**
     * 保存库存单据
     * @param imWarehouseStockBillLog
     * @return
     */
    @Override
    public Long saveImWarehouseStockBillLogWithTx(ImWarehouseStockBillLogPO imWarehouseStockBillLog) {
        // The mapper is given the caller's PO object directly; the id read on the next line is
        // whatever that object carries after this call.
        imWarehouseStockBillLogMapper.saveImWarehouseStockBillLog(imWarehouseStockBillLog);
        // The id is taken from the passed PO after the save. If the mapper leaves it unset, the
        // caller receives null.
        return imWarehouseStockBillLog.getId();
    }

    /**
     * 扣减操作 修改实际扣减库存
     * @param stockId
     * @param billCode
     * @param billType
     * @param stockNum
     * @return
     */
    @Override
    public int updateImWarehouseStockBillLogByDeduction(Long stockId, String billCode, String billType, BigDecimal stockNum) {
        // Returns the mapper's int result unchanged. The company id is read from SystemContext at
        // call time, so it depends on the current request context.
        return imWarehouseStockBillLogMapper.updateImWarehouseStockBillLogByDeduction(SystemContext.getCompanyId(),stockId,billCode,billType,stockNum);
    }

    /**
     * 解锁库存
     * @param stockId
     * @param billCode
     * @param billType
     * @param stockNum
     * @return
     */
    @Override
    public int updateImWarehouseStockBillLogByUnFreeze(Long stockId, String billCode, String billType, BigDecimal stockNum) {
        // This works like the deduction update, with the same argument order and the SystemContext
        // company id first, but calls the unfreeze statement.
        return imWarehouseStockBillLogMapper.updateImWarehouseStockBillLogByUnFreeze(SystemContext.getCompanyId(),stockId,billCode,billType,stockNum);
    }

    /**
     * 通过单号查询流水
     * @param stockId
     * @param billCode
     * @param billType
     * @param stockNum
     * @return
     */
    @Override
    public ImWarehouseStockBillLogPO getImWarehouseStockBillLogPO(Long stockId, String billCode, String billType, BigDecimal stockNum) {
        // The lookup is keyed on the same five values as the updates, the quantity included. A row
        // therefore matches only when stockNum agrees as well as the stock id and bill.
        return imWarehouseStockBillLogMapper.getImWarehouseStockBillLogPO(SystemContext.getCompanyId(),stockId,billCode,billType,stockNum);
    }
}
