package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.po.stock.ImWarehouseFreezeJournalRecordPO;

import java.math.BigDecimal;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 中台仓库冻结表 Mapper 接口
 * </p>
 *
 */
public interface ImWarehouseFreezeJournalRecordMapper{

    /**
     * 保存中台仓库冻结表的记录
     * @param imWarehouseFreezeJournalRecordPO
     */
    void saveImWarehouseFreezeJournalRecord(ImWarehouseFreezeJournalRecordPO imWarehouseFreezeJournalRecordPO);

    /**
     * 更新中台仓库冻结表的记录
     * @param imWarehouseFreezeJournalRecordPO
     */
    void update(ImWarehouseFreezeJournalRecordPO imWarehouseFreezeJournalRecordPO);

    /**
     * 获取中台仓库冻结表的记录
     * @param merchantId
     * @param warehouseId
     * @param messageId
     * @param companyId
     * @return
     */
    ImWarehouseFreezeJournalRecordPO getImWarehouseFreezeJournalRecordByParam(@Param("merchantId") Long merchantId,@Param("warehouseId") Long warehouseId, @Param("messageId") Long messageId, @Param("companyId") Long companyId);

    /**
     * 更新中台仓库冻结表的 冻结余额
     * @param targetStockNum
     * @param id
     * @param companyId
     * @return
     */
    int updateImWarehouseFreezeJournalRecordWithFreezeBalanceNotLessThenZero(@Param("targetStockNum") BigDecimal targetStockNum,
                                                                             @Param("id") Long id,
                                                                             @Param("companyId") Long companyId);
}
