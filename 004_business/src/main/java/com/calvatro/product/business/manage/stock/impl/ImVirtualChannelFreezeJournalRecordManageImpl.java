/*
 * Stores and queries journal records of virtual-channel stock freezes by passing each call through
 * to the mapper. Both save methods reject null or empty input with a business exception before any
 * write. The lookups take bill code, bill type, process type, message id or stock row id and
 * return what the mapper returns: record counts, a total released quantity, check rows, or a
 * single record. Status updates are also passed straight through.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImVirtualChannelFreezeJournalRecordMapper;
import com.calvatro.product.business.manage.stock.ImVirtualChannelFreezeJournalRecordManage;
import com.calvatro.product.model.po.stock.ImVirtualChannelFreezeJournalRecordPO;
import com.calvatro.product.model.vo.stock.ImStoreStockBillCheckVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class ImVirtualChannelFreezeJournalRecordManageImpl implements ImVirtualChannelFreezeJournalRecordManage {

    @Autowired
    private ImVirtualChannelFreezeJournalRecordMapper imVirtualChannelFreezeJournalRecordMapper;

    @Override
    public void saveImVirtualChannelFreezeJournalRecordWithTx(ImVirtualChannelFreezeJournalRecordPO imVirtualChannelFreezeJournalRecord) {
        // A null record is rejected with the same business error code that the batch save uses for
        // an empty list, so the mapper never sees null.
        if (imVirtualChannelFreezeJournalRecord == null) {
            throw OdyExceptionFactory.businessException("105000");
        }
        this.imVirtualChannelFreezeJournalRecordMapper.save(imVirtualChannelFreezeJournalRecord);
    }

    @Override
    public void saveImVirtualChannelFreezeJournalRecordBathWithTx(ArrayList<ImVirtualChannelFreezeJournalRecordPO> imVirtualChannelFreezeJournalRecordPOS) {
        // Spring's isEmpty is true for both null and an empty list, so saveBath only ever receives
        // a batch with at least one element.
        if (CollectionUtils.isEmpty(imVirtualChannelFreezeJournalRecordPOS)) {
            throw OdyExceptionFactory.businessException("105000");
        }
        this.imVirtualChannelFreezeJournalRecordMapper.saveBath(imVirtualChannelFreezeJournalRecordPOS);
    }

    @Override
    public int getFreezeJournalRecordCountByMessageId(String messageId, String billType, Long companyId) {
        return imVirtualChannelFreezeJournalRecordMapper.getFreezeJournalRecordCountByMessageId(messageId,billType,companyId);
    }

    @Override
    public BigDecimal getTotalReleaseNumByBillCode(String billCode, String billType, int processType, Long companyId) {
        return imVirtualChannelFreezeJournalRecordMapper.getTotalReleaseNumByBillCode(billCode, billType, processType, companyId);
    }

    @Override
    public List<ImStoreStockBillCheckVO> listStockJournalRecord(List<String> billCodeList, String billType, Integer processType){
        // A null or empty bill code list returns a new, mutable empty list without querying, so
        // the mapper never receives an empty code list.
        if (CollectionUtils.isEmpty(billCodeList)) {
            return new ArrayList<>();
        }
        return imVirtualChannelFreezeJournalRecordMapper.listStockJournalRecord(billCodeList, billType, processType);
    }

    /**
     * The latest record of the stock row for the bill with that process type, or null.
     */
    @Override
    public ImVirtualChannelFreezeJournalRecordPO getImVirtualChannelFreezeJournalRecordByParam(Long storeStockId, int processType, String billCode, String billType) {
        // The four lookup keys are packed into one VO because getByParamVO takes a single
        // parameter object.
        StockVirtualFreezeVO param = new StockVirtualFreezeVO();
        param.setStoreStockId(storeStockId);
        param.setProcessType(processType);
        param.setBillCode(billCode);
        param.setBillType(billType);
        return imVirtualChannelFreezeJournalRecordMapper.getByParamVO(param);
    }

    @Override
    public void updateVirRecordStatusWithTx(String virRecordStatus, Long id) {
        imVirtualChannelFreezeJournalRecordMapper.updateVirRecordStatus(virRecordStatus, id);
    }
}
