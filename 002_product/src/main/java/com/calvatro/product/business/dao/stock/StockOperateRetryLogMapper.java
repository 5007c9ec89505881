/*
 * Declares MyBatis access to the stock-operation retry log, over the Long-keyed base CRUD. It
 * fetches retry rows for one item with a limit, a status and a fail-count argument, and lists item
 * ids from a DTO. It also sets one status on many ids and looks rows up by bill code and process
 * type. @Repository registers it as a Spring persistence bean.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.StockOperateRetryDTO;
import com.calvatro.product.model.po.stock.StockOperateRetryLogPO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface StockOperateRetryLogMapper  extends BaseJdbcMapper<StockOperateRetryLogPO, Long> {

    List<StockOperateRetryLogPO> selectListByItemId(@Param("retryType") Integer retryType,
                                                    @Param("itemId") Long itemId,
                                                    @Param("limit") Integer limit,
                                                    @Param("retryStatus") Integer retryStatus,
                                                    @Param("maxFailNum") Integer maxFailNum);

    List<Long> selectItemIdList(@Param("dto") StockOperateRetryDTO dto);

    void updateStatus(@Param("idList") List<Long> idList, @Param("status") Integer status);

    /**
     * The wildcard type accepts a list of any StockVirtualBaseVO subclass, bound as list next to
     * retryType.
     */
    List<StockOperateRetryLogPO> listRetryLogByBillCodeAndProcessType(@Param("retryType") Integer retryType, @Param("list") List<? extends StockVirtualBaseVO> stockVirtualBaseVOList);

}
