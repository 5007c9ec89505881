/*
 * Maps third product daily sales rows through MyBatis, adding only reads: lookup by key, a product
 * code list for a statistics job, daily sales rows and sales details.
 */
package com.calvatro.product.smart.choose.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.selection.ThirdProductDailySalesDTO;
import com.calvatro.product.model.dto.selection.ThirdProductDailySalesStatisticsJobReq;
import com.calvatro.product.model.dto.selection.ThirdProductSalesDetailDTO;
import com.calvatro.product.model.po.selection.ThirdProductDailySalesPO;
import com.calvatro.product.model.request.ThirdProductSalesDetailRequest;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ThirdProductDailySalesMapper extends BaseJdbcMapper<ThirdProductDailySalesPO, Long> {

    ThirdProductDailySalesPO selectByPrimaryKey(Long id);

    List<String> getCodeList(ThirdProductDailySalesStatisticsJobReq request);

    List<ThirdProductDailySalesPO> listThirdProductDailySales(ThirdProductDailySalesDTO thirdProductDailySalesDTO);

    List<ThirdProductSalesDetailDTO> thirdProductSalesDetailList(@Param("request") ThirdProductSalesDetailRequest detailDto);
}
