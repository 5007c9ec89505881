/*
 * Receive-use bills. One DTO type serves as the base mapper's entity, the filter and the result.
 * The plain, daily and cycle-report paged lists each have a matching count, and a stock check
 * returns an int.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.stock.ImReceiveUseBillDTO;

import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Param;

public interface ImReceiveUseBillMapper extends BaseJdbcMapper<ImReceiveUseBillDTO, Long> {

    int countImReceiveUseBill(ImReceiveUseBillDTO imReceiveUseBillDTO);

    List<ImReceiveUseBillDTO> listImReceiveUseBillByPage(ImReceiveUseBillDTO imReceiveUseBillDTO);

    void updateImReceiveUseBill(ImReceiveUseBillDTO imReceiveUseBill);

    void save(ImReceiveUseBillDTO imReceiveUseBillDTO);

    ImReceiveUseBillDTO getReceiveUseBillDetailById(ImReceiveUseBillDTO imReceiveUseBillDTO);

    /**
     * Returns an int worked out from the DTO filter rather than a boolean, so callers must
     * interpret the number.
     */
    int checkAvailableStockNum(ImReceiveUseBillDTO imReceiveUseBillDTO);

    List<ImReceiveUseBillDTO> listImReceiveUseBillDailyByPage(ImReceiveUseBillDTO imReceiveUseBillDTO);

    int countImReceiveUseBillDailyByPage(ImReceiveUseBillDTO imReceiveUseBillDTO);

    List<ImReceiveUseBillDTO> listImReceiveUseBillCycleReportByPage(ImReceiveUseBillDTO imReceiveUseBillDTO);

    int countImReceiveUseBillCycleReportByPage(ImReceiveUseBillDTO imReceiveUseBillDTO);

    /**
     * Runs caller-supplied select text bound as selectSql, with values bound as query, and returns
     * rows as maps.
     */
    List<Map<String,Object>> listMapBySql(@Param("selectSql") String selectSql, @Param("query") Map<String, Object> query);
}
