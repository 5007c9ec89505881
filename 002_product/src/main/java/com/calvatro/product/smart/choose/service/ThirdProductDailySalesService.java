/*
 * Declares third product statistics jobs: product code and category id lookups plus two @Async
 * statistics runs.
 */
package com.calvatro.product.smart.choose.service;

import com.calvatro.product.model.dto.selection.ThirdProductDailySalesDTO;
import com.calvatro.product.model.dto.selection.ThirdProductDailySalesStatisticsJobReq;

import java.util.Date;
import java.util.List;

import org.springframework.scheduling.annotation.Async;

public interface ThirdProductDailySalesService {
    List<String> getCodeList(ThirdProductDailySalesStatisticsJobReq request);

    /**
     * Through a Spring async proxy the call returns at once; being void, the caller sees no result
     * or exception.
     */
    @Async
    void thirdProductDailySalesStatistics(ThirdProductDailySalesDTO thirdProductDailySalesDTO);

    List<Long> distinctCategoryIds(Date saleStatisticsDate);

    @Async
    void categoryRankStatistics(Long categoryId, String startDate, String endDate);
}
