/*
 * MyBatis repository for stock operation retry log rows. It adds one lookup to the inherited
 * Long-keyed CRUD, matching retry records against a batch of stock business objects.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.StockOperateRetryLogPO;
import com.calvatro.product.model.vo.stock.StockVirtualBaseVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * The generic E lets callers pass a list of any StockVirtualBaseVO subtype. The SQL sees the
 * arguments as list and retryType, not as processType.
 */
@Repository
public interface StockOperateRetryLogMapper extends BaseJdbcMapper<StockOperateRetryLogPO, Long> {

    /**
     * 获取库存操作重试记录
     *
     * @param processType 标识位
     * @param list        query 条件
     * @param <E>         业务泛型
     * @return 库存操作重试记录
     */
    <E extends StockVirtualBaseVO> List<StockOperateRetryLogPO> listRetryLogByBillCodeAndProcessType(@Param("retryType") Integer processType,
                                                                                                     @Param("list") List<E> list);


}
