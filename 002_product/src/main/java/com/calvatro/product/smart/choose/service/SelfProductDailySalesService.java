package com.calvatro.product.smart.choose.service;

import com.calvatro.product.model.dto.selection.SelfProductDailySalesDTO;
import com.calvatro.product.model.dto.selection.SelfProductPeriodTopSalesDTO;
import com.calvatro.product.model.po.selection.SelfProductDailySalesPO;

import java.util.Date;
import java.util.List;

public interface SelfProductDailySalesService {

    List<Long> getStoreIdList(SelfProductDailySalesDTO selfProductDailySalesDTO);

    void statisticsDailySales(SelfProductDailySalesDTO selfProductDailySalesDTO);

    /**
     * The caller supplies the sales list instead of it being loaded here, so the caller decides
     * which rows count toward the period.
     */
    void statisticsPeriodTopSales(Integer periodType, Date periodBeginTime, List<SelfProductDailySalesPO> salesList);

    List<SelfProductDailySalesPO> topSales(SelfProductPeriodTopSalesDTO dto);

    /**
     * Counts the daily rows that the filter finds (top statistics flag N) into the top sales of
     * every period that holds the statistics date, and sets their top statistics flag.
     */
    void statisticsTopDailySales(SelfProductDailySalesDTO selfProductDailySalesDTO);
}
