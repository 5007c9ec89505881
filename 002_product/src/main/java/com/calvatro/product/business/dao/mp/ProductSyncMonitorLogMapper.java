/*
 * Supplies standard-product sync monitor figures: a count by type, sync info by code, success
 * totals and time-point data over a date range.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.ProductSyncMonitorLogPO;
import com.calvatro.product.model.vo.ProductSyncMonitorTimePointVO;
import com.calvatro.product.model.vo.ProductSyncMonitorVO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface ProductSyncMonitorLogMapper extends BaseJdbcMapper<ProductSyncMonitorLogPO, Long> {

    Integer getStandardRSProductCount(@Param("type") Integer type);

    ProductSyncMonitorVO getStandardProductSyncInfo(@Param("code") String code);

    /**
     * The dates are passed as strings, so their format must match what the statement compares them
     * with; all four values are bound by name, not by position.
     */
    Integer getPushOrPullSuccessNum(@Param("type") Integer type, @Param("startDate") String startDate, @Param("endDate") String endDate, @Param("sourceChannel") String sourceChannel);

    /**
     * Takes the same four named values as getPushOrPullSuccessNum, so callers pass identical
     * ranges to keep totals and series aligned.
     */
    List<ProductSyncMonitorTimePointVO> getTimePointData(@Param("type") Integer type, @Param("startDate") String startDate, @Param("endDate") String endDate, @Param("sourceChannel") String sourceChannel);
}
