/*
 * Maps self product daily sales rows through MyBatis: single-row insert, lookup and update, flag
 * updates over sets of ids, and queries for store ids, daily rows and top sales driven by request
 * objects.
 */
package com.calvatro.product.smart.choose.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.selection.SelfProductDailySalesDTO;
import com.calvatro.product.model.dto.selection.SelfProductPeriodTopSalesDTO;
import com.calvatro.product.model.po.selection.SelfProductDailySalesPO;

import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SelfProductDailySalesMapper extends BaseJdbcMapper<SelfProductDailySalesPO, Long> {
    int insertSelective(SelfProductDailySalesPO record);

    SelfProductDailySalesPO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SelfProductDailySalesPO record);

    /**
     * Returns the row count MyBatis reports, whereas the top statistics flag update below is void
     * and gives callers no count.
     */
    int updateStatisticsFlagByPrimaryKey(@Param("ids") Collection<Long> ids);

    void updateTopStatisticsFlagByPrimaryKey(@Param("ids") Collection<Long> ids);

    List<Long> getStoreIdList(@Param("request") SelfProductDailySalesDTO selfProductDailySalesDTO);

    List<SelfProductDailySalesPO> listSelfProductDailySales(@Param("request") SelfProductDailySalesDTO  selfProductDailySalesDTO);

    List<SelfProductDailySalesPO> topSales(@Param("request") SelfProductPeriodTopSalesDTO request);
}
