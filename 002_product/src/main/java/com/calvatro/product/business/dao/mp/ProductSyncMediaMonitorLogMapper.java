/*
 * Serves the media sync monitor: one request object drives a log list, its count and
 * per-time-point figures.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.ProductSyncMediaMonitorLogPO;
import com.calvatro.product.model.vo.ProductSyncMonitorReqVO;
import com.calvatro.product.model.vo.ProductSyncMonitorTimePointVO;
import java.util.List;

public interface ProductSyncMediaMonitorLogMapper extends BaseJdbcMapper<ProductSyncMediaMonitorLogPO, Long> {

    List<ProductSyncMediaMonitorLogPO> listLog(ProductSyncMonitorReqVO reqVO);

    /**
     * Takes the same request as listLog, so the count matches the list only if both statements
     * apply the same conditions.
     */
    Long countLog(ProductSyncMonitorReqVO reqVO);

    List<ProductSyncMonitorTimePointVO> getTimePointData(ProductSyncMonitorReqVO reqVO);
}
