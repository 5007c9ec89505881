/*
 * Declares MyBatis data-access operations for daily top-sales statistics records keyed by a Long
 * id: single and batch inserts, lookup and update by primary key, and list queries by a statistics
 * date range or by store ids with one date, each named parameter bound through its @Param name.
 */
package com.calvatro.product.smart.choose.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.selection.SelfProductDailyTopSalesStatisticsPO;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * The generic arguments fix the record type and Long key type for the inherited base operations.
 */
public interface SelfProductDailyTopSalesStatisticsMapper extends BaseJdbcMapper<SelfProductDailyTopSalesStatisticsPO, Long> {

    int insertSelective(SelfProductDailyTopSalesStatisticsPO record);

    /**
     * The argument is exposed to the statement under the name list; the int returned is the
     * affected row count.
     */
    int batchInsert(@Param("list") List<SelfProductDailyTopSalesStatisticsPO> list);

    SelfProductDailyTopSalesStatisticsPO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SelfProductDailyTopSalesStatisticsPO record);

    /**
     * 查询统计日期段内所有数据
     **/
    List<SelfProductDailyTopSalesStatisticsPO> listByStatisticsDate(@Param("periodBeginTime") Date periodBeginTime,
                                                                               @Param("periodEndTime") Date periodEndTime);

    /**
     * 根据条件查询
     *
     * @return 统计记录列表
     */
    List<SelfProductDailyTopSalesStatisticsPO> listByCondition(@Param("storeIdList") Collection<Long> storeIdList,
                                                               @Param("statisticsDate") Date statisticsDate);
}
