package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImVirtualChannelFreezeJournalRecordPO;
import com.calvatro.product.model.vo.stock.ImStoreStockBillCheckVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *  流水操作
 * </p>
 *
 */
public interface ImVirtualChannelFreezeJournalRecordManage {

    /**
     * 保存成功入库流水
     * @param virtualChannelFreezeJournalRecord
     */
    public void saveImVirtualChannelFreezeJournalRecordWithTx(ImVirtualChannelFreezeJournalRecordPO virtualChannelFreezeJournalRecord);

    /**
     *批量入库流水记录
     */
    public void saveImVirtualChannelFreezeJournalRecordBathWithTx(ArrayList<ImVirtualChannelFreezeJournalRecordPO> journalRecordList);


    /**
     * 根据messageId查询流水记录
     * @param messageId
     * @return
     */
    int getFreezeJournalRecordCountByMessageId(String messageId, String billType, Long companyId);

    /**
     * 查询可释放库存数(释放数=冻结数-已释放数-已扣减数)
     * @param messageId
     * @param companyId
     * @return
     */
    BigDecimal getTotalReleaseNumByBillCode(String messageId, String billCode, int billStatus, Long companyId);


    /**
     * 查询订单扣减数(距离对账单可以查询订单类型的总扣减数)
     *
     * @param billCodes
     * @param companyId
     * @return
     */
    List<ImStoreStockBillCheckVO> listStockJournalRecord(List<String> billCodes, String billType, Integer companyId);

    /**
     * 查询门店库存的单据流水(按处理类型)
     */
    ImVirtualChannelFreezeJournalRecordPO getImVirtualChannelFreezeJournalRecordByParam(Long storeStockId, int processType, String billCode, String billType);

    /**
     * 更新流水的虚拟库存处理状态
     */
    void updateVirRecordStatusWithTx(String virRecordStatus, Long id);
}
