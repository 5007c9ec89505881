/*
 * Store product monitor queries: a paged detail view and a plain list driven by one
 * MonitorQueryVO, and a lookup driven by a list of query DTOs. The mapper also inherits
 * BaseJdbcMapper's operations for StoreProductMonitor.
 */
package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.StoreProductMonitorQueryDTO;
import com.calvatro.product.model.po.mp.base.StoreProductMonitor;
import com.calvatro.product.model.vo.monitor.MonitorDetailVO;
import com.calvatro.product.model.vo.monitor.MonitorQueryVO;
import com.github.pagehelper.Page;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface StoreProductMonitorMapper extends BaseJdbcMapper<StoreProductMonitor, Long> {

    Page<MonitorDetailVO> queryPage(MonitorQueryVO queryVO);

    List<StoreProductMonitor> listByQueryVO(MonitorQueryVO queryVO);

    /**
     * Takes several query DTOs under the name queryDTOList, so many conditions are resolved in one
     * call rather than one call per condition.
     */
    List<StoreProductMonitor> listByCondition(@Param("queryDTOList") List<StoreProductMonitorQueryDTO> queryDTOList);
}
