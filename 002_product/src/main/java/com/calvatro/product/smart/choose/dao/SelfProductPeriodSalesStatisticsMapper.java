/*
 * Maps self product period sales statistics rows through MyBatis, with single and batch writes,
 * lookup by key and a request-driven listing that returns DTOs rather than persistence objects.
 */
package com.calvatro.product.smart.choose.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.selection.SelfProductSalesDTO;
import com.calvatro.product.model.po.selection.SelfProductPeriodSalesStatisticsPO;
import com.calvatro.product.model.request.SelfProductSalesRequest;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SelfProductPeriodSalesStatisticsMapper extends BaseJdbcMapper<SelfProductPeriodSalesStatisticsPO, Long> {
    int insertSelective(SelfProductPeriodSalesStatisticsPO record);

    int batchInsert(@Param("list") List<SelfProductPeriodSalesStatisticsPO> list);

    int updateBatchSelective(List<SelfProductPeriodSalesStatisticsPO> list);

    SelfProductPeriodSalesStatisticsPO selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SelfProductPeriodSalesStatisticsPO record);

    List<SelfProductSalesDTO> selfProductSalesStaList(@Param("request") SelfProductSalesRequest dto);
}
