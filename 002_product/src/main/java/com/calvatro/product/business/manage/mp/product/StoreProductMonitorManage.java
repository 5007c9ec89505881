/*
 * Declares one operation that saves or updates a list of store product monitor view objects.
 */
package com.calvatro.product.business.manage.mp.product;

import com.calvatro.product.model.vo.mp.StoreProductMonitorVO;
import java.util.List;

public interface StoreProductMonitorManage {

    void saveOrUpdateMonitor(List<StoreProductMonitorVO> monitorVOList);
}
