/*
 * Warehouse stock journal records. It extends the generic base mapper, saves entities, and pages
 * views with a matching count. It checks by message id and bill type within a company whether a
 * record exists, and it runs supplied select text with named values.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImWarehouseStockJournalRecordPO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockJournalRecordVO;

import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 仓库库存流水记录  Mapper 接口
 * </p>
 *
 */
public interface ImWarehouseStockJournalRecordMapper extends BaseJdbcMapper<ImWarehouseStockJournalRecordPO, Long> {

    void save(ImWarehouseStockJournalRecordPO imWarehouseStockJournalRecordPO);

    /**
     * Pairs with countByParam on the same view, giving the rows and the total for a page.
     */
    List<ImWarehouseStockJournalRecordVO> listByPage(ImWarehouseStockJournalRecordVO imWarehouseStockJournalRecordVO);

    int countByParam(ImWarehouseStockJournalRecordVO imWarehouseStockJournalRecordVO);


    /**
     * 根据messageId查询仓库流水记录是否存在
     * @param companyId
     * @param messageId
     * @param billType
     * @return
     */
    Boolean existImWarehouseStockJournalRecordByMessageId(@Param("companyId") Long companyId, @Param("messageId") String messageId,
                                                          @Param("billType") String billType);

    /**
     * The select text binds as selectSql and the values bind as query; rows come back as maps.
     */
    List<Map<String,Object>> listMapBySql(@Param("selectSql") String selectSql, @Param("query") Map<String, Object> query);
}
