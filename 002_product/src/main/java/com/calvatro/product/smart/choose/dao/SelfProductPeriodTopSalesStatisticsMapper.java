/*
 * Maps self product period top sales statistics rows through MyBatis: single and batch writes, and
 * lookup by period type and period begin time.
 */
package com.calvatro.product.smart.choose.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.selection.SelfProductPeriodTopSalesStatisticsPO;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SelfProductPeriodTopSalesStatisticsMapper extends BaseJdbcMapper<SelfProductPeriodTopSalesStatisticsPO, Long> {
    int insertSelective(SelfProductPeriodTopSalesStatisticsPO record);

    int updateByPrimaryKeySelective(SelfProductPeriodTopSalesStatisticsPO record);

    int updateBatchSelective(List<SelfProductPeriodTopSalesStatisticsPO> list);

    /**
     * Returns one object, so MyBatis throws if the query yields several rows and returns null if
     * it yields none.
     */
    SelfProductPeriodTopSalesStatisticsPO periodTopSalesStatistics(@Param("periodType") Integer periodType,
                                                                   @Param("periodBeginTime") Date periodBeginTime);
}
