/*
 * Maps third product daily sales statistics rows through MyBatis: batch insert and update, lookup
 * by key, request-driven listing into DTOs, and lookups by product codes, statistics date and
 * category path.
 */
package com.calvatro.product.smart.choose.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.selection.ThirdProductSalesDTO;
import com.calvatro.product.model.po.selection.ThirdProductDailySalesStatisticsPO;
import com.calvatro.product.model.request.ThirdProductSalesRequest;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ThirdProductDailySalesStatisticsMapper extends BaseJdbcMapper<ThirdProductDailySalesStatisticsPO, Long> {
    int updateBatchSelective(List<ThirdProductDailySalesStatisticsPO> list);

    int batchInsert(@Param("list") List<ThirdProductDailySalesStatisticsPO> list);

    ThirdProductDailySalesStatisticsPO selectByPrimaryKey(@Param("id") Long id);

    List<ThirdProductSalesDTO> thirdProductSalesList(@Param("request") ThirdProductSalesRequest dto);

    /**
     * The product type is a primitive int, so it can never be passed as null, unlike the Date and
     * code collection.
     */
    List<ThirdProductDailySalesStatisticsPO> listDailySalesStatistics(@Param("codeList") Collection<String> codeList,
                                                                      @Param("statisticsDate") Date statisticsDate, @Param("typeOfProduct") int typeOfProduct);

    List<Long> listByStatisticsDate(@Param("statisticsDate") Date statisticsDate);

    /**
     * Unlike the Date-based queries above, statisticsDate here is a String, matched together with
     * the category's full id path.
     */
    List<ThirdProductDailySalesStatisticsPO> listByCategoryId(@Param("fullIdPath") String fullIdPath, @Param("statisticsDate") String statisticsDate);
}
