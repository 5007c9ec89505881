package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.po.stock.ImWarehouseStockJournalRecordPO;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 仓库流水记录 Mapper 接口
 * </p>
 *
 */
public interface ImWarehouseStockJournalRecordMapper  {

    /**
     * 插入仓库流水记录
     * @param imWarehouseStockJournalRecordPO
     */
    void save(ImWarehouseStockJournalRecordPO imWarehouseStockJournalRecordPO);

    /**
     * 根据messageId查询仓库流水记录是否存在
     * @param companyId
     * @param messageId
     * @param billType
     * @return
     */
    Boolean existImWarehouseStockJournalRecordByMessageId(@Param("companyId") Long companyId, @Param("messageId") String messageId,
                                                          @Param("billType") String billType);

}
