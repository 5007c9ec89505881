/*
 * Maps category rank statistics rows through MyBatis: insert, lookup and update by Long key, plus
 * two list queries, one driven by a request object and one by category id and date.
 */
package com.calvatro.product.smart.choose.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.selection.CategoryRankRequest;
import com.calvatro.product.model.po.selection.CategoryRankStatisticsPO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CategoryRankStatisticsMapper extends BaseJdbcMapper<CategoryRankStatisticsPO, Long> {
    int insertSelective(CategoryRankStatisticsPO record);

    CategoryRankStatisticsPO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(CategoryRankStatisticsPO record);

    List<CategoryRankStatisticsPO> listByCondition(@Param("request") CategoryRankRequest categoryRankRequest);

    /**
     * The date arrives as a String, so callers must supply the format the mapped statement
     * compares against.
     */
    List<CategoryRankStatisticsPO> listByCategoryAndStatisticsDate(@Param("categoryId") Long categoryId,
                                                                   @Param("statisticsDate") String statisticsDate);
}
