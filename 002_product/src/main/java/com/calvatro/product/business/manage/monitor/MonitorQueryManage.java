/*
 * Read-side operations for the product monitor. All three take the same MonitorQueryVO filter.
 */
package com.calvatro.product.business.manage.monitor;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.monitor.MonitorDetailVO;
import com.calvatro.product.model.vo.monitor.MonitorErrorCodeVO;
import com.calvatro.product.model.vo.monitor.MonitorQueryVO;
import com.calvatro.product.model.vo.monitor.ProductMonitorStatisticsVO;

import java.util.List;

/**
 * Reads the product monitor: its details, statistics and error codes.
 */
public interface MonitorQueryManage {

    /**
     * Only the detail query is paged, through PageResult; statistics and error codes come back
     * whole.
     */
    PageResult<MonitorDetailVO> queryMonitorDetailPage(MonitorQueryVO queryVO);

    ProductMonitorStatisticsVO statistics(MonitorQueryVO queryVO);

    List<MonitorErrorCodeVO> errorCodeList(MonitorQueryVO queryVO);
}
