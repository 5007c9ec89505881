/*
 * Stores and updates freeze journal records for real warehouse stock, and looks them up by
 * merchant, warehouse and freeze message id within the current company. Each method validates its
 * inputs and throws a business exception with a fixed code before reaching the mapper.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImWarehouseFreezeJournalRecordMapper;
import com.calvatro.product.business.manage.stock.ImWarehouseFreezeJournalRecordManage;
import com.calvatro.product.model.po.stock.ImWarehouseFreezeJournalRecordPO;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>实时库存冻结流水信息表Service</p>
 */
@Service
public class ImWarehouseFreezeJournalRecordManageImpl implements ImWarehouseFreezeJournalRecordManage {

    @Autowired
    private ImWarehouseFreezeJournalRecordMapper imWarehouseFreezeJournalRecordMapper;

    /**
     * Chooses update when the record already has an id and insert otherwise, then returns the same
     * instance it was given. A record without an id is always inserted, so callers must set the id
     * to update.
     */
    @Override
    public ImWarehouseFreezeJournalRecordPO saveOrUpdateImWarehouseFreeIzeJournalRecordWithTx(ImWarehouseFreezeJournalRecordPO imWarehouseFreezeJournalRecord) {
        if (imWarehouseFreezeJournalRecord == null) {
            throw OdyExceptionFactory.businessException("105000");
        }
        if (imWarehouseFreezeJournalRecord.getId() != null) {
            imWarehouseFreezeJournalRecordMapper.update(imWarehouseFreezeJournalRecord);
        } else {
            imWarehouseFreezeJournalRecordMapper.saveImWarehouseFreezeJournalRecord(imWarehouseFreezeJournalRecord);
        }
        return imWarehouseFreezeJournalRecord;
    }

    /**
     * All three keys are required and are checked in the order merchant, warehouse, freeze
     * message; the company id comes from SystemContext.
     */
    @Override
    public ImWarehouseFreezeJournalRecordPO getImWarehouseFreezeJournalRecordByParam(Long merchantId, Long targetWarehouseId, Long freezeMessageId) {
        if (merchantId == null) {
            throw OdyExceptionFactory.businessException("105063");
        }
        if (targetWarehouseId == null) {
            throw OdyExceptionFactory.businessException("105064");
        }
        if (freezeMessageId == null) {
            throw OdyExceptionFactory.businessException("105163");
        }
        return imWarehouseFreezeJournalRecordMapper.getImWarehouseFreezeJournalRecordByParam(merchantId, targetWarehouseId, freezeMessageId, SystemContext.getCompanyId());
    }

    /**
     * Passes the quantity, the record id and then the company id to the mapper and returns its int
     * result. The quantity check reuses 105157, the freeze code used by the stock managers.
     */
    @Override
    public int updateImWarehouseFreeIzeJournalRecordWithTx(BigDecimal targetStockNum, Long id) {
        if (targetStockNum == null) {
            throw OdyExceptionFactory.businessException("105157");
        }
        if(id==null){
            throw OdyExceptionFactory.businessException("105138");
        }
        return imWarehouseFreezeJournalRecordMapper.updateImWarehouseFreezeJournalRecordWithFreezeBalanceNotLessThenZero(targetStockNum, id,SystemContext.getCompanyId());
    }
}
