/*
 * Merchant product monitor queries. One returns a paged detail view for a MonitorQueryVO, whose
 * totals are filled only when PageHelper paging was started beforehand; the other fetches monitor
 * rows for a collection of merchant product ids, narrowed by the same query object.
 */
package com.calvatro.product.business.dao.mp.product;

import com.calvatro.product.model.po.mp.base.MerchantProductMonitor;
import com.calvatro.product.model.vo.monitor.MonitorDetailVO;
import com.calvatro.product.model.vo.monitor.MonitorQueryVO;
import com.github.pagehelper.Page;
import java.util.Collection;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface MerchantProductMonitorMapper {

    Page<MonitorDetailVO> queryPage(MonitorQueryVO queryVO);

    List<MerchantProductMonitor> selectByMerchantProductIds(@Param("merchantProductIdList") Collection<Long> merchantProductIdList, @Param("queryVO") MonitorQueryVO queryVO);
}
