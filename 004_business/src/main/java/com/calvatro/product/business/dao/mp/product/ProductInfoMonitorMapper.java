/*
 * Product info monitor queries: a paged detail view for a MonitorQueryVO, and a lookup of monitor
 * rows by a set of codes combined with that query object, each argument bound by its @Param name.
 */
package com.calvatro.product.business.dao.mp.product;

import com.calvatro.product.model.po.mp.base.ProductInfoMonitor;
import com.calvatro.product.model.vo.monitor.MonitorDetailVO;
import com.calvatro.product.model.vo.monitor.MonitorQueryVO;
import com.github.pagehelper.Page;
import java.util.List;
import java.util.Set;
import org.apache.ibatis.annotations.Param;

public interface ProductInfoMonitorMapper {

    Page<MonitorDetailVO> queryPage(MonitorQueryVO queryVO);

    List<ProductInfoMonitor> selectByCondition(@Param("codes") Set<String> codes, @Param("queryVO") MonitorQueryVO queryVO);
}
