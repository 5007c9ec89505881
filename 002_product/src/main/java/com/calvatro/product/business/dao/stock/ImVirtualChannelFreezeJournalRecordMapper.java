/*
 * Keeps the virtual channel freeze journal: saves records singly or in batch, counts them by
 * message id, totals release amounts by bill code, and updates a record's status.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.po.stock.ImVirtualChannelFreezeJournalRecordPO;
import com.calvatro.product.model.vo.stock.ImStoreStockBillCheckVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;
import java.math.BigDecimal;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface ImVirtualChannelFreezeJournalRecordMapper {

    int saveBath(@Param("imVirtualChannelFreezeJournalRecordList") List<ImVirtualChannelFreezeJournalRecordPO> imVirtualChannelFreezeJournalRecordList);

    int save(ImVirtualChannelFreezeJournalRecordPO imVirtualChannelFreezeJournalRecord);

    /**
     * Returns an int count, so a result above zero shows a record already exists for that message
     * id, bill type and company.
     */
    int getFreezeJournalRecordCountByMessageId(@Param("messageId") String messageId, @Param("billType") String billType, @Param("companyId") Long companyId);

    /**
     * Returns a BigDecimal, which MyBatis gives as null when the statement yields no row or a null
     * value, so callers must handle null.
     */
    BigDecimal getTotalReleaseNumByBillCode(@Param("billCode") String billCode, @Param("billType") String billType, @Param("processType") Integer processType, @Param("companyId") Long companyId);

    List<ImStoreStockBillCheckVO> listStockJournalRecord(@Param("billCodeList") List<String> billCodeList, @Param("billType") String billType, @Param("processType") Integer processType);

    /**
     * The VO is passed without a name and the result is one PO, so its conditions must match at
     * most one row.
     */
    ImVirtualChannelFreezeJournalRecordPO getByParamVO(StockVirtualFreezeVO stockVirtualFreezeVO);

    /**
     * The status is a String bound by name together with the id.
     */
    int updateVirRecordStatus(@Param("virRecordStatus") String virRecordStatus, @Param("id") Long id);
}
